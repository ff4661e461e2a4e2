/*
 * Shows the bound device card and lets the user unbind the device, scan for a new one, open the
 * ECG flow or start a manual upload. onResume fills the card from
 * BleConnectionHandle.curDeviceRecord and calls initData when that device is connected. The
 * connection listener registered in onCreate calls initData on a later connect. initData waits one
 * second on mHandler, then sends a batch of BleManager queries. Their callbacks update the labels
 * and the fields batteryProgress, isConnectedBottom and saveStatus. The sync button reads those
 * fields, so its upload checks can only pass once status callbacks have arrived.
 */
package com.brabenia.ecg.view.device;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.githang.statusbar.StatusBarCompat;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bean.DeviceStatusModel;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.UserIdModel;
import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.callback.BleDeviceStatusUpdateCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevMacAddressCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveBlkCntCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevVerInfoCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleSerialNumCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetInfoFromBleDevCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetTimestampCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSavingTimeLeftCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.ConnectionStatus;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.constants.SerialNumCode;
import com.galvidor.metacorcmdlib.utils.LogUtil;
import com.brabenia.ecg.BleConnectionHandle;
import com.brabenia.ecg.BleConnectionListener;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.R;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.base.util.OnSmartClickListener;
import com.brabenia.ecg.device.DeviceUtil;
import com.brabenia.ecg.model.CurrentDetectionResult;
import com.brabenia.ecg.view.widget.DialogTheme;
import com.brabenia.ecg.view.widget.ToastTheme;

public class DeviceBindListActivity extends BaseActivity {

    private Button btnNext, btnNext1;

    TextView tv_device_name;

    CardView cv;

    TextView tvBattery, tvVersion, tvSync, tvMac, tvConn;

    private ImageView ivLeft;

    /**
     * Set by the first btnNext click and cleared only in onResume, so repeated taps before the
     * scan page opens start a single disconnect-and-scan.
     */
    boolean isEntered = false;

    CurrentDetectionResult result;

    /**
     * Mirrors the last status callback: true when the reported ConnectionStatus is CONNECTED.
     * While true, the sync button refuses to upload.
     */
    boolean isConnectedBottom = false;
    /**
     * Battery percentage from the last status callback. -1 means no status has arrived yet, and it
     * is set back to -1 on unbind.
     */
    int batteryProgress = -1;
    long time = 0;
    boolean isFirst = true;
    boolean isFirst1 = true;
    boolean isFirst2 = true;
    /**
     * Set only when a save-status response carries status 1 or 2. Any other status keeps the
     * previous text, and the value starts out empty.
     */
    String saveStatus = "";

    /**
     * The activity owns this handler so onDestroy can cancel the delayed query batch posted by
     * initData and the delayed scan.
     */
    private final Handler mHandler = new Handler();

    /**
     * Binds the views and wires the buttons. It also registers the connection listener in the
     * shared BleConnectionHandle, replacing whatever listener was set there before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device_list);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"),true);
        tv_device_name = findViewById(R.id.tv_device_name);
        tvMac = findViewById(R.id.tvMac);
        tvConn = findViewById(R.id.tvConn);
        TextView tvUnBind = findViewById(R.id.tvUnBind);
        cv = findViewById(R.id.cv);
        tvBattery = findViewById(R.id.tvBattery);
        tvVersion = findViewById(R.id.tvVersion);
        tvSync = findViewById(R.id.tvSync);
        tvSync.setOnClickListener(new OnSmartClickListener() {
            @Override
            public void onSmartClick(View v) {//手工按钮触发上传数据
                //上传前判断：
                //设备已绑定
                //设备已连接
                //没在底座上
                //电量不低于30%
                //设备不在保存中
                if (BleConnectionHandle.curDeviceRecord == null) {
                    ToastTheme.show("请先连接设备");
                    return;
                }
                if (!BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
                    ToastTheme.show("请等待设备连接成功后再试");
                    return;
                }
                if (isConnectedBottom) {
                    ToastTheme.show("设备在底座上，请先离开底座再试");
                    return;
                }
                // No status callback yet, so the battery level is unknown and the tap is silently
                // ignored rather than rejected with a message.
                if (batteryProgress == -1) {
                    return;
                }
                // A level from 0 to 29 blocks the upload. Confirming the dialog closes this page,
                // and cancelling leaves it open with nothing started.
                if (batteryProgress < 30) {
                    DialogTheme.showMSg("设备电量不足30%，请充电后到《我的》界面-《设备管理》-点击《上传》上传监测数据", new DialogTheme.OnButtonClick() {
                        @Override
                        public void onOkClick() {
                            finish();
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });
                    return;
                }
                // The comparison uses the exact text stored by the save-status callback, so this
                // check and that assignment must use the same string.
                if ("正在保存".equals(saveStatus)) {
                    ToastTheme.show("请先结束监测再进行上传");
                    return;
                }

                // Opens the upload page only when every check above has passed, in order: a record
                // exists, it is connected, it is off the base, the battery is known and at least
                // 30, and it is not saving.
                startActivity(new Intent(DeviceBindListActivity.this, RecycleActivity.class));
            }
        });

        tvConn.setOnClickListener(new OnSmartClickListener() {
            @Override
            public void onSmartClick(View v) {
            }
        });

        // Unbinding asks for confirmation first. The card is reset only from the callback passed
        // to deleteDeviceFromService, not right after the dialog closes.
        tvUnBind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogTheme.show(getString(R.string.MyAccount_Device_Disconnect_Title),
                        getString(R.string.MyAccount_Device_Disconnect_Tips),
                        new DialogTheme.OnButtonClick() {
                            @Override
                            public void onOkClick() {
                                // The lambda returns null because the callback type needs a return
                                // value. The UI reset inside it switches to the UI thread itself.
                                BleConnectionHandle.deleteDeviceFromService(() -> {
                                    updateUIAfterDeviceDisconnect();
                                    return null;
                                });
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });
            }
        });

        btnNext = findViewById(R.id.btnNext);
        btnNext1 = findViewById(R.id.btnNext1);

        ivLeft = findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(v -> finish());

        // Scanning for a new device is allowed only when no device record is held, so the user
        // must unbind first.
        btnNext.setOnClickListener(new OnSmartClickListener() {
            @Override
            public void onSmartClick(View v) {
                if (BleConnectionHandle.curDeviceRecord != null) {
                    ToastTheme.show("请先断开设备");
                    return;
                }
                if (isEntered) return;
                isEntered = true;
                //进入扫描页之前就断开所有已连接设备
                BleHandle.getInstance().disconnectAllDevice();
                // The one-second delay gives the disconnect time to take effect before scanning
                // starts. The task is posted on mHandler so onDestroy can still cancel it.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The argument 3 is passed through to DeviceUtil.scan unchanged.
                        DeviceUtil.scan(DeviceBindListActivity.this, 3);
                    }
                }, 1000);
            }
        });
        // Requires a current device record but not a live connection. It opens the ECG flow and
        // closes this page.
        btnNext1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (BleConnectionHandle.curDeviceRecord == null) {
                    ToastTheme.show("请先连接设备");
                    return;
                }
                DeviceUtil.toEcg(DeviceBindListActivity.this);
                finish();
            }
        });

        BleConnectionHandle.setBleConnectionListener(new BleConnectionListener() {
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                runOnUiThread(() -> {
                    // The label text doubles as an "already initialised" flag. If onResume has
                    // already shown the connected text and started initData, a later connect event
                    // does not send a second query batch.
                    if (!getString(R.string.MyAccount_Device_Connected).equals(tvConn.getText().toString())) {
                        tvConn.setText(getString(R.string.MyAccount_Device_Connected));
                        initData();
                    }
                });
            }

            @Override
            public void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisConnected) {
                // Only the label changes on disconnect. The device record, battery level and base
                // flag keep their last values until unbind or the next status callback.
                runOnUiThread(() -> tvConn.setText(getString(R.string.MyAccount_Device_Unconnected)));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
            }
        });

    }


    /**
     * Runs on every return to this page, including coming back from the scan or upload pages, so
     * the card and queries are refreshed each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isFirst1 = true;
        isFirst2 = true;
        // Re-arms the scan button after returning from the scan page.
        isEntered = false;

        // Stops any scan still running before this page reads the connection state.
        BleManager.getInstance(MyApplication.getInstance()).stopScanBleDev();
        if (!isFirst) time = System.currentTimeMillis();
        // Without a device record the card is hidden, and initData is not called here.
        if (BleConnectionHandle.curDeviceRecord != null) {
            cv.setVisibility(View.VISIBLE);
            tv_device_name.setText(getString(R.string.MyAccount_Device_Deviceid) + BleConnectionHandle.curDeviceRecord.serialNo);
            tvMac.setText("MAC:" + BleConnectionHandle.curDeviceRecord.deviceId);
            boolean isConnected = BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId);
            if (isConnected) {
                tvConn.setText(getResources().getString(R.string.MyAccount_Device_Connected));
                initData();
            }
        } else {
            cv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends every query in one delayed batch. The responses arrive independently through
     * callbacks, so the labels can fill in in any order.
     */
    private void initData() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //返回当前运行状态(ECG/QX)
                BleManager.getInstance(MyApplication.getInstance()).handleGetRunStatus(new BleGetRunStatusCmdCallback() {
                    @Override
                    public void onGetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                        LogUtil.d("run", "流程2： " + "获取运行状态：" +
                                "runMode:" + runStatusModel.getMode() + "   type:" + runStatusModel.getType() + "\n" +
                                " 呼吸:" + runStatusModel.isBreathe() + " 加速度:" + runStatusModel.isAcceleration() + " \n "
                                + runStatusModel.getSampleRate());
                        // The first run-status response marks the connection as ready in
                        // BleConnectionHandle. This happens before any mode check, whatever mode
                        // was reported.
                        BleConnectionHandle.setConnectionReady(true);
                        //如果设备的运行状态是正在读取数据，强制停止
                        if (runStatusModel.getMode() == RunMode.READ_MODE) {
                            // A device left in read mode is switched to STOP with ECG type and
                            // both the breathing and acceleration flags off. The result is only
                            // logged.
                            BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                                @Override
                                public void onSetRunStatusCmdResponse(RunStatusModel model) {
                                    LogUtil.d("device", "流程3： " + "退出读取状态：" +
                                            "runMode:" + model.getMode() + "   type:" + model.getType() + "\n" +
                                            " 呼吸:" + model.isBreathe() + " 加速度:" + model.isAcceleration() + " \n "
                                            + model.getSampleRate());

                                }

                                @Override
                                public void onFail(SCCode code) {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(SCCode code) {

                    }
                });
                // 返回设备版本号
                BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevVerInfo(new BleGetBleDevVerInfoCmdCallback() {
                    @Override
                    public void onGetBleDevVerInfoCmdResponse(String string) {
                        LogUtil.d("device", "设备版本号：" + string);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the part after the first colon, or the whole string when
                                // it has none. For example "FW:1.2.3" shows "1.2.3".
                                tvVersion.setText(getString(R.string.MyAccount_Device_Version) + string.substring(string.indexOf(':') + 1));
                            }
                        });

                    }

                    @Override
                    public void onFail(SCCode code) {

                    }
                });
                //返回设备地址
                BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevMacAddress(new BleGetBleDevMacAddressCmdCallback() {
                    @Override
                    public void onGetBleDevMacAddressCmdResponse(String macAddress) {
                        LogUtil.d("device", "Mac地址" + macAddress);
                    }

                    @Override
                    public void onFail(SCCode code) {

                    }
                });
                //返回设备序列号
                BleManager.getInstance(MyApplication.getInstance()).handleGetBleSerialNum(SerialNumCode.SERIAL_NUMBER, new BleGetBleSerialNumCmdCallback() {
                    @Override
                    public void onGetBleSerialNumCmdResponse(String serialNum, int type) {
                        LogUtil.d("device", "SerialNum:" + serialNum + " type:" + type);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Replaces the serial shown by onResume from the stored record
                                // with the one the device reports. This version adds a space after
                                // the label.
                                tv_device_name.setText(getString(R.string.MyAccount_Device_Deviceid) + " " + serialNum);
                            }
                        });

                    }

                    @Override
                    public void onFail(SCCode code) {

                    }
                });
                //返回设备中的用户ID
                BleManager.getInstance(MyApplication.getInstance()).handleGetInfoFromBleDev(new BleGetInfoFromBleDevCmdCallback() {
                    @Override
                    public void onGetInfoFromBleDevCmdResponse(UserIdModel userIdModel) {
                        LogUtil.d("device", "用户ID：" + userIdModel.getUserId());
                    }

                    @Override
                    public void onFail(SCCode code) {

                    }
                });
                //返回设备时间
                BleManager.getInstance(MyApplication.getInstance()).handleGetTimeStamp(new BleGetTimestampCmdCallback() {
                    @Override
                    public void onBleGetTimestampCmdCallback(long timestamp) {
                        LogUtil.d("device", "设备时间:" + DeviceUtil.timeStamp2Date(timestamp, ""));
                    }

                    @Override
                    public void onFail(SCCode code) {

                    }
                });

                BleManager.getInstance(MyApplication.getInstance()).centralManagerDidUpdateDevStatus(new BleDeviceStatusUpdateCallback() {
                    @Override
                    public void onDeviceStatusUpdated(DeviceStatusModel deviceStatusModel) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //设备电量，存储容量，充电状态
                                batteryProgress = deviceStatusModel.getBatteryPercentage();
                                // Battery and memory come from the same status model, so both
                                // percentages refresh together. For example, 80 and 45 are shown
                                // as the battery label with "80%" followed by the capacity label
                                // with "45%".
                                tvBattery.setText(getString(R.string.MyAccount_Device_Battery) + deviceStatusModel.getBatteryPercentage() + "%    " + getString(R.string.MyAccount_Device_Capacity) + deviceStatusModel.getMemoryPercentage() + "%");
                                if (deviceStatusModel.getConnectionStatus() == ConnectionStatus.CONNECTED) {
                                    isConnectedBottom = true;
                                } else {
                                    isConnectedBottom = false;
                                }
                            }
                        });

                    }

                    @Override
                    public void onFail(SCCode code) {

                    }
                });

                //返回存储状态
                BleManager.getInstance(MyApplication.getInstance()).centralManagerDidUpdateDevSaveTime(new BleSavingTimeLeftCmdCallback() {
                    @Override
                    public void onBleSavingTimeLeftCmdResponse(int status, int timeLeft) {
                        // Status 1 marks the device as saving and status 2 as finished. That text
                        // is what the sync button compares against.
                        if (status == 1) saveStatus = "正在保存";
                        else if (status == 2) saveStatus = "保存结束";
                        LogUtil.d("device", "保存状态：" + saveStatus + "   剩余时间" + timeLeft);
                        // Each save-status response also triggers a query of the saved block
                        // count, whose result is only logged.
                        BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevSaveBlkCnt(new BleGetBleDevSaveBlkCntCmdCallback() {
                            @Override
                            public void onBleGetBleDevSaveBlkCntCmdResponse(int count) {
                                LogUtil.d("device", "流程5： " + "获取设备保存块数量:" + count);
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

            }
        }, 1 * 1000);
    }

    /**
     * Resets the card to its unbound state and clears the shared device record. After this the
     * scan button accepts taps again, and the ECG button refuses them.
     */
    private void updateUIAfterDeviceDisconnect() {
        runOnUiThread(() -> {
            cv.setVisibility(View.INVISIBLE);
            // Clearing the shared record here is what later makes onResume hide the card and makes
            // the sync and ECG buttons ask for a device.
            BleConnectionHandle.curDeviceRecord = null;
            isConnectedBottom = false;
            batteryProgress = -1;
            tv_device_name.setText(getString(R.string.MyAccount_Device_Deviceid));
            tvMac.setText("MAC:");
            tvBattery.setText(getString(R.string.MyAccount_Device_Battery));
            tvVersion.setText(getString(R.string.MyAccount_Device_Version));
            tvConn.setText(getString(R.string.MyAccount_Device_Unconnected));
            // Shows the scan button and removes the ECG button from the layout, swapping which
            // entry point is offered.
            btnNext.setVisibility(View.VISIBLE);
            btnNext1.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the query batch, and a scan still waiting to start, if the page closes within
        // their 1000 ms delay. Commands already sent still deliver their callbacks.
        mHandler.removeCallbacksAndMessages(null);
    }


}
