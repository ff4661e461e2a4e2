/*
 * Runs one QxActivity emotion test from start to finish. It logs in, binds the recorder, and
 * starts the test through startedTest. It then moves the phone's clock through the 20 s
 * preparation and the 300 s recording, no faster than the screen stores samples, and confirms the
 * completion dialog. Checks then cover the server's detection, the bradycardia alert and
 * notification, and the report list the screen opens; a second test is then started from the home
 * card.
 */
package com.brabenia.ecg.view.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import com.brabenia.ecg.R;
import com.brabenia.ecg.Screens;
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.host.BackendServer;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.host.StandInRecorder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// J17: the 5-minute emotion test records the live ECG, uploads it packed and ends on the report list.
@RunWith(RobolectricTestRunner.class)
public class EmotionTest {
    /**
     * The account phone, also used to look up the uploaded detection on the server.
     */
    private static final String PHONE = "13800000017";

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    @Test
    public void fiveMinutesOf500HzSamplesAreUploadedAndASecondTestRunsFromTheHomeCard() throws Exception {
        StandInRecorder recorder = Screens.recorder();
        // a slow heart: each minute of the test is an alert
        recorder.setHeartRate(35);
        BackendServer server = Screens.loggedIn(PHONE, "李雷", "1992-07-15");
        Screens.bind();
        // the phone plays the sound files it is given (Robolectric knows of none by itself)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer the screen creates is collected, so players.get(0) is the first sound
        // played; every source gets a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        QxActivity qx = startedTest(recorder, new Intent(), 90);
        // The first sound is already playing when the preparation stage shows.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // 20 s preparation and the 5-minute countdown; the clock runs no faster than the app takes in samples
        long start = SystemClock.uptimeMillis();
        // The loop ends at 325 s of phone time (20 s preparation, 300 s test, 5 s spare) and fails
        // if 120 s of real time pass first.
        for (long end = System.currentTimeMillis() + 120_000; SystemClock.uptimeMillis() - start < 325_000; ) {
            assertTrue("the samples stopped coming", System.currentTimeMillis() < end);
            // recording is the phone time past the preparation, and kept is the time the stored
            // samples cover, 2 ms each at 500 Hz. The clock moves 100 ms only while it is less
            // than 1 s ahead of the samples, or once all 150000 samples (300000 ms) are in;
            // otherwise the loop sleeps 5 ms. For example, at recording 5000 with 2000 samples
            // kept (4000 ms), 5000 < 5000 fails, so it sleeps.
            long recording = SystemClock.uptimeMillis() - start - 20_000;
            long kept = qx.shorts == null ? 0 : qx.shorts.length * 2L;
            if (recording < kept + 1000 || kept == 300_000) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            } else {
                Thread.sleep(5);
            }
        }

        // The completion dialog is confirmed with its 确定 (OK) button, which stops the recorder.
        Screens.until("the completion dialog", () -> Screens.shown(qx, qx.getString(R.string.Emotion_Completed_Tips)) != null);
        Screens.press(qx, "确定");
        assertEquals(RunMode.STOP, recorder.runMode());
        BackendServer.Detection detection = server.account(PHONE).detections.get(0);
        // The first block holds 225000 bytes for the 150000 samples of five minutes at 500 Hz, an
        // average of 1.5 bytes per sample as packed.
        assertEquals("4", detection.typeStatus);
        assertEquals(500, detection.samplingRate);
        assertEquals(225000, detection.blocks.get(0).length);
        // The stored alert and the posted notification both carry the significant sinus
        // bradycardia title, from the 35 bpm set at the start.
        assertTrue(UserMrg.getAlert(), UserMrg.getAlert().contains("显著窦性心动过缓"));
        Notification alert = shadowOf(qx.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("显著窦性心动过缓", alert.extras.getString(Notification.EXTRA_TITLE));
        // After confirming, the screen opens ReportListActivity1, which lists this one report as
        // an emotion record.
        Intent next = Screens.nextStarted();
        assertEquals(ReportListActivity1.class.getName(), next.getComponent().getClassName());

        ReportListActivity1 reports = Screens.start(ReportListActivity1.class, next);
        ListView list = reports.findViewById(R.id.listView1);
        Screens.until("the report list", () -> list.getAdapter().getCount() == 1);
        TextView type = list.getAdapter().getView(0, null, list).findViewById(R.id.tv0);
        assertEquals(reports.getString(R.string.MyAccount_Records_Emotion), type.getText().toString());

        Screens.destroyFinished(qx);
        // The first screen is destroyed, and the second test starts from the home card's intent
        // with the battery at 80.
        startedTest(recorder, Screens.emotionTestFromHome(recorder), 80);
    }

    /** An emotion test started on a screen that the intent opens: the recorder runs and the preparation shows. */
    private static QxActivity startedTest(StandInRecorder recorder, Intent intent, int battery) throws Exception {
        QxActivity qx = Screens.start(QxActivity.class, intent);
        TextView level = qx.findViewById(R.id.tv5);
        TextView stage = qx.findViewById(R.id.tvv);
        // The screen's first command with code 0x43 shows it is talking to the recorder. The
        // battery is set only after that, and the label must then show exactly that level.
        Screens.until("the screen's questions to the recorder", () -> recorder.lastCommand(0x43) != null);
        recorder.setBattery(battery);
        Screens.until("the battery level", () -> (battery + "%").contentEquals(level.getText()));

        // The clock moves 2 s before the tap. The Emotion_Worn confirmation then leads to the
        // preparation stage, and by then the recorder must be running.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        qx.findViewById(R.id.btnNext).performClick();
        Screens.press(qx, qx.getString(R.string.Emotion_Worn));
        Screens.until("the preparation", () -> qx.getString(R.string.Emotion_Preparing).contentEquals(stage.getText()));
        assertEquals(RunMode.START, recorder.runMode());
        return qx;
    }
}
