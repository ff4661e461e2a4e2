package com.galvidor.metacorcmdlib.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.galvidor.metacorcmdlib.constants.DeviceSaveMode;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.utils.CRC32Check;
import com.galvidor.metacorcmdlib.utils.HexUtils;
import com.galvidor.metacorcmdlib.utils.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the MetaCor ECG recorder, a device that is not rebuilt. It lives on Robolectric's
 * Bluetooth shadows: it advertises as "MetaCor…" with its serial as the manufacturer data, offers
 * the UART service (write 6e400002, notify 6e400003), answers each command frame in the frame
 * format CmdDecoder documents, pushes battery/dock/saving status, streams a synthetic ECG while
 * started, and in a save mode records hourly blocks of packed 12-bit pages as its caller advances
 * its clock. Everything it does runs on its own thread, and it notifies in 20-byte pieces.
 */
public class StandInRecorder {
    public static final String MAC = "C0:4E:30:12:34:56";
    public static final String NAME = "MetaCor-3456";
    public static final String SERIAL = "MC012345678901";
    public static final String FIRMWARE = "1.2.0";
    private static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID RX = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID TX = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int SAMPLES_PER_PAGE = 1024;
    private static final int SAMPLES_PER_WAVE = 25;
    private static final int MEMORY_HOURS = 48;
    private static final long STATUS_PERIOD_MS = 5000;

    private final ScheduledExecutorService device = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in recorder");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, byte[]> lastCommands = new HashMap<>();
    private final Map<Integer, byte[]> infos = new HashMap<>();
    private byte[] userInfo = new byte[124];
    private volatile Link link;

    private volatile int heartRate = 72;
    private volatile int battery = 100;
    private int runByte = RunMode.STOP.getMode();
    private int rateCode = 3;
    private long deviceTime;
    private long lastStatus;
    private long streamStart;
    private long streamed;
    private boolean streaming;

    private DeviceSaveMode saveMode = DeviceSaveMode.NORMAL_MODE;
    private int saveHours;
    private int saveStart;
    private int saveElapsed;
    private int savingStatus;
    private int openStart;
    private int openSeconds;
    private int nextPage;
    // each block: rate Hz, start s, length s, first page, pages, bpm
    private final List<int[]> blocks = new ArrayList<>();

    /**
     * Switches the phone's Bluetooth on and puts the recorder in range, ready to be scanned for and
     * connected to.
     */
    public static StandInRecorder install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        StandInRecorder recorder = new StandInRecorder();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(recorder::onConnect);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        advertise(adv, 0x09, NAME.getBytes(StandardCharsets.US_ASCII));
        advertise(adv, 0xFF, SERIAL.getBytes(StandardCharsets.US_ASCII));
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(adv.toByteArray()), -58, 0));
        recorder.device.scheduleWithFixedDelay(recorder::pushStatus, 10, 10, TimeUnit.MILLISECONDS);
        return recorder;
    }

    /**
     * One sample of the synthetic ECG, in ADC counts around 0 (R peak about +900): P, Q, R, S and
     * T waves repeating at bpm.
     */
    public static short sample(long index, int rateHz, int bpm) {
        double period = 60.0 / bpm;
        double beat = Math.min(period, 1.0);
        double t = (index / (double) rateHz) % period;
        double r = 0.3 * beat;
        double v = wave(t, r - 0.2 * beat, 0.025, 120) + wave(t, r - 0.03, 0.008, -100) + wave(t, r, 0.01, 900)
                + wave(t, r + 0.03, 0.008, -200) + wave(t, r + 0.35 * beat, 0.05, 250);
        return (short) Math.round(v);
    }

    public void setHeartRate(int bpm) {
        heartRate = bpm;
    }

    // The new level is pushed to a connected phone.
    public void setBattery(int percent) {
        battery = percent;
        device.execute(this::pushBattery);
    }

    public void advanceHours(int hours) {
        advanceSeconds(hours * 3600L);
    }

    /**
     * Moves the recorder's clock on. In a save mode it records that time, closing a block at each
     * full hour and stopping when the hours asked for are done, then pushes its saving status.
     */
    public void advanceSeconds(long seconds) {
        call(() -> {
            deviceTime += seconds;
            long left = seconds;
            while (left > 0 && saveMode != DeviceSaveMode.NORMAL_MODE) {
                int step = (int) Math.min(left, Math.min(3600 - openSeconds, saveHours * 3600 - saveElapsed));
                openSeconds += step;
                saveElapsed += step;
                left -= step;
                if (openSeconds == 3600) {
                    closeBlock();
                }
                if (saveElapsed >= saveHours * 3600) {
                    closeBlock();
                    saveMode = DeviceSaveMode.NORMAL_MODE;
                    savingStatus = 2;
                }
            }
            pushSaving();
            return null;
        });
    }

    /**
     * Holds a finished recording of the given hours at the current rate (500 Hz unless changed), as if the phone with
     * this number had written its user info and run a 24-hour recording that long: the quick way to a recorder with
     * data.
     */
    public void holdRecording(String phone, int hours) {
        call(() -> {
            userInfo = new byte[124];
            // the user info record: name 20 bytes, then the phone number in 16
            put(userInfo, 20, phone.getBytes(StandardCharsets.US_ASCII), phone.length());
            startSaving(DeviceSaveMode.AUTO_SAVE_MODE, hours);
            return null;
        });
        advanceHours(hours);
    }

    public int blockCount() {
        return call(blocks::size);
    }

    public RunMode runMode() {
        return call(() -> RunMode.getRunMode(runByte & 0x07));
    }

    public DeviceSaveMode saveMode() {
        return call(() -> saveMode);
    }

    // The payload of the last frame received with this command code, or null.
    public byte[] lastCommand(int cmd) {
        return call(() -> lastCommands.get(cmd));
    }

    // The 1024 samples stored in a page (zeros past the end of its block's recording).
    public short[] pageSamples(int page) {
        return call(() -> samplesOf(page));
    }

    private void onConnect(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(RX, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        tx.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(tx);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(tx);
        shadow.setGattCallback(new Link(gatt, shadow.getGattCallback(), tx));
        device.execute(() -> shadow.notifyConnection(MAC));
    }

    /**
     * The radio link to one phone: it passes the phone's GATT events on, and hands each frame the
     * phone writes to the recorder's thread.
     */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback phone;
        final BluetoothGattCharacteristic tx;
        volatile boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback phone, BluetoothGattCharacteristic tx) {
            this.gatt = gatt;
            this.phone = phone;
            this.tx = tx;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            link = newState == BluetoothProfile.STATE_CONNECTED ? this : link == this ? null : link;
            phone.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phone.onServicesDiscovered(g, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            phone.onDescriptorWrite(g, descriptor, status);
            device.execute(() -> {
                pushBattery();
                send(0x41, 0, 0);
                pushSaving();
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue().clone();
            phone.onCharacteristicWrite(g, characteristic, status);
            device.execute(() -> receive(frame));
        }
    }

    private void receive(byte[] f) {
        if (f.length < 5 || f[0] != 0x5A || f[1] != (byte) 0xA5 || f.length != 5 + (f[3] & 0xff)
                || Utils.getXor(Arrays.copyOf(f, f.length - 1)) != f[f.length - 1]) {
            return;
        }
        int cmd = f[2] & 0xff;
        byte[] p = Arrays.copyOfRange(f, 4, f.length - 1);
        lastCommands.put(cmd, p);
        switch (cmd) {
            case 0x40:
                pushBattery();
                break;
            case 0x41:
                send(0x41, 0, 0);
                break;
            case 0x43:
                send(0x43, blocks.size(), 0);
                break;
            case 0x44:
                blockRecord(p);
                break;
            case 0x45:
                int end = Math.min(HexUtils.byteArrToIntLE(Arrays.copyOfRange(p, 5, 9)), nextPage);
                for (int page = HexUtils.byteArrToIntLE(Arrays.copyOfRange(p, 1, 5)); page < end; page++) {
                    sendPage(page);
                }
                break;
            case 0x50:
            case 0x51:
                if (cmd == 0x51) {
                    deviceTime = HexUtils.byteArrToIntLE(p) & 0xffffffffL;
                }
                send(cmd, HexUtils.intToBytesLE((int) deviceTime));
                break;
            case 0x60:
                runByte = p[0];
                streamStart = SystemClock.uptimeMillis();
                streamed = 0;
                if ((runByte & 0x07) == RunMode.START.getMode() && !streaming) {
                    streaming = true;
                    device.schedule(this::stream, 10, TimeUnit.MILLISECONDS);
                }
                send(0x60, runByte, rateCode);
                break;
            case 0x61:
                send(0x61, runByte, rateCode);
                break;
            case 0x62:
                byte[] status = HexUtils.catByteArrays(HexUtils.intToByte(saveMode.getMode()), HexUtils.intToBytesLE(saveStart));
                send(0x62, HexUtils.catByteArrays(status, HexUtils.intToBytesLE(saveHours * 3600 - saveElapsed)));
                break;
            case 0x63:
                setSaveStatus(p);
                break;
            case 0x65:
                if (p.length > 0 && p[0] > 0 && p[0] < 8) {
                    rateCode = p[0];
                }
                send(0x65, rateCode);
                break;
            case 0x70:
                send(0x70, ("FW:" + FIRMWARE).getBytes(StandardCharsets.US_ASCII));
                break;
            case 0x75:
                String[] texts = {"MetaCor", "MetaCor ECG", SERIAL, FIRMWARE};
                send(0x75, HexUtils.catByteArrays(p[0], texts[p[0] & 0x03].getBytes(StandardCharsets.US_ASCII)));
                break;
            case 0x7C:
                infos.put(p[0] & 0xff, Arrays.copyOfRange(p, 2, 2 + (p[1] & 0xff)));
                send(0x7C, p);
                break;
            case 0x7D:
                byte[] info = infos.containsKey(p[0] & 0xff) ? infos.get(p[0] & 0xff) : new byte[0];
                send(0x7D, HexUtils.catByteArrays(HexUtils.catByteArrays(p[0], HexUtils.intToByte(info.length)), info));
                break;
            case 0x7E:
                send(0x7E, MAC.getBytes(StandardCharsets.US_ASCII));
                break;
            default:
                send(cmd, 0);
                break;
        }
    }

    private void setSaveStatus(byte[] p) {
        int mode = p[0] & 0x07;
        int code = (p[0] >> 3) & 0x07;
        if (mode == 1 || mode == 3 || mode == 5) {
            if (code == 0 || p[1] == 0) {
                send(0x63, 0x7E);
                return;
            }
            rateCode = code;
            startSaving(mode == 1 ? DeviceSaveMode.SAVE_MODE : mode == 3 ? DeviceSaveMode.AUTO_SAVE_MODE : DeviceSaveMode.AUTO_SAVE_WITH_INDEX, p[1] & 0xff);
        } else if (mode == 2) {
            closeBlock();
            saveMode = DeviceSaveMode.NORMAL_MODE;
            savingStatus = 2;
        } else if (mode == 4) {
            blocks.clear();
            nextPage = openSeconds = 0;
            saveMode = DeviceSaveMode.NORMAL_MODE;
            savingStatus = 0;
        } else {
            send(0x63, 0x7F);
            return;
        }
        send(0x63, HexUtils.catByteArrays(new byte[]{p[0], p[1]}, HexUtils.intToBytesLE(saveStart)));
        pushSaving();
    }

    private void startSaving(DeviceSaveMode mode, int hours) {
        saveMode = mode;
        saveHours = hours;
        saveStart = openStart = (int) deviceTime;
        saveElapsed = openSeconds = 0;
        savingStatus = 1;
    }

    private void closeBlock() {
        if (openSeconds == 0) {
            return;
        }
        int rate = rateHz();
        int pages = (int) ((openSeconds * (long) rate + SAMPLES_PER_PAGE - 1) / SAMPLES_PER_PAGE);
        blocks.add(new int[]{rate, openStart, openSeconds, nextPage, pages, heartRate});
        nextPage += pages;
        openStart += openSeconds;
        openSeconds = 0;
    }

    // 0x44 [block][0][type]: type 0 block info, 1 user info, 0x11 write user info.
    private void blockRecord(byte[] p) {
        int type = p[2] & 0xff;
        byte[] content;
        if (type == 0x11) {
            userInfo = Arrays.copyOfRange(p, 3, 127);
            content = userInfo;
        } else if (type == 1) {
            content = userInfo;
        } else if ((p[0] & 0xff) < blocks.size()) {
            content = blockInfo(blocks.get(p[0] & 0xff));
        } else {
            return;
        }
        byte[] record = HexUtils.catByteArrays(content, HexUtils.intToBytesLE(CRC32Check.CalcCrc32(content)));
        send(0x44, HexUtils.catByteArrays(Arrays.copyOf(p, 3), record));
    }

    private byte[] blockInfo(int[] block) {
        byte[] info = new byte[124];
        put(info, 0, HexUtils.intToBytesLE(block[0]), 2);
        info[2] = 1;
        put(info, 4, HexUtils.intToBytesLE(block[1]), 4);
        put(info, 8, HexUtils.intToBytesLE(block[1] + block[2]), 4);
        put(info, 12, HexUtils.intToBytesLE(block[4] * 2048), 4);
        put(info, 16, HexUtils.intToBytesLE(block[3]), 4);
        put(info, 20, HexUtils.intToBytesLE(block[3] + block[4] - 1), 4);
        for (int i = 0; i < 6; i++) {
            info[24 + i] = (byte) Integer.parseInt(MAC.substring(3 * i, 3 * i + 2), 16);
        }
        byte[] userId = infos.containsKey(1) ? infos.get(1) : new byte[0];
        info[56] = (byte) Math.min(userId.length, 32);
        put(info, 60, userId, Math.min(userId.length, 32));
        info[59] = 1;
        put(info, 116, HexUtils.intToBytesLE(block[3] * 8), 4);
        put(info, 120, HexUtils.intToBytesLE((block[3] + block[4]) * 8 - 1), 4);
        return info;
    }

    private short[] samplesOf(int page) {
        short[] samples = new short[SAMPLES_PER_PAGE];
        for (int[] block : blocks) {
            if (page >= block[3] && page < block[3] + block[4]) {
                long first = (long) (page - block[3]) * SAMPLES_PER_PAGE;
                for (int j = 0; j < SAMPLES_PER_PAGE && first + j < (long) block[2] * block[0]; j++) {
                    samples[j] = sample(first + j, block[0], block[5]);
                }
            }
        }
        return samples;
    }

    // A page goes as 8 bags of 192 bytes: [page u32 LE][bag][data]. Two samples pack into 3 bytes.
    private void sendPage(int page) {
        short[] samples = samplesOf(page);
        byte[] packed = new byte[1536];
        for (int i = 0; i < SAMPLES_PER_PAGE / 2; i++) {
            int v1 = samples[2 * i] + 2048;
            int v2 = samples[2 * i + 1] + 2048;
            packed[3 * i] = (byte) v1;
            packed[3 * i + 1] = (byte) (((v1 >> 4) & 0xF0) | ((v2 >> 8) & 0x0F));
            packed[3 * i + 2] = (byte) v2;
        }
        for (int bag = 0; bag < 8; bag++) {
            byte[] head = HexUtils.catByteArrays(HexUtils.intToBytesLE(page), (byte) bag);
            send(0x45, HexUtils.catByteArrays(head, Arrays.copyOfRange(packed, bag * 192, bag * 192 + 192)));
        }
    }

    // While started, sends the samples due by the (Robolectric) clock, 25 a frame, at most 10 s behind.
    private void stream() {
        if ((runByte & 0x07) != RunMode.START.getMode() || link == null) {
            streaming = false;
            return;
        }
        int rate = rateHz();
        long due = (SystemClock.uptimeMillis() - streamStart) * rate / 1000;
        streamed = Math.max(streamed, due - 10L * rate);
        while (streamed + SAMPLES_PER_WAVE <= due) {
            ByteArrayOutputStream wave = new ByteArrayOutputStream();
            wave.write((int) (streamed / SAMPLES_PER_WAVE));
            for (int i = 0; i < SAMPLES_PER_WAVE; i++) {
                int v = sample(streamed + i, rate, heartRate) + 32768;
                wave.write(v);
                wave.write(v >> 8);
            }
            send(0x01, wave.toByteArray());
            streamed += SAMPLES_PER_WAVE;
        }
        device.schedule(this::stream, 10, TimeUnit.MILLISECONDS);
    }

    // Battery and dock again every few seconds of the (Robolectric) clock, as the recorder reports them.
    private void pushStatus() {
        if (SystemClock.uptimeMillis() - lastStatus >= STATUS_PERIOD_MS) {
            lastStatus = SystemClock.uptimeMillis();
            pushBattery();
            send(0x41, 0, 0);
        }
    }

    private void pushBattery() {
        int stored = 0;
        for (int[] block : blocks) {
            stored += block[2];
        }
        send(0x40, battery, Math.min(100, (stored + openSeconds) * 100 / (MEMORY_HOURS * 3600)));
    }

    private void pushSaving() {
        if (savingStatus != 0) {
            send(0x64, HexUtils.catByteArrays(HexUtils.intToByte(savingStatus), HexUtils.intToBytesLE(3600 - openSeconds)));
        }
    }

    private void send(int cmd, int... bytes) {
        byte[] p = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            p[i] = (byte) bytes[i];
        }
        send(cmd, p);
    }

    private void send(int cmd, byte[] p) {
        Link l = link;
        if (l == null || !l.notifying) {
            return;
        }
        byte[] frame = HexUtils.catByteArrays(new byte[]{0x5A, (byte) 0xA5, (byte) cmd, (byte) p.length}, p);
        frame = HexUtils.catByteArrays(frame, Utils.getXor(frame));
        for (int i = 0; i < frame.length; i += 20) {
            l.phone.onCharacteristicChanged(l.gatt, l.tx, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
        }
    }

    private int rateHz() {
        return 125 << (rateCode - 1);
    }

    private <T> T call(Callable<T> task) {
        try {
            return device.submit(task).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static double wave(double t, double mu, double sigma, double amplitude) {
        return amplitude * Math.exp(-(t - mu) * (t - mu) / (2 * sigma * sigma));
    }

    private static void advertise(ByteArrayOutputStream adv, int type, byte[] data) {
        adv.write(data.length + 1);
        adv.write(type);
        adv.write(data, 0, data.length);
    }

    private static void put(byte[] into, int at, byte[] from, int length) {
        System.arraycopy(from, 0, into, at, length);
    }
}
