/*
 * Runs BleManager's device calls against the StandInRecorder in the same way the screens make
 * them. Every call gets a callback that puts its result or its SCCode into a Reply. Reply.get then
 * idles the main looper in 10 ms steps until the value arrives and fails the test on an SCCode.
 * Most tests call connect first, and the recording tests add startRecording; tearDown destroys the
 * BleManager singleton after each test.
 */
package com.galvidor.metacorcmdlib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;

import com.galvidor.metacorcmdlib.bean.BlockContentModel;
import com.galvidor.metacorcmdlib.bean.BlockInfoModel;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.SaveStatusModel;
import com.galvidor.metacorcmdlib.bean.UserInfoModel;
import com.galvidor.metacorcmdlib.bean.WaveDataModel;
import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleGattCallback;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleScanCallback;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.bluetooth.scan.BleScanRuleConfig;
import com.galvidor.metacorcmdlib.bluetooth.scan.ScanRecordFormat;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveBlkCntCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevVerInfoCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleSerialNumCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBlkBagContentCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetEveryBlkInfoCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetTimestampCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSavingTimeLeftCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetTimeStampCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetUserInfoToBlockCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleWaveDataCmdCallback;
import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.DeviceSaveMode;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.constants.SampleRate;
import com.galvidor.metacorcmdlib.constants.SaveMode;
import com.galvidor.metacorcmdlib.constants.SerialNumCode;
import com.brabenia.ecg.Screens;
import com.galvidor.metacorcmdlib.host.StandInRecorder;
import com.galvidor.metacorcmdlib.utils.BlockDataHandleUtils;
import com.galvidor.metacorcmdlib.utils.HexUtils;
import com.galvidor.metacorcmdlib.utils.SerialNumberUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// The device jobs through BleManager, as the screens call it, against the stand-in recorder.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BleManagerTest {
    private StandInRecorder recorder;
    private BleManager ble;

    @Before
    public void setUp() throws Exception {
        recorder = Screens.recorder();
        // BleManager is a singleton; tearDown's destroy keeps one test's connection from reaching
        // the next.
        ble = BleManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ble.destroy();
    }

    @Test
    public void scanFindsTheRecorderWithItsSerialAndIsNotRestartedWhileRunning() throws Exception {
        // The scan's events arrive in order: the start result, each device found, and the finished
        // list.
        Reply<Object> events = new Reply<>();
        BleScanCallback callback = new BleScanCallback() {
            public void onScanStarted(boolean success) {
                events.put("started " + success);
            }

            public void onScanning(BleDevice bleDevice) {
                events.put(bleDevice);
            }

            public void onScanFinished(List<BleDevice> scanResultList) {
                events.put(scanResultList);
            }
        };
        ble.startScanBleDevice(new BleScanRuleConfig.Builder().setScanTimeOut(30000L).setDeviceName(true, "MetaCor").build(), callback);
        // A second start while the first scan runs reports false instead of restarting; the 30 s
        // rule timeout then ends the scan with one device.
        ble.startScanBleDevice(callback);

        assertEquals("started true", events.get());
        BleDevice found = (BleDevice) events.get();
        assertEquals(StandInRecorder.MAC, found.getMac());
        // The manufacturer data in the scan record, after processSerialNumber, must match the
        // recorder's printed serial.
        String serial = ScanRecordFormat.parseFromBytes(found.getScanRecord()).getManufacturerSpecificData();
        assertEquals("MC12345678901", SerialNumberUtils.processSerialNumber(serial));
        assertEquals("started false", events.get());
        shadowOf(getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals(1, ((List<?>) events.get()).size());
    }

    @Test
    public void connectsByMacInAnyCaseAndReadsRunStatusSerialAndVersion() throws Exception {
        // The MAC in lower case with hyphens must still connect to the recorder.
        String mac = StandInRecorder.MAC.toLowerCase(Locale.US).replace(':', '-');
        connect(mac);
        assertTrue(BleHandle.getInstance().isConnected(mac));

        RunStatusModel status = runStatus();
        assertEquals(RunMode.STOP, status.getMode());
        assertEquals(SampleRate.SAMPLE_RATE_500HZ, status.getSampleRate());
        Reply<String> serial = new Reply<>();
        ble.handleGetBleSerialNum(SerialNumCode.SERIAL_NUMBER, new BleGetBleSerialNumCmdCallback() {
            public void onGetBleSerialNumCmdResponse(String deviceSn, int dataCount) {
                serial.put(deviceSn);
            }

            public void onFail(SCCode errorCode) {
                serial.put(errorCode);
            }
        });
        assertEquals(StandInRecorder.SERIAL, serial.get());
        Reply<String> version = new Reply<>();
        ble.handleGetBleDevVerInfo(new BleGetBleDevVerInfoCmdCallback() {
            public void onGetBleDevVerInfoCmdResponse(String versionInfo) {
                version.put(versionInfo);
            }

            public void onFail(SCCode errorCode) {
                version.put(errorCode);
            }
        });
        // The version reply holds the firmware after its first colon.
        assertEquals(StandInRecorder.FIRMWARE, version.get().split(":")[1]);
    }

    @Test
    public void setsAndReadsTheDeviceTime() throws Exception {
        connect(StandInRecorder.MAC);
        Reply<Long> set = new Reply<>();
        // The device keeps whole seconds, so 1700000000123 ms comes back as 1700000000000; 60 s
        // later it reads 1700000060000.
        ble.handleSetTimeStamp(1700000000123L, new BleSetTimeStampCmdCallback() {
            public void onSetTimeStampCmdResponse(long stamp) {
                set.put(stamp);
            }

            public void onFail(SCCode errorCode) {
                set.put(errorCode);
            }
        });
        assertEquals(1700000000000L, (long) set.get());
        recorder.advanceSeconds(60);
        Reply<Long> read = new Reply<>();
        ble.handleGetTimeStamp(new BleGetTimestampCmdCallback() {
            public void onBleGetTimestampCmdCallback(long stamp) {
                read.put(stamp);
            }

            public void onFail(SCCode errorCode) {
                read.put(errorCode);
            }
        });
        assertEquals(1700000060000L, (long) read.get());
    }

    @Test
    public void startsA24HourAutoSaveRecordingAt500HzThatRecordsHourlyBlocks() throws Exception {
        connect(StandInRecorder.MAC);
        Reply<Integer> timeLeft = new Reply<>();
        // The save-time callback is registered before recording starts; status 1 passes the value
        // on and any other status gives -1.
        ble.centralManagerDidUpdateDevSaveTime(new BleSavingTimeLeftCmdCallback() {
            public void onBleSavingTimeLeftCmdResponse(int status, int left) {
                timeLeft.put(status == 1 ? left : -1);
            }

            public void onFail(SCCode errorCode) {
                timeLeft.put(errorCode);
            }
        });
        startRecording();

        assertEquals(DeviceSaveMode.AUTO_SAVE_MODE, recorder.saveMode());
        assertEquals(RunMode.START, recorder.runMode());
        assertEquals(3600, (int) timeLeft.get());
        recorder.advanceSeconds(2 * 3600 + 600);
        // 2 h 10 min is 7800 s, 600 s past the second hour, and the reply is 3600 minus those 600,
        // which is 3000.
        assertEquals(3000, (int) timeLeft.get());
        assertEquals(2, blockCount());
    }

    @Test
    public void liveSamplesArriveAndDecodeToTheSyntheticEcg() throws Exception {
        connect(StandInRecorder.MAC);
        Reply<WaveDataModel> waves = new Reply<>();
        ble.centralManagerDidUpdateWaveData(new BleWaveDataCmdCallback() {
            public void BleWaveDataCmdResponse(WaveDataModel waveDataModel) {
                waves.put(waveDataModel);
            }

            public void onFail(SCCode errorCode) {
                waves.put(errorCode);
            }
        });
        setRunStatus(RunMode.START);

        // Each packet holds 50 bytes, 25 samples of two little-endian bytes offset by 32768.
        // Sample n of the packet is sample packageIndex × 25 + n of the recorder's 500 Hz, 72 bpm
        // trace; for packet 2, byte 10 is sample 55.
        for (int i = 0; i < 5; i++) {
            WaveDataModel wave = waves.get();
            byte[] content = wave.getContentArr();
            assertEquals(50, content.length);
            for (int j = 0; j < content.length; j += 2) {
                int sample = HexUtils.byteArrToIntLE(new byte[]{content[j], content[j + 1]}) - 32768;
                assertEquals(StandInRecorder.sample(wave.getPackageIndex() * 25L + j / 2, 500, 72), sample);
            }
        }
    }

    @Test
    public void blockInfoAndUserInfoRecordsPassTheirCrc() throws Exception {
        connect(StandInRecorder.MAC);
        startRecording();
        recorder.advanceHours(2);

        // Type 0 reads a block's info and type 1 its user record. The second hour's block covers
        // pages 1758 to 3515 and starts 3600 s after the 1700000000 start.
        BlockInfoModel second = (BlockInfoModel) blockRecord(1, 0);
        assertEquals(500, second.getSampleRate());
        assertEquals(1758, second.getBeginPageIndex());
        assertEquals(2 * 1758 - 1, second.getEndPageIndex());
        assertEquals(1700003600, second.getStartTimeStamp());
        UserInfoModel user = (UserInfoModel) blockRecord(0, 1);
        // Only the first 11 characters are compared; the stored field can be longer.
        assertEquals("13800000000", user.getPhoneNo().substring(0, 11));
    }

    @Test
    public void aPageReadsBackAs1536BytesAndUnpacksToTheRecordedSamples() throws Exception {
        connect(StandInRecorder.MAC);
        startRecording();
        recorder.advanceHours(2);

        Reply<BlockContentModel> pages = new Reply<>();
        // The end index is exclusive, so pages 1800 and 1801 arrive in order, each 1536 bytes.
        ble.handleGetBlkBagContent(1800, 1802, new BleGetBlkBagContentCmdCallback() {
            public void onBleGetBlkBagContentCmdResponse(BlockContentModel contentModel) {
                pages.put(contentModel);
            }

            public void onFail(SCCode errorCode) {
                pages.put(errorCode);
            }
        });
        for (int index = 1800; index < 1802; index++) {
            BlockContentModel page = pages.get();
            assertEquals(index, page.getPageIndex());
            assertEquals(1536, page.getPackageData().length);
            byte[] unpacked = BlockDataHandleUtils.getResultBuffer(page.getPackageData());
            short[] recorded = recorder.pageSamples(index);
            for (int i = 0; i < recorded.length; i++) {
                // The unpacked bytes, read as little-endian shorts, must equal the recorder's
                // samples for that page.
                assertEquals((short) HexUtils.byteArrToIntLE(new byte[]{unpacked[2 * i], unpacked[2 * i + 1]}), recorded[i]);
            }
        }
        assertArrayEquals(new byte[]{0x21, 8, 7, 0, 0, 10, 7, 0, 0, 0, 0}, recorder.lastCommand(0x45));
    }

    @Test
    public void eraseLeavesNoBlocks() throws Exception {
        connect(StandInRecorder.MAC);
        startRecording();
        recorder.advanceHours(3);
        assertEquals(3, blockCount());

        // The recorder is put in READ_MODE before the DELETE_DATA save status; after that, no
        // blocks remain.
        setRunStatus(RunMode.READ_MODE);
        assertEquals(SaveMode.DELETE_DATA, setSaveStatus(new SaveStatusModel(SaveMode.DELETE_DATA, SampleRate.INVALID, 0, 0)).getSaveMode());
        assertEquals(0, blockCount());
    }

    @Test
    public void aCommandToADisconnectedDeviceFailsOnce() throws Exception {
        Reply<Object> link = connect(StandInRecorder.MAC);
        // Disconnecting from BleHandle reports an active disconnect on the connection's callback.
        BleHandle.getInstance().disconnectAllDevice();
        assertEquals("disconnected true", link.get());

        Reply<RunStatusModel> status = new Reply<>();
        ble.handleGetRunStatus(new BleGetRunStatusCmdCallback() {
            public void onGetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                status.put(runStatusModel);
            }

            public void onFail(SCCode errorCode) {
                status.put(errorCode);
            }
        });
        // The command fails once with SCCodeConnectFailed. 200 ms later nothing more has arrived,
        // and no command with code 0x61 reached the recorder.
        assertEquals(SCCode.SCCodeConnectFailed, status.next());
        Thread.sleep(200);
        assertNull(status.values.poll());
        assertNull(recorder.lastCommand(0x61));
    }

    /**
     * Returns the connection's event queue, so a test can wait on later disconnect events; the
     * first event must be the device with the recorder's MAC.
     */
    private Reply<Object> connect(String mac) throws InterruptedException {
        Reply<Object> events = new Reply<>();
        ble.connectBleDev(mac, new BleGattCallback() {
            public void onStartConnect() {
            }

            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                events.put(exception.getDescription());
            }

            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                events.put(bleDevice);
            }

            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                events.put("disconnected " + isActiveDisConnected);
            }
        });
        assertEquals(StandInRecorder.MAC, ((BleDevice) events.get()).getMac());
        return events;
    }

    // EcgActivity's start: user info, time, START, then auto-save at 500 Hz for 24 h.
    private void startRecording() throws InterruptedException {
        Reply<UserInfoModel> written = new Reply<>();
        // The phone number read back in the write reply must match the one sent.
        ble.handleSetUserInfoToBleDev(new UserInfoModel("张三", "13800000000", "1", "35", "170", "65", "A1", null), new BleSetUserInfoToBlockCmdCallback() {
            public void onBleSetUserInfoToBlockCmdResponse(UserInfoModel userInfoModel) {
                written.put(userInfoModel);
            }

            public void onFail(SCCode errorCode) {
                written.put(errorCode);
            }
        });
        assertEquals("13800000000", written.get().getPhoneNo().substring(0, 11));
        Reply<Long> time = new Reply<>();
        ble.handleSetTimeStamp(1700000000000L, new BleSetTimeStampCmdCallback() {
            public void onSetTimeStampCmdResponse(long stamp) {
                time.put(stamp);
            }

            public void onFail(SCCode errorCode) {
                time.put(errorCode);
            }
        });
        time.get();
        setRunStatus(RunMode.START);
        // The start timestamp comes back in seconds, 1700000000 for the 1700000000000 ms just set.
        SaveStatusModel saving = setSaveStatus(new SaveStatusModel(SaveMode.AUTO_MODE, SampleRate.SAMPLE_RATE_500HZ, 0, 24));
        assertEquals(SaveMode.AUTO_MODE, saving.getSaveMode());
        assertEquals(SampleRate.SAMPLE_RATE_500HZ, saving.getSampleRate());
        assertEquals(24, saving.getSaveHour());
        assertEquals(1700000000, saving.getStartTimestamp());
    }

    private RunStatusModel runStatus() throws InterruptedException {
        Reply<RunStatusModel> status = new Reply<>();
        ble.handleGetRunStatus(new BleGetRunStatusCmdCallback() {
            public void onGetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                status.put(runStatusModel);
            }

            public void onFail(SCCode errorCode) {
                status.put(errorCode);
            }
        });
        return status.get();
    }

    private void setRunStatus(RunMode mode) throws InterruptedException {
        Reply<RunStatusModel> status = new Reply<>();
        // Every run-status change is sent as an ECG check, and the reply must echo the requested
        // mode.
        ble.handleSetRunStatus(new RunStatusModel(mode, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
            public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                status.put(runStatusModel);
            }

            public void onFail(SCCode errorCode) {
                status.put(errorCode);
            }
        });
        assertEquals(mode, status.get().getMode());
    }

    private SaveStatusModel setSaveStatus(SaveStatusModel model) throws InterruptedException {
        Reply<SaveStatusModel> saving = new Reply<>();
        ble.handleSetBleDevSaveStatus(model, new BleSetBleDevSaveStatusCmdCallback() {
            public void onBleSetBleDevSaveStatusCmdResponse(SaveStatusModel saveStatusModel) {
                saving.put(saveStatusModel);
            }

            public void onFail(SCCode errorCode) {
                saving.put(errorCode);
            }
        });
        return saving.get();
    }

    private int blockCount() throws InterruptedException {
        Reply<Integer> count = new Reply<>();
        ble.handleGetBleDevSaveBlkCnt(new BleGetBleDevSaveBlkCntCmdCallback() {
            public void onBleGetBleDevSaveBlkCntCmdResponse(int blkCnt) {
                count.put(blkCnt);
            }

            public void onFail(SCCode errorCode) {
                count.put(errorCode);
            }
        });
        return count.get();
    }

    /**
     * The type picks which overload of the callback answers, so the result is returned as Object
     * and the caller casts it.
     */
    private Object blockRecord(int block, int type) throws InterruptedException {
        Reply<Object> record = new Reply<>();
        ble.handleGetEveryBlkInfo(block, type, new BleGetEveryBlkInfoCmdCallback() {
            public void onBleGetEveryBlkInfoCmdResponse(BlockInfoModel blockInfo) {
                record.put(blockInfo);
            }

            public void onBleGetEveryBlkInfoCmdResponse(UserInfoModel userInfoModel) {
                record.put(userInfoModel);
            }

            public void onFail(SCCode errorCode) {
                record.put(errorCode);
            }
        });
        return record.get();
    }

    // What a callback reports, waited for while the main looper (and the clock) moves on.
    private static class Reply<T> {
        /**
         * Callbacks may run on threads other than the test's, hence a blocking queue rather than a
         * field.
         */
        final LinkedBlockingQueue<Object> values = new LinkedBlockingQueue<>();

        void put(Object value) {
            values.add(value);
        }

        @SuppressWarnings("unchecked")
        T get() throws InterruptedException {
            Object value = next();
            // A failure code fails the test with its name; a test expecting a failure calls next
            // instead.
            assertFalse("failed: " + value, value instanceof SCCode);
            return (T) value;
        }

        Object next() throws InterruptedException {
            // Each of up to 500 rounds idles the looper by 10 ms and then waits up to 10 ms for a
            // value, so about 5 s of phone time and 5 s of real time pass before "no answer".
            for (int i = 0; i < 500; i++) {
                shadowOf(getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
                Object value = values.poll(10, TimeUnit.MILLISECONDS);
                if (value != null) {
                    return value;
                }
            }
            fail("no answer");
            return null;
        }
    }
}
