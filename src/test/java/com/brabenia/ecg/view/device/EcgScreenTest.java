/*
 * Drives EcgActivity and AlertListActivity under Robolectric against the StandInRecorder and
 * BackendServer that setUp takes from Screens for each test, with a user logged in and the stored
 * alert cleared. Most tests bind the recorder and open the screen through ecgScreen, then press
 * start with tap. Phone time then moves in one of two ways: streamUntil idles the main looper for
 * live samples, and the recorder's advanceSeconds moves recorded time. Screens.closeAll runs after
 * every test.
 */
package com.brabenia.ecg.view.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brabenia.ecg.AppConfig;
import com.brabenia.ecg.R;
import com.brabenia.ecg.Screens;
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.host.BackendServer;
import com.brabenia.ecg.view.widget.EcgSurfaceView;
import com.galvidor.metacorcmdlib.constants.DeviceSaveMode;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.host.StandInRecorder;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

// J13 live ECG, J14 24-hour recording, J15 heart-rate alerts and their list, against the stand-in recorder and server.
@RunWith(RobolectricTestRunner.class)
public class EcgScreenTest {
    /**
     * The account's phone number; the start test also checks that the recorder's user command
     * carries it.
     */
    private static final String PHONE = "13900000013";
    private StandInRecorder recorder;
    private BackendServer server;

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        recorder = Screens.recorder();
        // The birthday given here is the value that aProfileWithoutABirthdayStillStartsARecording
        // clears through UserMrg.saveBirthDay.
        server = Screens.loggedIn(PHONE, "韩梅梅", "1985-03-08");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // With the stored alert cleared, an empty UserMrg.getAlert means no alert yet; the
        // bradycardia test waits for it to become non-empty, and the alert list reads it.
        UserMrg.saveAlert("");
    }

    /** The ECG screen of a bound recorder, once it has the run status and the battery. */
    private EcgActivity ecgScreen() throws Exception {
        // The recorder is bound before EcgActivity starts. The wait then needs both replies from
        // it: the run status enables the start button, and the battery reply gives a label ending
        // in "%".
        DeviceBindTest.bind();
        EcgActivity screen = Screens.start(EcgActivity.class, new Intent());
        TextView start = screen.findViewById(R.id.btnNext);
        TextView battery = screen.findViewById(R.id.tv5);
        Screens.until("the start button and battery", () -> start.isEnabled() && battery.getText().toString().endsWith("%"));
        return screen;
    }

    /** Lets the phone's clock run in 50 ms steps (the recorder streams by it) until the condition holds. */
    private static void streamUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // Runs at most 4000 steps of 50 ms, which is 200 s of phone time. Each step idles the main
        // looper and then sleeps 3 ms of real time, so threads outside the looper can take in what
        // was streamed. Screens.until is then called with the same name and condition.
        for (int i = 0; i < 4000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(3);
        }
        Screens.until(what, condition);
    }

    private static void tap(EcgActivity screen) {
        // Every tap moves the clock 2 s first, so taps within one test are always at least 2 s of
        // phone time apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        screen.findViewById(R.id.btnNext).performClick();
    }

    @Test
    public void liveEcgShowsTheRecordersHeartRateAndTrace() throws Exception {
        // The rate is set before the screen opens, so the first streamed samples already carry it.
        // The check accepts 70 to 74 rather than exactly 72.
        recorder.setHeartRate(72);
        EcgActivity screen = ecgScreen();
        tap(screen);
        TextView hr = screen.findViewById(R.id.tvHr);
        streamUntil("a heart rate about 72", () -> hr.getText().toString().matches("7[0-4]"));

        // maps is a private field of EcgSurfaceView, so it is read by reflection; the trace
        // checked is the list stored under key 0.
        Field maps = EcgSurfaceView.class.getDeclaredField("maps");
        maps.setAccessible(true);
        List<Float> live = ((Map<Integer, List<Float>>) maps.get(screen.findViewById(R.id.active_view_ecg))).get(0);
        // read on the screen's wave thread, which keeps adding to the trace
        List<Float> trace = screen.executorService.submit(() -> new ArrayList<>(live)).get();
        // The trace must hold more than 100 points and span more than 50 between its lowest and
        // highest y, so a flat line fails.
        assertTrue(trace.size() > 100);
        float low = Float.MAX_VALUE, high = -Float.MAX_VALUE;
        for (float y : trace) {
            low = Math.min(low, y);
            high = Math.max(high, y);
        }
        assertTrue("the R peaks stand out of the trace", high - low > 50);
        // The start button's label changing to End Monitoring shows that the screen is monitoring.
        assertEquals(screen.getString(R.string.EcgMonitoring_End_Monitoring), ((TextView) screen.findViewById(R.id.btnNext)).getText().toString());
    }

    @Test
    public void startingPutsTheRecorderInAutoSaveAndEndingUploadsTheRecording() throws Exception {
        EcgActivity screen = ecgScreen();
        TextView battery = screen.findViewById(R.id.tv5);
        // At 50 % the tap must be refused. The toast says the battery is below 80 % and asks for
        // charging, and the recorder's run mode stays STOP.
        recorder.setBattery(50);
        Screens.until("battery 50 %", () -> battery.getText().toString().equals("50%"));
        tap(screen);
        // Idling lets the posted toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("设备电量不足80%，请先充电", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());
        assertEquals(RunMode.STOP, recorder.runMode());

        // At 100 % the same tap starts the recording. The test waits on the recorder's save mode
        // rather than the screen because the commands reach the recorder asynchronously.
        recorder.setBattery(100);
        Screens.until("battery 100 %", () -> battery.getText().toString().equals("100%"));
        tap(screen);
        Screens.until("auto-save", () -> recorder.saveMode() == DeviceSaveMode.AUTO_SAVE_MODE);
        // AUTO_MODE at 500 Hz (rate code 3) for 24 hours
        assertArrayEquals(new byte[]{3 | 3 << 3, 24}, recorder.lastCommand(0x63));
        assertEquals(RunMode.START, recorder.runMode());
        // The user command's bytes are decoded as UTF-8 and must contain both the account's phone
        // and its name.
        String user = new String(recorder.lastCommand(0x44), StandardCharsets.UTF_8);
        assertTrue(user, user.contains(PHONE) && user.contains("韩梅梅"));

        // 3720 s is one hour and two minutes, so the elapsed label must read 01:02:00.
        recorder.advanceSeconds(3720);
        TextView elapsed = screen.findViewById(R.id.tv3);
        TextView button = screen.findViewById(R.id.btnNext);
        Screens.until("an hour and two minutes recorded", () -> elapsed.getText().toString().equals("01:02:00")
                && button.getText().toString().equals(screen.getString(R.string.EcgMonitoring_End_Monitoring)));
        // Tapping End Monitoring opens a confirmation whose button has the same label. Pressing it
        // stops the recorder and starts RecycleActivity, whose intent is kept to run the upload
        // later.
        tap(screen);
        Screens.press(screen, screen.getString(R.string.EcgMonitoring_End_Monitoring));
        Intent upload = DeviceBindTest.started("the upload screen");
        assertEquals(RecycleActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(RunMode.STOP, recorder.runMode());

        // the closed ECG screen asks nothing more when the recorder reports its saving status
        Screens.destroyFinished(screen);
        // assertSame compares array identity. Any newer command with code 0x43 recorded during the
        // 60 s fails the check, even if its bytes are equal.
        byte[] asked = recorder.lastCommand(0x43);
        recorder.advanceSeconds(60);
        Screens.idle(1000);
        assertSame("the closed ECG screen asked for the block count", asked, recorder.lastCommand(0x43));
        // Running the kept intent uploads the recording: the 3720 s reach the server as two
        // blocks, and the next screen is RecycleSussActivity.
        RecycleActivity uploading = Screens.start(RecycleActivity.class, upload);
        assertEquals(RecycleSussActivity.class.getName(), DeviceBindTest.started("the success page").getComponent().getClassName());
        assertEquals(2, server.account(PHONE).detections.get(0).blocks.size());
        Screens.destroyFinished(uploading);
        // After the upload, the home card still offers a new emotion test on the same recorder.
        assertNotNull(Screens.emotionTestFromHome(recorder));
    }

    @Test
    public void aProfileWithoutABirthdayStillStartsARecording() throws Exception {
        // An empty birthday must not block the start; the recorder still reaches auto-save.
        UserMrg.saveBirthDay("");
        tap(ecgScreen());
        Screens.until("auto-save", () -> recorder.saveMode() == DeviceSaveMode.AUTO_SAVE_MODE);
    }

    @Test
    public void aScreenClosedWhileTheServerRegistersTheStartIgnoresTheReply() throws Exception {
        EcgActivity screen = ecgScreen();
        // The count is taken before the tap so the loop below waits for exactly two more requests,
        // in at most 3000 steps of 10 ms.
        int asked = server.requestCount();
        tap(screen);
        // the phone's clock stops as soon as the server has the start (the request after clearing its cache), before
        // the reply reaches the screen
        for (int i = 0; i < 3000 && server.requestCount() < asked + 2; i++) {
            Screens.idle(10);
        }
        assertEquals(asked + 2, server.requestCount());
        // The screen is finished and destroyed before the reply reaches it, and a further second
        // of idling lets the reply land. The recorder must still be in STOP, so the closed screen
        // did not go on to start it.
        screen.finish();
        Screens.destroyFinished(screen);
        Screens.idle(1000);
        assertEquals(RunMode.STOP, recorder.runMode());
    }

    @Test
    public void aSlowMinuteStoresABradycardiaAlertThatTheListShows() throws Exception {
        // At 35 the streamed minute is slow enough to store an alert, and streamUntil runs until
        // UserMrg holds one.
        recorder.setHeartRate(35);
        EcgActivity screen = ecgScreen();
        tap(screen);
        streamUntil("an alert", () -> !UserMrg.getAlert().isEmpty());
        screen.finish();

        // The list shows the one stored alert. Its title is the significant sinus bradycardia text
        // and its value is the Event_Content40 string.
        AlertListActivity list = Screens.start(AlertListActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.listView1);
        assertEquals(1, rows.getCount());
        // The shadow has to lay out the rows before getChildAt(0) returns a view.
        shadowOf(rows).populateItems();
        TextView title = rows.getChildAt(0).findViewById(R.id.tvtip);
        assertEquals(list.getString(R.string.EcgMonitoring_Warning_Significant_Sinus_Bradycardia), title.getText().toString());
        assertEquals(list.getString(R.string.EcgMonitoring_Warning_Event_Content40),
                ((TextView) rows.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());
    }

    @Test
    public void theAlertSettingsSwitchesPersist() throws Exception {
        // Both switches start on. Turning sound off is saved in AppConfig at once; turning
        // notifications off is saved too and disables the sound switch. After the dialog closes
        // and reopens, both switches show off, read back from what was saved.
        AlertListActivity list = Screens.start(AlertListActivity.class, new Intent());
        list.findViewById(R.id.tvSettings).performClick();
        SwitchMaterial notify = ShadowDialog.getLatestDialog().findViewById(R.id.switchNotify);
        SwitchMaterial sound = ShadowDialog.getLatestDialog().findViewById(R.id.switchSound);
        assertTrue(notify.isChecked() && sound.isChecked());
        sound.performClick();
        assertFalse(AppConfig.getNotificationSoundEnabled());
        notify.performClick();
        assertFalse(AppConfig.isNotificationEnabled());
        assertFalse(sound.isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();

        list.findViewById(R.id.tvSettings).performClick();
        assertFalse(((SwitchMaterial) ShadowDialog.getLatestDialog().findViewById(R.id.switchNotify)).isChecked());
        assertFalse(((SwitchMaterial) ShadowDialog.getLatestDialog().findViewById(R.id.switchSound)).isChecked());
    }
}
