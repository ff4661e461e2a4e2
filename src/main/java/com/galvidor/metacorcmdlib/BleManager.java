/*
 * Drives a BLE device through one service that has a write characteristic and a notify
 * characteristic. A lazily created singleton sets up scanning and connecting, and after each
 * successful connection it builds a command executor, a decoder, a timeout map and a status model.
 * Each handle method encodes a command and passes it through the executor to writeCmd. It stores
 * its callback both in a command-specific field and in baseCmdCallback, and records a timeout
 * entry. Notifications are decoded one at a time on a worker thread, and the decoder is given the
 * Handler of a looper thread that routes each reply code to its callback. A successful write
 * starts a timer that posts a timeout check to the same Handler, and that check resends or fails
 * the command unless a reply has already removed its entry.
 */
package com.galvidor.metacorcmdlib;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.galvidor.metacorcmdlib.bean.BlockContentModel;
import com.galvidor.metacorcmdlib.bean.BlockInfoModel;
import com.galvidor.metacorcmdlib.bean.CmdTimeOutModel;
import com.galvidor.metacorcmdlib.bean.DeviceStatusModel;
import com.galvidor.metacorcmdlib.bean.GetSaveStatusModel;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.SaveStatusModel;
import com.galvidor.metacorcmdlib.bean.UserIdModel;
import com.galvidor.metacorcmdlib.bean.UserInfoModel;
import com.galvidor.metacorcmdlib.bean.WaveDataModel;
import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleGattCallback;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleNotifyCallback;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleScanCallback;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleWriteCallback;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.bluetooth.scan.BleScanRuleConfig;
import com.galvidor.metacorcmdlib.callback.BaseBleCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleCmdWriteAndNotifyCallback;
import com.galvidor.metacorcmdlib.callback.BleDevBatAndMenCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleDeviceStatusUpdateCallback;
import com.galvidor.metacorcmdlib.callback.BleDongleAndBaseConnectionCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevMacAddressCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveBlkCntCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevVerInfoCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleSerialNumCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBlkBagContentCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBlkBagRangeContentCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetEveryBlkInfoCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetInfoFromBleDevCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetSampleRateCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetTimestampCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSavingTimeLeftCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetInfoToBleDevCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetTimeStampCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetUserInfoToBlockCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleWaveDataCmdCallback;
import com.galvidor.metacorcmdlib.cmd.CMDExecuteHandler;
import com.galvidor.metacorcmdlib.cmd.CmdDecoder;
import com.galvidor.metacorcmdlib.cmd.CmdEncoder;
import com.galvidor.metacorcmdlib.constants.CmdConstants;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.constants.SerialNumCode;
import com.galvidor.metacorcmdlib.utils.HexUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BleManager {
    private static final String TAG = "BleManager";

    /**
     * The first getInstance call creates this instance; later calls reuse it.
     */
    private static BleManager instance;
    /**
     * The configured handle from the builder chain in the constructor; the scan, connect, write,
     * notify and disconnect calls all go through it.
     */
    public BleHandle mBleHandle;
    private Context mContext;

    //超时reply删除类，包含指令名称，返回时间戳
    private Map<String, CmdTimeOutModel> commandTimeOutMap;

    /**
     * Service and characteristic UUIDs that writeCmd and dataNotify read on each call, so changing
     * these public fields only affects later writes or notify setups.
     */
    public String CMD_SERVICE_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    public String CMD_WRITE_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public String CMD_NOTIFY_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * Set on the looper thread once a connection succeeds; writeCmd checks that this device is
     * still connected before each write.
     */
    private BleDevice mBleDevice;
    private BleGattCallback mBleGattCallback;
    private BleWaveDataCmdCallback bleWaveDataCmdCallback;
    private BleDeviceStatusUpdateCallback bleDeviceStatusUpdateCallback;
    /**
     * Optional observer of raw traffic: it gets every frame whose write succeeds and every
     * notified frame after decoding.
     */
    private BleCmdWriteAndNotifyCallback writeAndNotifyCallback;

    /**
     * Assigned on the looper thread started in the constructor. Decoded replies, timeout checks
     * and post-connect setup all run on it, so the callback fields are read and cleared there.
     */
    private Handler handler;
    /**
     * Recreated on each successful connection and given the Handler above.
     */
    private CmdDecoder cmdDecoder;
    /**
     * Recreated on each successful connection; its listener sends every frame to writeCmd.
     */
    private CMDExecuteHandler mCmdHandler;

    //对应指令的callback集合
    private BaseBleCmdCallback baseCmdCallback;
    /**
     * Most of these callbacks are cleared once their reply is delivered, so each fires once. The
     * wave-data, status-update, saving-time, set/get info, block content, version, MAC and
     * serial-number callbacks stay set and receive every later reply of their kind.
     */
    private BleDongleAndBaseConnectionCmdCallback bleDongleAndBaseConnectionCmdCallback;
    private BleDevBatAndMenCmdCallback bleDevBatAndMenCmdCallback;

    private BleSetTimeStampCmdCallback bleSetTimestampCmdCallback;
    private BleGetTimestampCmdCallback bleGetTimestampCmdCallback;

    private BleSetRunStatusCmdCallback bleSetRunStatusCmdCallback;
    private BleGetRunStatusCmdCallback bleGetRunStatusCmdCallback;

    private BleSetBleDevSaveStatusCmdCallback bleSetBleDevSaveStatusCmdCallback;
    private BleGetBleDevSaveStatusCmdCallback bleGetBleDevSaveStatusCmdCallback;

    private BleSetUserInfoToBlockCmdCallback bleSetUserInfoToBlockCmdCallback;
    private BleGetEveryBlkInfoCmdCallback bleGetEveryBlkInfoCmdCallback;
    private BleSetInfoToBleDevCmdCallback bleSetUserInfoCmdCallback;
    private BleGetInfoFromBleDevCmdCallback bleGetInfoFromBleDevCmdCallback;

    private BleGetBleSerialNumCmdCallback bleGetBleSerialNumCmdCallback;

    private BleGetBleDevSaveBlkCntCmdCallback bleGetBleDevSaveBlkCntCmdCallback;
    private BleGetBleDevVerInfoCmdCallback bleGetBleDevVerInfoCmdCallback;
    private BleGetBleDevMacAddressCmdCallback bleGetBleDevMacAddressCmdCallback;

    private BleGetBlkBagContentCmdCallback bleGetBlkBagContentCmdCallback;
    private BleGetBlkBagRangeContentCmdCallback bleGetBlkBagRangeContentCmdCallback;

    private BleSavingTimeLeftCmdCallback bleSavingTimeLeftCmdCallback;

    private BleGetSampleRateCmdCallback bleGetSampleRateCmdCallback;

    /**
     * Used both as the delay before a timeout check and as the age a command must exceed to count
     * as timed out.
     */
    private static final int DEFAULT_CMD_OVERTIME_LENGTH = 2 * 1000;    // ms
    /**
     * Shares the reply switch with the CmdConstants codes, so it has to differ from each of them.
     */
    private static final int HANDLER_CMD_TIMEOUT = 0xff;

    /**
     * A command is resent at most this many times. With 3, a command without a reply is written up
     * to four times before its callback gets onFail.
     */
    private static final int DEFAULT_CMD_RESEND_COUNT = 3; //指令超时重发次数

    /**
     * A fresh model is created on each connection and updated in place by the status and
     * battery/memory replies. The same object is passed to the status-update listener each time.
     */
    public DeviceStatusModel deviceStatus;


    /**
     * A single worker thread decodes notifications one at a time in arrival order, off the BLE
     * callback thread.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * 构造函数私有化
     *
     * @param context 上下文
     */
    private BleManager(Context context) {
        // The context is kept and handed to the shared BleHandle before that handle is configured.
        mContext = context;
        BleHandle.getInstance().init(mContext);
        // Turns logging on, passes 5 and 5000 to the reconnect setting, and sets 10000 as both the
        // connect and the operate timeout.
        mBleHandle = BleHandle.getInstance()
                .enableLog(true)
                .setReConnectCount(5, 5000)
                .setConnectOverTime(10000)
                .setOperateTimeout(10000);

        // Default scan rule: a 30000 scan timeout, a name rule of "MetaCor", and null for the MAC
        // and the service UUIDs. The two-argument startScanBleDevice replaces it.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(30000)
                .setDeviceMac(null)
                .setDeviceName(true, "MetaCor")
                .setServiceUuids(null)
                .build();
        mBleHandle.initScanRule(scanRuleConfig);

        // Dedicated looper thread for the reply Handler. Looper.prepare must run before the
        // Handler is created because new Handler() binds to the current thread's looper.
        // Looper.loop then blocks and processes messages for the life of the thread.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            // Streamed data: the callback is not cleared, so every wave frame
                            // reaches it.
                            case CmdConstants.CMD_BLE_DEV_ECG_DATA_ONE:
                                // 波形数据
                                if (bleWaveDataCmdCallback != null) {
                                    bleWaveDataCmdCallback.BleWaveDataCmdResponse((WaveDataModel) msg.obj);
                                }
                                break;
                            case CmdConstants.CMD_DONGLE_AND_BASE_CONNECTION_STATUS:
                                // 更新设备状态
                                DeviceStatusModel status = (DeviceStatusModel) msg.obj;
                                deviceStatus.setConnectionStatus(status.getConnectionStatus());
                                deviceStatus.setChargeStatus(status.getChargeStatus());
                                //通知设备状态更新
                                if (bleDeviceStatusUpdateCallback != null){
                                    bleDeviceStatusUpdateCallback.onDeviceStatusUpdated(deviceStatus);
                                }
                                // 通知连接状态
                                if (bleDongleAndBaseConnectionCmdCallback != null){
                                    bleDongleAndBaseConnectionCmdCallback.onDongleAndBaseConnectionCmdResponse(status.getConnectionStatus(),status.getChargeStatus());
                                    bleDongleAndBaseConnectionCmdCallback = null;
                                }
                                break;
                            case CmdConstants.CMD_BLE_DEV_BAT_AND_MEMORY_INFO:
                                // arg1 carries the battery percentage and arg2 the memory
                                // percentage; both are written into deviceStatus before the
                                // callbacks run.
                                deviceStatus.setBatteryPercentage(msg.arg1);
                                deviceStatus.setMemoryPercentage(msg.arg2);
                                //电池和内存
                                if (bleDevBatAndMenCmdCallback != null) {
                                    bleDevBatAndMenCmdCallback.onDevBatAndMenCmdResponse(msg.arg1, msg.arg2);
                                    bleDevBatAndMenCmdCallback = null;
                                }
                                if (bleDeviceStatusUpdateCallback != null){
                                    bleDeviceStatusUpdateCallback.onDeviceStatusUpdated(deviceStatus);
                                }
                                break;
                            case CmdConstants.CMD_SET_TIMESTAMP:
                                // 设置时间戳
                                if (bleSetTimestampCmdCallback != null) {
                                    // arg1 is widened to long before the multiply by 1000, so
                                    // large values don't overflow int. For example, arg1 =
                                    // 1,700,000,000 gives 1,700,000,000,000, which an int product
                                    // could not hold.
                                    long timestamp = msg.arg1;
                                    bleSetTimestampCmdCallback.onSetTimeStampCmdResponse(timestamp * 1000);
                                    bleSetTimestampCmdCallback = null;
                                }
                                break;
                            case CmdConstants.CMD_GET_TIMESTAMP:
                                // 获取时间戳
                                if (bleGetTimestampCmdCallback != null) {
                                    // Same widening as in the set case, then the callback is
                                    // cleared so it fires once.
                                    long timestamp = msg.arg1;
                                    bleGetTimestampCmdCallback.onBleGetTimestampCmdCallback(timestamp * 1000);
                                    bleGetTimestampCmdCallback = null;
                                }
                                break;
                            case CmdConstants.CMD_SET_RUN_STATUS:
                                if (bleSetRunStatusCmdCallback != null) {
                                    // The decoded RunStatusModel is passed on and the callback is
                                    // cleared; the get case below works the same way.
                                    RunStatusModel runStatusModel = (RunStatusModel) msg.obj;
                                    bleSetRunStatusCmdCallback.onSetRunStatusCmdResponse(runStatusModel);
                                    bleSetRunStatusCmdCallback = null;
                                }
                                break;
                            case CmdConstants.CMD_GET_RUN_STATUS:
                                if (bleGetRunStatusCmdCallback != null) {
                                    RunStatusModel runStatusModel = (RunStatusModel) msg.obj;
                                    bleGetRunStatusCmdCallback.onGetRunStatusCmdResponse(runStatusModel);
                                    bleGetRunStatusCmdCallback = null;
                                }
                                break;
                            case CmdConstants.CMD_GET_BLE_DEV_SAVE_STATUS:
                                if (bleGetBleDevSaveStatusCmdCallback != null) {
                                    // One-shot: the decoded save-status model is delivered and the
                                    // callback is cleared.
                                    GetSaveStatusModel getSaveStatusModel = (GetSaveStatusModel) msg.obj;
                                    bleGetBleDevSaveStatusCmdCallback.onBleGetBleDevSaveStatusCmdResponse(getSaveStatusModel);
                                    bleGetBleDevSaveStatusCmdCallback = null;
                                }
                                break;
                            case CmdConstants.CMD_SET_BLE_DEV_SAVE_STATUS:
                                if (bleSetBleDevSaveStatusCmdCallback != null) {
                                    // Either of these two arg1 values is reported as a parameter
                                    // error. The callback stays set in that branch, so a later
                                    // reply of this code can still reach it.
                                    if ((msg.arg1 == 0x7E) || (msg.arg1 == 0x7F)) {
                                        bleSetBleDevSaveStatusCmdCallback.onFail(SCCode.SCCodeParameterError);
                                    } else {
                                        SaveStatusModel saveStatusModel = (SaveStatusModel) msg.obj;
                                        bleSetBleDevSaveStatusCmdCallback.onBleSetBleDevSaveStatusCmdResponse(saveStatusModel);
                                        bleSetBleDevSaveStatusCmdCallback = null;
                                    }
                                }
                                break;
                            case CmdConstants.CMD_BLE_DEV_SAVING_TIME_LEFT:
                                // 剩余存储时间
                                if (bleSavingTimeLeftCmdCallback != null) {
                                    // arg1 and arg2 are passed through unchanged, and the callback
                                    // stays registered for later updates.
                                    bleSavingTimeLeftCmdCallback.onBleSavingTimeLeftCmdResponse(msg.arg1, msg.arg2);
                                }
                                break;
                            case CmdConstants.CMD_SET_INFO_TO_BLE_DEV:
                                // Not cleared after delivery, so each later reply of this code
                                // reaches the same callback; the get case below behaves the same.
                                if (bleSetUserInfoCmdCallback != null) {
                                    UserIdModel userIdModel = (UserIdModel) msg.obj;
                                    bleSetUserInfoCmdCallback.onSetInfoToBleDevCmdResponse(userIdModel);
                                }
                                break;
                            case CmdConstants.CMD_GET_INFO_FROM_BLE_DEV:
                                if (bleGetInfoFromBleDevCmdCallback != null) {
                                    UserIdModel userIdModel = (UserIdModel) msg.obj;
                                    bleGetInfoFromBleDevCmdCallback.onGetInfoFromBleDevCmdResponse(userIdModel);
                                }
                                break;
                            case CmdConstants.CMD_GET_EVERY_BLK_INFO:
                                if (bleGetEveryBlkInfoCmdCallback != null) {
                                    // arg1 selects the payload: 0x00 carries a BlockInfoModel and
                                    // keeps the callback for further replies, while any other
                                    // value carries a UserInfoModel and ends the request.
                                    if (msg.arg1 == 0x00) {
                                        BlockInfoModel blockInfoModel = (BlockInfoModel) msg.obj;
                                        bleGetEveryBlkInfoCmdCallback.onBleGetEveryBlkInfoCmdResponse(blockInfoModel);
                                    } else {
                                        UserInfoModel userInfoModel = (UserInfoModel) msg.obj;
                                        // Cleared before the call: the reply's handler may already
                                        // ask for block info, which registers the next callback.
                                        BleGetEveryBlkInfoCmdCallback callback = bleGetEveryBlkInfoCmdCallback;
                                        bleGetEveryBlkInfoCmdCallback = null;
                                        callback.onBleGetEveryBlkInfoCmdResponse(userInfoModel);
                                    }
                                }
                                // The same reply also completes a pending set-user-info request
                                // when arg1 is 0x01, so one message can reach both callbacks.
                                if (bleSetUserInfoToBlockCmdCallback != null) {
                                    if (msg.arg1 == 0x01) {
                                        UserInfoModel userInfoModel = (UserInfoModel) msg.obj;
                                        bleSetUserInfoToBlockCmdCallback.onBleSetUserInfoToBlockCmdResponse(userInfoModel);
                                        bleSetUserInfoToBlockCmdCallback = null;
                                    }
                                }
                                break;
                            case CmdConstants.CMD_GET_BLE_DEV_SAVE_BLK_CNT:
                                if (bleGetBleDevSaveBlkCntCmdCallback != null) {
                                    // arg1 is the block count; the callback is cleared after it is
                                    // called.
                                    int blockCount = msg.arg1;
                                    bleGetBleDevSaveBlkCntCmdCallback.onBleGetBleDevSaveBlkCntCmdResponse(blockCount);
                                    bleGetBleDevSaveBlkCntCmdCallback = null;
                                }
                                break;
                            case CmdConstants.CMD_GET_BLK_BAG_CONTENT:
                                // The content callback stays set, so consecutive content replies
                                // all reach it.
                                if (bleGetBlkBagContentCmdCallback != null) {
                                    BlockContentModel blockContentModel = (BlockContentModel) msg.obj;
                                    bleGetBlkBagContentCmdCallback.onBleGetBlkBagContentCmdResponse(blockContentModel);
                                }
                                break;
                            case CmdConstants.CMD_GET_BLK_BAG_RANGE_CONTENT:
                                if (bleGetBlkBagRangeContentCmdCallback != null) {

                                }
                                break;
                            case CmdConstants.CMD_GET_BLE_DEV_VER_INFO:
                                // The version string comes in msg.obj, and the callback is not
                                // cleared.
                                if (bleGetBleDevVerInfoCmdCallback != null) {
                                    String dataVerInfo = (String) msg.obj;
                                    bleGetBleDevVerInfoCmdCallback.onGetBleDevVerInfoCmdResponse(dataVerInfo);
                                }
                                break;
                            case CmdConstants.CMD_GET_BLE_DEV_MAC_ADDRESS:
                                // The MAC string comes in msg.obj, and the callback is not
                                // cleared.
                                if (bleGetBleDevMacAddressCmdCallback != null) {
                                    String macAddress = (String) msg.obj;
                                    bleGetBleDevMacAddressCmdCallback.onGetBleDevMacAddressCmdResponse(macAddress);
                                }
                                break;
                            // Runs for each tick that startTimeoutTimer posts. An empty map or a
                            // missing entry means a reply has already removed the entry, or the
                            // map was replaced by a reconnect, so the check just returns.
                            case HANDLER_CMD_TIMEOUT:
                                String timeOutCmdKey = (String) msg.obj;
                                if (commandTimeOutMap.size() == 0) {
                                    return;
                                }
                                CmdTimeOutModel cmdTimeOutModel = commandTimeOutMap.get(timeOutCmdKey);
                                if (commandTimeOutMap.get(timeOutCmdKey) == null) {
                                    return;
                                }
                                int retryCount = cmdTimeOutModel.getRetryCount();
                                //判断是否超时
                                if (System.currentTimeMillis() - cmdTimeOutModel.getTimeStamp() > DEFAULT_CMD_OVERTIME_LENGTH) {
                                    // Worked example: after the first write, a tick with
                                    // retryCount 0 resends and sets it to 1, then 2, then 3. The
                                    // tick after the third resend reaches this branch and fails
                                    // the command.
                                    if (retryCount >= DEFAULT_CMD_RESEND_COUNT) {
                                        cmdTimeOutModel.getCmdCallback().onFail(SCCode.SCCodeWriteCmdFail);
                                        // 从映射中移除并结束重发
                                        for (Map.Entry<String, CmdTimeOutModel> next : commandTimeOutMap.entrySet()) {
                                            if (timeOutCmdKey.equals(next.getKey())) {
                                                commandTimeOutMap.remove(timeOutCmdKey);
                                                break;
                                            }
                                        }
                                        Log.d(TAG, "超时重发 " + timeOutCmdKey + " 结束");
                                    } else {
                                        //重发指令
                                        retryCount++;
                                        // The count is stored in the same model object that the
                                        // map holds, so the next tick sees the new value.
                                        cmdTimeOutModel.setRetryCount(retryCount);
                                        //重发cmd
                                        mCmdHandler.executeCMD(cmdTimeOutModel.getCmdContent());
                                        Log.d(TAG, "命令超时 " + timeOutCmdKey + " 重复:" + retryCount);

                                    }
                                }

                                break;
                            case CmdConstants.CMD_GET_SAMPLE_RATE:
                                // Both the get and the set sample-rate methods register into this
                                // field. This case delivers arg1 to whichever of them was called
                                // last and clears it.
                                if (bleGetSampleRateCmdCallback != null) {
                                    int sampleRate = msg.arg1;
                                    bleGetSampleRateCmdCallback.onBleSampleRateCmdResponse(sampleRate);
                                    bleGetSampleRateCmdCallback = null;
                                }
                                break;
                            case CmdConstants.CMD_GET_BLE_SERIAL_NUM:
                                if (bleGetBleSerialNumCmdCallback != null) {
                                    // arg1 is passed along with the serial string, and the
                                    // callback stays set.
                                    String serialNum = (String) msg.obj;
                                    bleGetBleSerialNumCmdCallback.onGetBleSerialNumCmdResponse(serialNum, msg.arg1);

                                }
                                break;
                            default:
                                break;
                        }
                    }
                };
                Looper.loop();
            }
        }.start();
    }

    /**
     * 获取单例法则
     *
     * @return BleManager的单例
     */
    public static BleManager getInstance(Context context) {
        // The first caller's context is kept; the context argument of any later call is ignored.
        if (instance == null) {
            instance = new BleManager(context);
        }
        return instance;
    }

    public void startScanBleDevice(BleScanCallback bleScanCallback) {
        // Scans with whichever rule was last set on mBleHandle, which is the constructor's default
        // unless the other overload replaced it.
        mBleHandle.scan(bleScanCallback);
    }

    public void startScanBleDevice(BleScanRuleConfig scanRuleConfig, BleScanCallback bleScanCallback) {
        // The config is stored in the handle, so later calls to the one-argument overload also use
        // it.
        mBleHandle.initScanRule(scanRuleConfig);
        startScanBleDevice(bleScanCallback);
    }

    public void stopScanBleDev() {
        // Stops the current scan on the shared handle.
        mBleHandle.cancelScan();
    }

    public void connectBleDev(BleDevice bleDevice, BleGattCallback bleGattCallback) {
        // Only one user GATT callback is kept. A later connect or setBleGattCallback replaces it,
        // and the wrapper forwards each event to whichever callback is current at that moment.
        mBleGattCallback = bleGattCallback;
        mBleHandle.connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (mBleGattCallback != null) mBleGattCallback.onStartConnect();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (mBleGattCallback != null) mBleGattCallback.onConnectFail(bleDevice, exception);
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Setup runs on the looper thread 100 ms after the connection succeeds. The user's
                // onConnectSuccess is called only after the executor, decoder, timeout map and
                // status model exist, so commands can be sent from inside it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBleDevice = bleDevice;
                        // Subscribes to notifications before the command executor is created.
                        dataNotify();
                        // 创建和配置指令处理器
                        mCmdHandler = new CMDExecuteHandler();
                        mCmdHandler.setHandlerCMDListener(new CMDExecuteHandler.HandlerCMDListener() {
                            @Override
                            public void handleCMD(byte[] bytes) {
                                // Every frame the executor produces is written through writeCmd,
                                // which checks the connection and starts the timeout timer.
                                writeCmd(bytes);
                            }
                        });
                        // 创建和配置指令解码器
                        cmdDecoder = new CmdDecoder(handler);
                        deviceStatus = new DeviceStatusModel();
                        // A fresh map for each connection drops any pending entries from the
                        // previous one, so their later timer ticks find nothing and return.
                        commandTimeOutMap = new ConcurrentHashMap<>();
                        if (mBleGattCallback != null) mBleGattCallback.onConnectSuccess(bleDevice, gatt, status);
                    }
                }, 100);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Disconnect events are only forwarded; no per-connection state is cleared here.
                if (mBleGattCallback != null)
                    mBleGattCallback.onDisConnected(isActiveDisConnected, bleDevice, gatt, status);
            }
        });
    }

    /**
     * Same setup as the BleDevice overload, but the device is given by its MAC address.
     */
    public void connectBleDev(String mac, BleGattCallback bleGattCallback) {
        mBleGattCallback = bleGattCallback;
        mBleHandle.connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (mBleGattCallback != null) mBleGattCallback.onStartConnect();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (mBleGattCallback != null) mBleGattCallback.onConnectFail(bleDevice, exception);
            }

            @Override
            public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Runs the same delayed setup as the BleDevice overload, with the device taken
                // from the success callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBleDevice = bleDevice;
                        dataNotify();
                        mCmdHandler = new CMDExecuteHandler();
                        mCmdHandler.setHandlerCMDListener(new CMDExecuteHandler.HandlerCMDListener() {
                            @Override
                            public void handleCMD(byte[] bytes) {
                                writeCmd(bytes);
                            }
                        });
                        cmdDecoder = new CmdDecoder(handler);
                        deviceStatus = new DeviceStatusModel();
                        commandTimeOutMap = new ConcurrentHashMap<>();
                        if (mBleGattCallback != null) mBleGattCallback.onConnectSuccess(bleDevice, gatt, status);
                    }
                }, 100);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (mBleGattCallback != null)
                    mBleGattCallback.onDisConnected(isActiveDisConnected, bleDevice, gatt, status);
            }
        });
    }


    public void setBleGattCallback(BleGattCallback bleGattCallback) {
        // Swaps the listener that the connect wrappers forward to, without reconnecting.
        mBleGattCallback = bleGattCallback;
    }

    /**
     * Reached only through the executor's listener. If the device is not connected, the frame is
     * dropped and no timer starts, so that command is not resent.
     */
    private void writeCmd(byte[] cmdArray) {

        if (!mBleHandle.isConnected(mBleDevice)) {
            // Guarded because the first command can reach here before its callback is registered.
            if (baseCmdCallback != null)
                baseCmdCallback.onFail(SCCode.SCCodeConnectFailed);
            return;
        }
        // 注意：需要确保这些UUID和mBleDevice在建立连接时已经被正确设置
        mBleHandle.write(mBleDevice, CMD_SERVICE_UUID, CMD_WRITE_UUID, cmdArray, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // Byte 2 of a frame is read as the command code. The same index keys the timeout
                // map and matches replies in dataNotify.
                Log.e(TAG, "onWriteCmd:" + CmdConstants.getCmdName(justWrite[2]) + ":" + HexUtils.formatHexString(justWrite, true) + "  current:" + current + "  total:" + total);

                if (writeAndNotifyCallback != null) {
                    writeAndNotifyCallback.onWrite(justWrite);
                }
                // The timer starts only after a successful write, so timeout age is counted from
                // the write rather than from the handle call.
                startTimeoutTimer(CmdConstants.getCmdName(justWrite[2]));
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.d(TAG, "onWriteFailure: " + exception.getDescription());
                // The failure goes to baseCmdCallback, which is whichever callback was registered
                // last and not necessarily the one for this frame.
                baseCmdCallback.onFail(SCCode.SCCodeWriteCmdFail);
            }
        });
    }

    /**
     * Subscribes to the notify characteristic of mBleDevice. It is called from the post-connect
     * setup, after mBleDevice has been set.
     */
    private void dataNotify() {
        // 注意：需要确保这些UUID和mBleDevice在建立连接时已经被正确设置
        mBleHandle.notify(mBleDevice, CMD_SERVICE_UUID, CMD_NOTIFY_UUID, new BleNotifyCallback() {

            @Override
            public void onNotifySuccess() {
                Log.d(TAG, "onNotifySuccess");
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.d(TAG, "onNotifyFailure" + exception.toString());
                // Reported to the most recently registered callback, when one is set.
                if (baseCmdCallback != null)
                    baseCmdCallback.onFail(SCCode.SCCodeNotifyCmdFail);
            }

            @Override
            public void onCharacteristicChanged(final byte[] data) {
                // 检查数据是否为空或无效
                if (data == null || data.length == 0) {
                    Log.w(TAG, "onCharacteristicChanged: received null or empty data, ignoring");
                    return;
                }

                // 使用线程池来处理数据
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 检查是否包含重发的命令，如果包含则移除
                            for (Map.Entry<String, CmdTimeOutModel> next : commandTimeOutMap.entrySet()) {
                                String cmdKey = next.getKey();
                                if (data.length > 2 && CmdConstants.getCmdName(data[2]).equals(cmdKey)) {
                                    commandTimeOutMap.remove(cmdKey);
                                    break;
                                }
                            }

                            // 解码数据
                            cmdDecoder.decode(data);

                            // 通知回调
                            if (writeAndNotifyCallback != null) {
                                // The raw frame reaches the observer only after the decoder has
                                // handled it.
                                writeAndNotifyCallback.onNotify(data);
                            }
                        } catch (Exception e) {
                            // An exception is logged here instead of leaving the task, so the next
                            // frame is still processed.
                            Log.e(TAG, "Error processing bluetooth data", e);
                        }
                    }
                });
            }
        });

    }

    public void disconnect(BleDevice bleDevice) {
        // The user learns of the result through the forwarded onDisConnected.
        mBleHandle.disconnect(bleDevice);
    }

    public BleHandle getBleHandle() {
        return mBleHandle;
    }

    public void destroy() {
        // Destroys the shared handle, then stops the decoder and executor if a connection ever
        // created them.
        mBleHandle.destroy();
        // 清理资源
        if (cmdDecoder != null) {
            cmdDecoder.stop();
        }
        if (mCmdHandler != null) {
            mCmdHandler.stop();
        }
    }

    /**
     * Every handle method follows this pattern: encode, pass to the executor, register the
     * callback as both the specific and the base callback, then record a timeout entry keyed by
     * the command name with retry count 0. A repeat of the same command before its reply replaces
     * both the callback and the entry. These methods need a completed connection, because
     * mCmdHandler and commandTimeOutMap are created only then.
     */
    public void handleSetTimeStamp(long timeStamp, BleSetTimeStampCmdCallback callback) {
        Log.d(TAG, "handleSetTimeStamp: currentTime:" + timeStamp);
        byte[] cmd = CmdEncoder.cmdSetTimeStamp(timeStamp);
        mCmdHandler.executeCMD(cmd);
        // The callback is registered after executeCMD returns; the same order holds in each handle
        // method.
        bleSetTimestampCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetTimeStamp(BleGetTimestampCmdCallback callback) {
        Log.d(TAG, "handleGetTimeStamp");
        // One-shot: the reply case clears this callback after it converts the value with the
        // factor of 1000.
        byte[] cmd = CmdEncoder.cmdGetTimeStamp();
        mCmdHandler.executeCMD(cmd);
        bleGetTimestampCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleSetRunStatus(RunStatusModel runStatusModel, BleSetRunStatusCmdCallback callback) {
        Log.d(TAG, "handleSetRunStatus");
        // The RunStatusModel is encoded into the frame; the reply returns a decoded
        // RunStatusModel.
        byte[] cmd = CmdEncoder.cmdSetRunStatus(runStatusModel);
        mCmdHandler.executeCMD(cmd);
        bleSetRunStatusCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetRunStatus(BleGetRunStatusCmdCallback callback) {
        Log.d(TAG, "handleGetRunStatus");
        byte[] cmd = CmdEncoder.cmdGetRunStatus();
        mCmdHandler.executeCMD(cmd);
        bleGetRunStatusCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetBleDevSaveStatus(BleGetBleDevSaveStatusCmdCallback callback) {
        Log.d(TAG, "handleSetBleDevSaveStatus");
        // One-shot: its reply case clears the callback after delivery.
        byte[] cmd = CmdEncoder.cmdGetBleDevSaveStatus();
        mCmdHandler.executeCMD(cmd);
        bleGetBleDevSaveStatusCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetBleSampleRate(BleGetSampleRateCmdCallback callback) {
        Log.d(TAG, "handleGetBleDevGetSampleRadio");
        // Shares bleGetSampleRateCmdCallback with the set method below, so only the later of the
        // two is answered.
        byte[] cmd = CmdEncoder.cmdGetSampleRate();
        mCmdHandler.executeCMD(cmd);
        bleGetSampleRateCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleSetBleSampleRate(int setFrequency, BleGetSampleRateCmdCallback callback) {
        Log.d(TAG, "handleSetBleDevGetSampleRadio");
        // The frequency is encoded into the frame, and the callback goes into the same field that
        // the get method uses.
        byte[] cmd = CmdEncoder.cmdSetSampleRate(setFrequency);
        mCmdHandler.executeCMD(cmd);
        bleGetSampleRateCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleSetBleDevSaveStatus(SaveStatusModel saveStatusModel, BleSetBleDevSaveStatusCmdCallback callback) {
        Log.d(TAG, "handleSetBleDevSaveStatus");
        // On a parameter-error reply this callback stays set; otherwise it is cleared after
        // delivery.
        byte[] cmd = CmdEncoder.cmdSetBleDevSaveStatus(saveStatusModel);
        mCmdHandler.executeCMD(cmd);
        bleSetBleDevSaveStatusCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleSetInfoToBleDev(UserIdModel infoModel, BleSetInfoToBleDevCmdCallback callback) {
        Log.d(TAG, "handleSetInfoToBleDev ");
        // The callback stays set after its first reply, so later replies of this code also reach
        // it.
        byte[] cmd = CmdEncoder.cmdSetInfoToBleDev(infoModel);
        mCmdHandler.executeCMD(cmd);
        bleSetUserInfoCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetInfoFromBleDev(BleGetInfoFromBleDevCmdCallback callback) {
        Log.d(TAG, "handleGetInfoFromBleDev ");
        // Not cleared by its reply case, so later replies of this code also reach this callback.
        byte[] cmd = CmdEncoder.cmdGetInfoToBleDev();
        mCmdHandler.executeCMD(cmd);
        bleGetInfoFromBleDevCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetBleDevSaveBlkCnt(BleGetBleDevSaveBlkCntCmdCallback callback) {
        Log.d(TAG, "handleGetBleDevSaveBlkCnt ");
        // One-shot: the reply passes arg1 as the block count.
        byte[] cmd = CmdEncoder.cmdGetBleDevSaveBlkCnt();
        mCmdHandler.executeCMD(cmd);
        bleGetBleDevSaveBlkCntCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetEveryBlkInfo(int id, int subId, BleGetEveryBlkInfoCmdCallback callback) {
        Log.d(TAG, "handleGetEveryBlkInfo ");
        // id and subId go into the frame. Replies with arg1 0x00 keep the callback, and any other
        // arg1 ends the request.
        byte[] cmd = CmdEncoder.cmdGetEveryBlkInfo(id, subId);
        mCmdHandler.executeCMD(cmd);
        bleGetEveryBlkInfoCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetBlkBagContent(int id, int subId, BleGetBlkBagContentCmdCallback callback) {
        Log.d(TAG, "handleGetBleDevSaveBlkCnt ");
        // The content callback is not cleared, so every content reply goes to the last one
        // registered.
        byte[] cmd = CmdEncoder.cmdGetBlkBagContent(id, subId);
        mCmdHandler.executeCMD(cmd);
        bleGetBlkBagContentCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetBleDevVerInfo(BleGetBleDevVerInfoCmdCallback callback) {
        Log.d(TAG, "handleGetBleDevVerInfo ");
        // The callback stays set after the version reply.
        byte[] cmd = CmdEncoder.cmdGetBleDevVerInfo();
        mCmdHandler.executeCMD(cmd);
        bleGetBleDevVerInfoCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetBleDevMacAddress(BleGetBleDevMacAddressCmdCallback callback) {
        Log.d(TAG, "handleGetBleDevMacAddress ");
        // The callback stays set after the MAC reply.
        byte[] cmd = CmdEncoder.cmdGetBleDevMacAddress();
        mCmdHandler.executeCMD(cmd);
        bleGetBleDevMacAddressCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleGetBleSerialNum(SerialNumCode type, BleGetBleSerialNumCmdCallback callback) {
        Log.d(TAG, "HandleGetBleSerialNum ");
        // The SerialNumCode type is encoded into the frame; the reply's arg1 is passed back with
        // the string.
        byte[] cmd = CmdEncoder.cmdGetBleSerialNum(type);
        mCmdHandler.executeCMD(cmd);
        bleGetBleSerialNumCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    public void handleDeviceCheckInfo() {
        // Sends without a callback or a timeout entry, so this command is not resent. The timer
        // that writeCmd starts finds no entry of its own.
        mCmdHandler.executeCMD(CmdEncoder.cmdDeviceCheckInfo());
    }

    public void handleDongleAndBaseConnectionStatus(BleDongleAndBaseConnectionCmdCallback bleDongleAndBaseConnectionCmdCallback) {
        Log.d(TAG, "handleDongleAndBaseConnectionStatus ");
        byte[] cmd = CmdEncoder.cmdDongleAndBaseConnectionStatus();
        mCmdHandler.executeCMD(cmd);
        // The reply also updates deviceStatus and notifies the status listener before this
        // one-shot callback is called and cleared.
        this.bleDongleAndBaseConnectionCmdCallback = bleDongleAndBaseConnectionCmdCallback;
        baseCmdCallback = bleDongleAndBaseConnectionCmdCallback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, bleDongleAndBaseConnectionCmdCallback));
    }

    public void handleBleDevBatAndMemInfo(BleDevBatAndMenCmdCallback bleDevBatAndMenCmdCallback) {
        Log.d(TAG, "handleBleDevBatAndMemInfo ");
        byte[] cmd = CmdEncoder.cmdBleDevBatAndMemInfo();
        mCmdHandler.executeCMD(cmd);
        // The reply also stores battery and memory percentages in deviceStatus.
        this.bleDevBatAndMenCmdCallback = bleDevBatAndMenCmdCallback;
        baseCmdCallback = bleDevBatAndMenCmdCallback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, bleDevBatAndMenCmdCallback));
    }

    public void centralManagerDidUpdateWaveData(BleWaveDataCmdCallback bleWaveDataCmdCallback) {
        Log.d(TAG, "handleBleDevEcgData ");
        // Only registers a listener and sends nothing. It also becomes baseCmdCallback, so
        // transport failures go to it until another callback is registered; the two methods below
        // behave the same way.
        this.bleWaveDataCmdCallback = bleWaveDataCmdCallback;
        baseCmdCallback = bleWaveDataCmdCallback;
    }

    public void centralManagerDidUpdateDevStatus(BleDeviceStatusUpdateCallback bleDeviceStatusUpdateCallback){
        Log.d(TAG, "centralManagerDidUpdateDevStatus ");
        // The listener receives the shared deviceStatus object on both status and battery/memory
        // replies.
        this.bleDeviceStatusUpdateCallback = bleDeviceStatusUpdateCallback;
        baseCmdCallback = bleDeviceStatusUpdateCallback;
    }

    public void centralManagerDidUpdateDevSaveTime(BleSavingTimeLeftCmdCallback bleSavingTimeLeftCmdCallback){
        Log.d(TAG, "centralManagerDidUpdateDevStatus ");
        // The listener is called with arg1 and arg2 of each saving-time reply.
        this.bleSavingTimeLeftCmdCallback = bleSavingTimeLeftCmdCallback;
        baseCmdCallback = bleSavingTimeLeftCmdCallback;
    }

    public void handleSetUserInfoToBleDev(UserInfoModel userInfoModel, BleSetUserInfoToBlockCmdCallback callback) {
        Log.d(TAG, "handleSetUserInfoToBleDev ");
        // Its reply is delivered only from the CMD_GET_EVERY_BLK_INFO case, and only when arg1 is
        // 0x01.
        byte[] cmd = CmdEncoder.cmdSetUserInfoBlkInfo(userInfoModel);
        mCmdHandler.executeCMD(cmd);
        bleSetUserInfoToBlockCmdCallback = callback;
        baseCmdCallback = callback;
        commandTimeOutMap.put(CmdConstants.getCmdName(cmd[2]), new CmdTimeOutModel(cmd, 0, callback));
    }

    private void startTimeoutTimer(final String cmd) {
        // Each call creates a new Timer for a single tick 2000 ms later. The tick only posts a
        // message, so the map is checked and resends happen on the looper thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                message.what = HANDLER_CMD_TIMEOUT;
                message.obj = cmd;
                handler.sendMessage(message);
            }
        }, DEFAULT_CMD_OVERTIME_LENGTH);
    }

    public void setWriteAndNotifyCallback(BleCmdWriteAndNotifyCallback writeAndNotifyCallback) {
        // Set or replace the observer at any time; passing null stops the raw frame reports.
        this.writeAndNotifyCallback = writeAndNotifyCallback;
    }

}
