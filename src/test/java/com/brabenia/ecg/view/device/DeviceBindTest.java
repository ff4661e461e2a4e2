/*
 * Drives device binding and management against a StandInRecorder and a BackendServer, with a user
 * logged in by Screens.loggedIn in setUp. The first test goes from the device list through the
 * search screen, picks the scanned recorder and checks the record the server stored. The second
 * shows that a refused device record ends in onConnectFail and an unconnected recorder. The third
 * binds directly, then checks the management card, the upload link and unbinding. closeAll
 * destroys the screens and the BleManager after each test.
 */
package com.brabenia.ecg.view.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabenia.ecg.AppConfig;
import com.brabenia.ecg.BleConnectionHandle;
import com.brabenia.ecg.BleConnectionListener;
import com.brabenia.ecg.R;
import com.brabenia.ecg.Screens;
import com.brabenia.ecg.host.BackendServer;
import com.brabenia.ecg.model.DeviceRecordResult;
import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.host.StandInRecorder;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

// J11 search and bind, J12 device management, with the stand-in recorder and server.
@RunWith(RobolectricTestRunner.class)
public class DeviceBindTest {
    /**
     * The account is created under this phone number, and server.account looks it up by the same
     * number.
     */
    private static final String PHONE = "13900000011";
    private StandInRecorder recorder;
    private BackendServer server;

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        // Both calls block: the first until BleManager's handler is set, the second until every
        // login request has replied.
        recorder = Screens.recorder();
        server = Screens.loggedIn(PHONE, "李雷", "1990-05-20");
        // Cleared so that no record left by a previous test counts as bound.
        BleConnectionHandle.curDeviceRecord = null;
        // a phone has been up for a while: OnSmartClickListener takes no tap in its first 2 s
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // The scan, connect and advertise permissions are granted up front, so the screens find
        // them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
    }

    /** The recorder bound as the search screen binds it: connected, registered, and the server's record loaded. */
    static void bind() throws InterruptedException {
        // Unlike Screens.bind, this leaves the current listener in place and also waits for
        // isConnectionReady, so screens started afterwards see a ready connection.
        BleConnectionHandle.curDeviceRecord = null;
        DeviceRecordResult.DeviceRecord record = new DeviceRecordResult.DeviceRecord();
        record.deviceId = StandInRecorder.MAC;
        BleConnectionHandle.startConnectDeviceByDeviceRecord(record);
        Screens.until("the bound record", () -> BleConnectionHandle.curDeviceRecord != null && BleConnectionHandle.isConnectionReady());
    }

    static Intent started(String what) throws InterruptedException {
        // Waits until the app asks for an activity and returns that intent; since it is taken off
        // the queue, each call gets the next one.
        Intent[] next = new Intent[1];
        Screens.until(what, () -> (next[0] = Screens.nextStarted()) != null);
        return next[0];
    }

    @Test
    public void scanListsTheRecorderAndNextBindsIt() throws Exception {
        DeviceBindListActivity devices = Screens.start(DeviceBindListActivity.class, new Intent());
        devices.findViewById(R.id.btnNext).performClick();
        Intent search = started("the search screen");
        assertEquals(3, search.getIntExtra("type", -1));
        // Robolectric does not start the requested activity, so the search intent is started here
        // by hand.
        SearchDeviceListActivity screen = Screens.start(SearchDeviceListActivity.class, search);
        ListView list = screen.findViewById(R.id.listView1);
        Screens.until("a scanned recorder", () -> list.getCount() == 1);
        // populateItems has the ListView create its rows, so getChildAt(0) returns the scanned
        // row.
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        assertEquals("MC12345678901", ((TextView) row.findViewById(R.id.tvSn)).getText().toString());
        // The row is selected before Next is pressed.
        row.performClick();
        screen.findViewById(R.id.btnNext).performClick();

        Intent bound = started("the bound page");
        assertEquals(DeviceBindSussActivity.class.getName(), bound.getComponent().getClassName());
        // The server's first record for the account must carry the MAC, serial and rssi that the
        // recorder reported.
        JsonObject record = server.account(PHONE).devices.get(0);
        assertEquals(StandInRecorder.MAC, record.get("deviceId").getAsString());
        assertEquals(StandInRecorder.SERIAL, record.get("serialNo").getAsString());
        assertEquals(-58, record.get("rssi").getAsInt());
        // The record list arrives after the bound page starts, so it is awaited separately.
        Screens.until("the record list", () -> BleConnectionHandle.curDeviceRecord != null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedDeviceRecordDisconnectsTheRecorder() throws Exception {
        // the session has run out, so the server refuses to add the record
        AppConfig.saveToken("expired");
        // The one-element flag is set by the listener and read by until between looper steps.
        boolean[] failed = new boolean[1];
        BleConnectionHandle.setBleConnectionListener(new BleConnectionListener() {
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                failed[0] = true;
            }

            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            }

            public void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisConnected) {
            }
        });
        DeviceRecordResult.DeviceRecord record = new DeviceRecordResult.DeviceRecord();
        record.deviceId = StandInRecorder.MAC;
        BleConnectionHandle.startConnectDeviceByDeviceRecord(record);
        Screens.until("the failed bind", () -> failed[0]);
        // After the refusal, BleHandle must no longer hold a connection to the recorder's MAC.
        assertFalse(BleHandle.getInstance().isConnected(StandInRecorder.MAC));
    }

    @Test
    public void managementShowsTheRecorderAndUnbindClearsIt() throws Exception {
        bind();
        // The battery is set after binding but before the screen starts, so the screen reads 90.
        recorder.setBattery(90);
        DeviceBindListActivity screen = Screens.start(DeviceBindListActivity.class, new Intent());
        TextView battery = screen.findViewById(R.id.tvBattery);
        TextView version = screen.findViewById(R.id.tvVersion);
        TextView name = screen.findViewById(R.id.tv_device_name);
        // The wait covers three texts: battery containing 90%, version ending in FIRMWARE, and a
        // name holding a space ahead of the serial.
        Screens.until("battery and version", () -> battery.getText().toString().contains("90%")
                && version.getText().toString().endsWith(StandInRecorder.FIRMWARE) && name.getText().toString().contains(" "));
        assertTrue(name.getText().toString().endsWith(StandInRecorder.SERIAL));
        assertEquals(screen.getString(R.string.MyAccount_Device_Connected), ((TextView) screen.findViewById(R.id.tvConn)).getText().toString());

        screen.findViewById(R.id.tvSync).performClick();
        assertEquals(RecycleActivity.class.getName(), started("the upload screen").getComponent().getClassName());

        screen.findViewById(R.id.tvUnBind).performClick();
        // Unbinding asks for confirmation first; press finds the confirm text in whichever dialog
        // is showing.
        Screens.press(screen, screen.getString(R.string.MyAccount_Device_Confirm));
        View card = screen.findViewById(R.id.cv);
        // The card ends up INVISIBLE, not GONE. By then the server has no devices, no record is
        // current, and Next is visible again.
        Screens.until("the card cleared", () -> card.getVisibility() == View.INVISIBLE);
        assertTrue(server.account(PHONE).devices.isEmpty());
        assertEquals(null, BleConnectionHandle.curDeviceRecord);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnNext).getVisibility());
    }
}
