package com.brabenia.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brabenia.ecg.model.DeviceRecordResult;
import com.brabenia.ecg.view.device.AlertListActivity;
import com.brabenia.ecg.view.device.DeviceBindListActivity;
import com.brabenia.ecg.view.device.ReportListActivity1;
import com.brabenia.ecg.view.frament.DiscoveryFragment1;
import com.brabenia.ecg.view.frament.FirstFragment;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.SaveStatusModel;
import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.galvidor.metacorcmdlib.callback.BleSetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.DeviceSaveMode;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.constants.SampleRate;
import com.galvidor.metacorcmdlib.constants.SaveMode;
import com.galvidor.metacorcmdlib.host.StandInRecorder;
import com.syvero.fe.view.frament.MeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

// J6 main tabs and reconnect, J7 home, J9 "me": MainActivity as the splash opens it for a logged-in user.
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static final String PHONE = "13800138008";

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    @Test
    public void tabsShowTheirFragmentsAndSurviveRecreation() {
        ActivityController<MainActivity> main = Screens.started(Robolectric.buildActivity(MainActivity.class).setup());
        // API 33+: the first start asks for the notification permission rather than opening the settings
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Screens.nextStarted().getAction());
        assertShown(main.get(), FirstFragment.class);
        title(main.get(), R.string.Discover_Title).performClick();
        assertShown(main.get(), DiscoveryFragment1.class);
        title(main.get(), R.string.MyAccount_Title).performClick();
        assertShown(main.get(), MeFragment.class);

        main.recreate();
        assertShown(main.get(), MeFragment.class);
        assertEquals(Color.parseColor("#0B78E3"), text(main.get(), R.string.MyAccount_Title).getCurrentTextColor());
        assertEquals(Color.parseColor("#9BACB5"), text(main.get(), R.string.HomePage_Title).getCurrentTextColor());
    }

    @Test
    public void theHomeCardsDelayedCheckSkipsAClosedScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.get().findViewById(R.id.cdQx).performClick();
        // the user leaves within the card's 800 ms
        main.pause().stop().destroy();
        Screens.idle(1000);
    }

    @Test
    public void resumeReconnectsTheBoundRecorder() throws Exception {
        bound();
        Screens.start(MainActivity.class, null);
        Screens.until("the bound recorder connected", () -> BleHandle.getInstance().isConnected(StandInRecorder.MAC)
                && BleConnectionHandle.isConnectionReady());
        assertEquals(StandInRecorder.MAC, BleConnectionHandle.curDeviceRecord.deviceId);
    }

    @Test
    public void homeShowsTheTimeOfARunningRecording() throws Exception {
        StandInRecorder recorder = bound();
        ActivityController<MainActivity> main = Screens.started(Robolectric.buildActivity(MainActivity.class).setup());
        TextView card = main.get().findViewById(R.id.tvDevice);
        assertEquals(main.get().getString(R.string.HomePage_ECG_Monitoring), card.getText().toString());
        Screens.until("the home tab's first queries to the recorder", () -> recorder.lastCommand(0x65) != null);
        // a 24-hour recording started as the ECG screen starts it, then back on the home tab
        BleManager ble = BleManager.getInstance(RuntimeEnvironment.getApplication());
        SaveStatusModel save = new SaveStatusModel();
        save.setSaveHour(24);
        save.setSaveMode(SaveMode.AUTO_MODE);
        save.setSampleRate(SampleRate.SAMPLE_RATE_500HZ);
        ble.handleSetRunStatus(new RunStatusModel(RunMode.START, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
            @Override
            public void onSetRunStatusCmdResponse(RunStatusModel model) {
                ble.handleSetBleDevSaveStatus(save, new BleSetBleDevSaveStatusCmdCallback() {
                    @Override
                    public void onBleSetBleDevSaveStatusCmdResponse(SaveStatusModel model) {
                    }

                    @Override
                    public void onFail(SCCode code) {
                    }
                });
            }

            @Override
            public void onFail(SCCode code) {
            }
        });
        Screens.until("recording", () -> recorder.saveMode() != DeviceSaveMode.NORMAL_MODE);
        main.pause().resume();
        Screens.until("the home tab's query of the save state", () -> recorder.lastCommand(0x62) != null);
        recorder.advanceSeconds(90);
        Screens.until("the elapsed time on the ECG card", () -> "00:01:30".equals(card.getText().toString()));
        assertEquals(DeviceSaveMode.AUTO_SAVE_MODE, recorder.saveMode());
    }

    @Test
    public void meRowsOpenTheirScreens() throws Exception {
        Screens.loggedIn(PHONE, "李雷", "1990-05-04");
        MainActivity main = Screens.start(MainActivity.class, null);
        title(main, R.string.MyAccount_Title).performClick();
        Screens.until("the me tab", () -> main.findViewById(R.id.tvNickName) != null);
        assertEquals("李雷", ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.tvPhone)).getText().toString());
        int[] rows = {R.id.cdHead, R.id.cvv1, R.id.cvv1v, R.id.cvv1v1, R.id.cvvp1, R.id.cvvp11, R.id.cvvpp1, R.id.cv1};
        Class<?>[] screens = {InfoActivity.class, DeviceBindListActivity.class, ReportListActivity1.class,
                AlertListActivity.class, GuideActivity.class, HospitalActivity.class, SecurityActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }
    }

    /** The stand-in recorder in range, bound to a logged-in user on the server, the Bluetooth permissions granted. */
    private static StandInRecorder bound() throws Exception {
        StandInRecorder recorder = Screens.recorder();
        Screens.loggedIn(PHONE, "李雷", "1990-05-04");
        DeviceRecordResult.DeviceRecord record = new DeviceRecordResult.DeviceRecord();
        record.deviceId = StandInRecorder.MAC;
        record.deviceName = StandInRecorder.NAME;
        Screens.call(cb -> Api.addDeviceRecord(cb, record));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE);
        BleConnectionHandle.disconnectAllDevice();
        BleConnectionHandle.setConnectionReady(false);
        return recorder;
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertEquals(fragment.getClass().getName(), type.isInstance(fragment), fragment.isVisible());
        }
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
    }

    /** The tab title whose text is the string with this id. */
    static View title(MainActivity main, int name) {
        return (View) text(main, name).getParent().getParent();
    }

    private static TextView text(MainActivity main, int name) {
        return find(main.findViewById(R.id.magic_indicator), main.getString(name));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
