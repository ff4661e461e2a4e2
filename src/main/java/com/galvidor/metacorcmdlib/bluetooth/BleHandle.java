/*
 * One process-wide instance, set up by init, keeps the scan state under its own lock and a
 * Connection per device in a map keyed by the normalised MAC. Each Connection is its own
 * BluetoothGattCallback. It runs connect attempts with a timeout and retries, and it drops events
 * from GATT objects it has already closed. After service discovery, it sends notify and write
 * requests through a queue that lets only one run at a time. Timeouts and the app's scan and
 * connection callbacks go through a Handler on the main looper.
 */
package com.galvidor.metacorcmdlib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import com.galvidor.metacorcmdlib.bluetooth.callback.BleGattCallback;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleNotifyCallback;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleScanCallback;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleWriteCallback;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.bluetooth.exception.OtherException;
import com.galvidor.metacorcmdlib.bluetooth.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The phone's side of Bluetooth LE: scan by a rule, connect with retries and a timeout, subscribe
 * to a characteristic and write to one. GATT runs one operation at a time, so each connection
 * queues its descriptor and characteristic writes. Scan and connection events reach the app on
 * the main thread; notifications and write results on the thread that reports them.
 */
@SuppressWarnings({"deprecation", "MissingPermission"})
public class BleHandle {
    private static final String TAG = "BleHandle";
    // The standard Client Characteristic Configuration descriptor; writing
    // ENABLE_NOTIFICATION_VALUE to it asks the device to send notifications.
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // Created lazily by getInstance and kept for the life of the process.
    private static BleHandle instance;

    // Holds the application context when there is one, so the singleton does not keep an Activity
    // alive.
    private Context context;
    private BluetoothAdapter adapter;
    private Handler mainHandler;
    private boolean log;
    // 0, the default, means one attempt and no retries.
    private int reConnectCount;
    private long reConnectInterval;
    // Applies per attempt: each retry gets the full 10000 ms again.
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;
    // matchesRule reads this field again on every result, so initScanRule also affects a scan
    // already running.
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();

    // Concurrent because app calls and GATT callbacks reach it from different threads. An entry
    // stays from connect until the link fails, drops or is closed.
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    // Non-null exactly while a scan runs, and read or changed only under the BleHandle lock.
    private BleScanCallback scanCallback;
    // Keeps insertion order, so onScanFinished lists devices in the order they were first seen.
    private final Map<String, BleDevice> scanned = new LinkedHashMap<>();
    // One fixed instance, so cancelScan can remove the pending timeout.
    private final Runnable scanTimeout = this::cancelScan;

    // One instance serves every scan, because stopScan must receive the same callback that
    // startScan did.
    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onFound(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                onFound(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            log("scan failed: " + errorCode);
            // A failed scan ends like a cancel: the caller gets onScanFinished with whatever was
            // found before the error.
            cancelScan();
        }
    };

    public static synchronized BleHandle getInstance() {
        if (instance == null) {
            instance = new BleHandle();
        }
        return instance;
    }

    // Must run before scan or connect, because they post through the Handler created here.
    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the device has no Bluetooth service; isSupportBle and isBlueEnable then report
        // false.
        adapter = manager != null ? manager.getAdapter() : null;
        mainHandler = new Handler(this.context.getMainLooper());
    }

    public BleHandle enableLog(boolean enable) {
        log = enable;
        return this;
    }

    // After a failed attempt, tries again up to count times, intervalMs apart.
    public BleHandle setReConnectCount(int count, long intervalMs) {
        reConnectCount = count;
        reConnectInterval = intervalMs;
        return this;
    }

    public BleHandle setConnectOverTime(long ms) {
        connectOverTime = ms;
        return this;
    }

    // How long a notify or write may wait for the device before it fails.
    public BleHandle setOperateTimeout(int ms) {
        operateTimeout = ms;
        return this;
    }

    public boolean isSupportBle() {
        return adapter != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    // A scan already running is left alone, and the new caller hears onScanStarted(false).
    public void scan(final BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        synchronized (this) {
            // Bluetooth being off also lands here, since the scanner is then null.
            if (scanCallback != null || scanner == null) {
                mainHandler.post(() -> callback.onScanStarted(false));
                return;
            }
            scanCallback = callback;
            // Each scan starts with an empty result set, so a device seen in an earlier scan is
            // reported again.
            scanned.clear();
        }
        mainHandler.post(() -> callback.onScanStarted(true));
        // A timeout of 0 or less leaves the scan running until cancelScan; with 10000, the scan
        // stops itself 10 s after starting.
        if (scanRule.getScanTimeOut() > 0) {
            mainHandler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
        // No system filters are passed; every result goes through matchesRule in onFound.
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), leScanCallback);
    }

    public void cancelScan() {
        final BleScanCallback callback;
        final List<BleDevice> found;
        // The state is taken and cleared under the lock. onFound then cannot add anything after
        // the list is copied, and a second cancel returns at once.
        synchronized (this) {
            if (scanCallback == null) {
                return;
            }
            callback = scanCallback;
            scanCallback = null;
            found = new ArrayList<>(scanned.values());
        }
        mainHandler.removeCallbacks(scanTimeout);
        // getBluetoothLeScanner gives null while Bluetooth is off, so stopScan is only called
        // while it is on.
        if (isBlueEnable() && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(leScanCallback);
        }
        // The callback gets its own copy, which the next scan's clear does not touch.
        mainHandler.post(() -> callback.onScanFinished(found));
    }

    private void onFound(ScanResult result) {
        BluetoothDevice device = result.getDevice();
        ScanRecord record = result.getScanRecord();
        // The name in the advertisement wins over the name the system has cached for the device.
        String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : device.getName();
        if (!matchesRule(name, device.getAddress(), record)) {
            return;
        }
        final BleScanCallback callback;
        final BleDevice bleDevice;
        synchronized (this) {
            // Each MAC is reported once per scan, with the RSSI of its first result; results that
            // arrive after the scan ended are dropped.
            if (scanCallback == null || scanned.containsKey(device.getAddress())) {
                return;
            }
            callback = scanCallback;
            bleDevice = new BleDevice(device, name, result.getRssi(), record != null ? record.getBytes() : null);
            scanned.put(device.getAddress(), bleDevice);
        }
        mainHandler.post(() -> callback.onScanning(bleDevice));
    }

    // Every criterion the rule sets must pass, and an unset or empty one is skipped. Within names
    // or service UUIDs, any single match is enough.
    private boolean matchesRule(String name, String mac, ScanRecord record) {
        BleScanRuleConfig rule = scanRule;
        // Case is ignored but separators are not: "aa:bb:cc:dd:ee:ff" matches "AA:BB:CC:DD:EE:FF",
        // but the dash form does not.
        if (rule.getDeviceMac() != null && !rule.getDeviceMac().equalsIgnoreCase(mac)) {
            return false;
        }
        if (rule.getDeviceNames() != null && rule.getDeviceNames().length > 0) {
            boolean named = false;
            for (String wanted : rule.getDeviceNames()) {
                // With fuzzy on, a wanted "ECG" matches "ECG-0042"; with it off, only the exact
                // name matches. A device with no name never passes a name rule.
                named |= name != null && (rule.isFuzzy() ? name.contains(wanted) : name.equals(wanted));
            }
            if (!named) {
                return false;
            }
        }
        if (rule.getServiceUuids() != null && rule.getServiceUuids().length > 0) {
            List<ParcelUuid> advertised = record != null ? record.getServiceUuids() : null;
            boolean offered = false;
            for (UUID wanted : rule.getServiceUuids()) {
                // A device whose advertisement lists no service UUIDs fails any UUID rule.
                offered |= advertised != null && advertised.contains(new ParcelUuid(wanted));
            }
            return offered;
        }
        return true;
    }

    // Returns the first attempt's BluetoothGatt. A retry opens a new one, which later calls reach
    // through the Connection rather than through this value.
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        Connection connection = new Connection(bleDevice, callback);
        // A second connect to the same MAC replaces the entry and closes the earlier Connection.
        Connection old = connections.put(key(bleDevice.getMac()), connection);
        if (old != null) {
            old.disconnect();
        }
        // Posted before the attempt starts, so onStartConnect reaches the main thread ahead of any
        // other event from this connection.
        mainHandler.post(callback::onStartConnect);
        connection.attempt();
        return connection.gatt;
    }

    // The MAC may come in lower case or with '-' separators.
    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        // key turns "aa-bb-cc-dd-ee-ff" into "AA:BB:CC:DD:EE:FF", the form getRemoteDevice
        // accepts.
        BluetoothDevice device = adapter.getRemoteDevice(key(mac));
        return connect(new BleDevice(device, device.getName(), 0, null), callback);
    }

    // Only one notification per connection is routed: a later notify call replaces the
    // characteristic and callback of the earlier one.
    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        Connection connection = connected(bleDevice);
        BluetoothGattCharacteristic characteristic = connection != null ? connection.characteristic(serviceUuid, notifyUuid) : null;
        // Also the result when the device is not connected or has not finished service discovery.
        // This failure is reported on the caller's thread.
        if (characteristic == null) {
            callback.onNotifyFailure(new OtherException("characteristic " + notifyUuid + " is not available"));
            return;
        }
        // Set before notifications are turned on, so the first change that arrives already has a
        // receiver.
        connection.notifyUuid = characteristic.getUuid();
        connection.notifyCallback = callback;
        // This only enables delivery on the phone. The device starts sending once the queued
        // descriptor write succeeds, which is when onNotifySuccess fires.
        if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "setCharacteristicNotification failed"));
            return;
        }
        connection.enqueue(connection.new Operation(characteristic, null, null, callback));
    }

    // The data goes out whole, as one write with response.
    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        // Checked before the connection is looked up. Like the lookup failure below, it is
        // reported at once on the caller's thread.
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new OtherException("the data to write is empty"));
            return;
        }
        Connection connection = connected(bleDevice);
        BluetoothGattCharacteristic characteristic = connection != null ? connection.characteristic(serviceUuid, writeUuid) : null;
        if (characteristic == null) {
            callback.onWriteFailure(new OtherException("characteristic " + writeUuid + " is not available"));
            return;
        }
        // Queued behind any operation in flight. The result comes when the device answers, when
        // the write is refused, or when operateTimeout passes.
        connection.enqueue(connection.new Operation(characteristic, data, callback, null));
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connected(bleDevice) != null;
    }

    public boolean isConnected(String mac) {
        Connection connection = mac != null ? connections.get(key(mac)) : null;
        // connected turns true only after service discovery, so a link still attempting counts as
        // not connected.
        return connection != null && connection.connected;
    }

    public boolean requestConnectionPriority(BleDevice bleDevice, int priority) {
        Connection connection = connected(bleDevice);
        return connection != null && connection.gatt.requestConnectionPriority(priority);
    }

    public void disconnect(BleDevice bleDevice) {
        // Works in any state: it also stops a pending attempt or retry.
        Connection connection = connections.get(key(bleDevice.getMac()));
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void disconnectAllDevice() {
        // Iterates a copy, since each disconnect removes its own entry from the map.
        for (Connection connection : new ArrayList<>(connections.values())) {
            connection.disconnect();
        }
    }

    public void destroy() {
        cancelScan();
        disconnectAllDevice();
    }

    private Connection connected(BleDevice bleDevice) {
        Connection connection = bleDevice != null ? connections.get(key(bleDevice.getMac())) : null;
        // Returns only a link past service discovery; an entry still attempting is treated as
        // absent.
        return connection != null && connection.connected ? connection : null;
    }

    private static String key(String mac) {
        return mac.toUpperCase(Locale.US).replace('-', ':');
    }

    private void log(String msg) {
        if (log) {
            Log.d(TAG, msg);
        }
    }

    /**
     * One device's link: the connection attempts, then the queue of GATT operations.
     */
    private class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        /**
         * Null between attempts and after closing. Events from any other BluetoothGatt are ignored
         * through isCurrent.
         */
        volatile BluetoothGatt gatt;
        /**
         * Set only in onServicesDiscovered, and cleared by disconnect or a drop.
         */
        volatile boolean connected;
        /**
         * Counts failed attempts for attemptFailed and never resets, so the limit covers the whole
         * life of this Connection.
         */
        int retries;
        volatile UUID notifyUuid;
        volatile BleNotifyCallback notifyCallback;
        /**
         * Guarded by the Connection's lock, as is current, which is the single operation in
         * flight.
         */
        private final Queue<Operation> queue = new ArrayDeque<>();
        private Operation current;
        /**
         * Fixed instances, so disconnect and attemptFailed can remove them from the handler.
         */
        private final Runnable retry = this::attempt;
        private final Runnable connectTimeout = () -> attemptFailed(new BleException(BleException.ERROR_CODE_TIMEOUT, "connect timeout"));

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        /**
         * Synchronized so that a state event arriving before connectGatt returns waits in
         * isCurrent until gatt holds the new object. autoConnect false asks for a direct
         * connection, and TRANSPORT_LE keeps dual-mode devices on LE.
         */
        synchronized void attempt() {
            log("connect " + device.getMac() + ", attempt " + (retries + 1));
            // The timeout is armed before the call, so an attempt that never reports still ends in
            // attemptFailed.
            mainHandler.postDelayed(connectTimeout, connectOverTime);
            gatt = device.getDevice().connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
        }

        // Closes this attempt's GATT (its late events are ignored), then retries or gives up.
        void attemptFailed(BleException exception) {
            BluetoothGatt failed;
            synchronized (this) {
                // Taking gatt under the lock means each attempt fails only once when the timeout
                // and a failure event race; the loser finds null and returns.
                failed = gatt;
                gatt = null;
            }
            if (failed == null) {
                return;
            }
            mainHandler.removeCallbacks(connectTimeout);
            failed.disconnect();
            failed.close();
            log("connect " + device.getMac() + " failed: " + exception.getDescription());
            // With reConnectCount 2, failures at retries 0 and 1 post a retry and the third
            // failure gives up, so there are three attempts in all.
            if (retries++ < reConnectCount) {
                mainHandler.postDelayed(retry, reConnectInterval);
            } else {
                // The two-argument remove only removes this Connection, leaving a newer one for
                // the same MAC in place.
                connections.remove(key(device.getMac()), this);
                mainHandler.post(() -> callback.onConnectFail(device, exception));
            }
        }

        // The app's disconnect: reported at once, as an active one, if the link was up.
        void disconnect() {
            BluetoothGatt closing;
            boolean wasConnected;
            synchronized (this) {
                closing = gatt;
                gatt = null;
                wasConnected = connected;
                // With gatt null, late events for the closed object fail isCurrent, so only this
                // method reports the disconnect.
                connected = false;
            }
            mainHandler.removeCallbacks(connectTimeout);
            mainHandler.removeCallbacks(retry);
            connections.remove(key(device.getMac()), this);
            if (closing != null) {
                closing.disconnect();
                closing.close();
            }
            // Queued and in-flight operations fail with "disconnected" before the disconnect is
            // reported.
            failOperations();
            if (wasConnected && closing != null) {
                mainHandler.post(() -> callback.onDisConnected(true, device, closing, BluetoothGatt.GATT_SUCCESS));
            }
        }

        private synchronized boolean isCurrent(BluetoothGatt g) {
            return g != null && g == gatt;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Drops events from an attempt that is already closed or replaced.
            if (!isCurrent(g)) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                // The connected check keeps a repeated CONNECTED event from starting discovery
                // again. If discoverServices is refused, the attempt fails.
                if (!connected && !g.discoverServices()) {
                    attemptFailed(new BleException(BleException.ERROR_CODE_GATT, "discoverServices failed"));
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A drop before discovery finishes is a failed attempt and may be retried.
                // CONNECTED with an error status matches neither branch and is left to the
                // timeout.
                if (!connected) {
                    attemptFailed(new BleException(BleException.ERROR_CODE_GATT, "connection failed, status " + status));
                    return;
                }
                // A drop after connecting is never retried. The link is closed and removed, its
                // operations fail, and the app gets onDisConnected(false) with the system's
                // status.
                synchronized (this) {
                    connected = false;
                    gatt = null;
                }
                g.close();
                connections.remove(key(device.getMac()), this);
                failOperations();
                mainHandler.post(() -> callback.onDisConnected(false, device, g, status));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Only the first successful discovery of the current attempt counts.
            if (!isCurrent(g) || connected) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                attemptFailed(new BleException(BleException.ERROR_CODE_GATT, "service discovery failed, status " + status));
                return;
            }
            // Success ends the attempt's timeout, and only from now on can notify and write find
            // characteristics.
            mainHandler.removeCallbacks(connectTimeout);
            connected = true;
            log("connected " + device.getMac());
            mainHandler.post(() -> callback.onConnectSuccess(device, g, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // Completes whichever operation is current without checking the characteristic. That
            // holds because only one operation runs at a time.
            completeCurrent(status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            completeCurrent(status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Read once into a local, so a notify call that replaces the callback cannot mix the
            // old and new values. Runs on the thread the system reports on, not the main thread.
            BleNotifyCallback notify = notifyCallback;
            if (notify != null && characteristic.getUuid().equals(notifyUuid)) {
                notify.onCharacteristicChanged(value);
            }
        }

        // Before Android 13 the value comes only on the characteristic.
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(g, characteristic, characteristic.getValue());
        }

        BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
            BluetoothGatt g = gatt;
            // UUID.fromString throws IllegalArgumentException for a malformed string; a missing
            // service or characteristic gives null.
            BluetoothGattService service = g != null ? g.getService(UUID.fromString(serviceUuid)) : null;
            return service != null ? service.getCharacteristic(UUID.fromString(characteristicUuid)) : null;
        }

        void enqueue(Operation operation) {
            synchronized (this) {
                queue.add(operation);
            }
            // next starts the operation at once only if none is in flight; otherwise it waits for
            // the current one to complete.
            next();
        }

        private void next() {
            Operation operation;
            BluetoothGatt g;
            synchronized (this) {
                if (current != null || queue.isEmpty()) {
                    return;
                }
                // current is set under the same lock that checks it, so two callers cannot start
                // two operations.
                operation = current = queue.poll();
                g = gatt;
            }
            // The Operation is its own timeout Runnable. It is armed before starting, so one that
            // never gets an answer is still completed.
            mainHandler.postDelayed(operation, operateTimeout);
            // A refusal completes the operation with an error at once, and complete then moves on
            // to the next queued one.
            if (g == null || !operation.start(g)) {
                complete(operation, new BleException(BleException.ERROR_CODE_GATT, "the GATT operation was refused"));
            }
        }

        private void completeCurrent(int status) {
            Operation operation;
            synchronized (this) {
                operation = current;
            }
            if (operation != null) {
                // Any status other than GATT_SUCCESS fails the operation, and the error quotes the
                // status.
                complete(operation, status == BluetoothGatt.GATT_SUCCESS ? null
                        : new BleException(BleException.ERROR_CODE_GATT, "GATT status " + status));
            }
        }

        private void complete(Operation operation, BleException exception) {
            synchronized (this) {
                // The first completion wins, so a timeout and a late GATT answer for the same
                // operation cannot both report.
                if (current != operation) {
                    return;
                }
                current = null;
            }
            mainHandler.removeCallbacks(operation);
            // Reported outside the lock, on whichever thread completed it: the GATT callback
            // thread, the main thread for a timeout, or the caller's thread for a refusal.
            operation.finish(exception);
            next();
        }

        private void failOperations() {
            List<Operation> pending;
            synchronized (this) {
                pending = new ArrayList<>(queue);
                if (current != null) {
                    // The in-flight operation is reported first, then the queue in order.
                    pending.add(0, current);
                }
                queue.clear();
                current = null;
            }
            for (Operation operation : pending) {
                mainHandler.removeCallbacks(operation);
                operation.finish(new OtherException("disconnected"));
            }
        }

        /**
         * A characteristic write, or (with a notify callback) the write of the client configuration
         * descriptor that turns notifications on. Run as a Runnable, it is the timeout.
         */
        class Operation implements Runnable {
            final BluetoothGattCharacteristic characteristic;
            final byte[] data;
            final BleWriteCallback writeCallback;
            final BleNotifyCallback notifyCallback;

            Operation(BluetoothGattCharacteristic characteristic, byte[] data, BleWriteCallback writeCallback, BleNotifyCallback notifyCallback) {
                this.characteristic = characteristic;
                this.data = data;
                this.writeCallback = writeCallback;
                this.notifyCallback = notifyCallback;
            }

            boolean start(BluetoothGatt g) {
                if (notifyCallback != null) {
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
                    // A characteristic without this descriptor cannot have notifications turned
                    // on; returning false makes next report a refusal.
                    if (descriptor == null) {
                        return false;
                    }
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    return g.writeDescriptor(descriptor);
                }
                // Writes with response, so onCharacteristicWrite arrives and completes the
                // operation.
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                characteristic.setValue(data);
                return g.writeCharacteristic(characteristic);
            }

            void finish(BleException exception) {
                if (notifyCallback != null) {
                    if (exception == null) {
                        notifyCallback.onNotifySuccess();
                    } else {
                        notifyCallback.onNotifyFailure(exception);
                    }
                } else if (exception == null) {
                    // Both counts passed are 1, and the data is the array given to write.
                    writeCallback.onWriteSuccess(1, 1, data);
                } else {
                    writeCallback.onWriteFailure(exception);
                }
            }

            @Override
            public void run() {
                // Runs on the main thread after operateTimeout; if the operation has already
                // completed, complete ignores it.
                complete(this, new BleException(BleException.ERROR_CODE_TIMEOUT, "the GATT operation timed out"));
            }
        }
    }
}
