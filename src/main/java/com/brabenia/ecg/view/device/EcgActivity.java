/*
 * Runs the ECG monitoring screen for a connected Bluetooth recorder. It shows the live waveform,
 * heart rate, battery, memory, signal and elapsed recording time, and it starts or ends a
 * recording. After a connection, initData and initActiveEcg register device listeners and read the
 * run status; that response sets the sample rate and registers the wave listener, which decodes,
 * smooths and draws each packet on a single-thread executor. A start runs as a chain of Handler
 * messages, each sent from the previous step's success callback: it reads the save status and
 * block count, may erase stored data, calls the server, writes user info, sends the clock, starts
 * the device and sets 24-hour saving. isProceeding and the disabled button keep one chain running
 * at a time, while batteryProgress, curTimeLeft, block and isConnectedBottom come from device
 * callbacks and gate what the button may do.
 */
package com.brabenia.ecg.view.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.obnedor.waveview.WaveView;
import com.lzy.okgo.callback.StringCallback;
import com.galvidor.ecg_algorithm.EcgAlgorithmInterface;
import com.galvidor.ecg_algorithm.bean.RDResult;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bean.DeviceStatusModel;
import com.galvidor.metacorcmdlib.bean.GetSaveStatusModel;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.SaveStatusModel;
import com.galvidor.metacorcmdlib.bean.UserInfoModel;
import com.galvidor.metacorcmdlib.bean.WaveDataModel;
import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleGattCallback;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.callback.BleDeviceStatusUpdateCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveBlkCntCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevVerInfoCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSavingTimeLeftCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetTimeStampCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetUserInfoToBlockCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleWaveDataCmdCallback;
import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.ConnectionStatus;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.constants.SampleRate;
import com.galvidor.metacorcmdlib.constants.SaveMode;
import com.galvidor.metacorcmdlib.utils.HexUtils;
import com.brabenia.ecg.Api;
import com.brabenia.ecg.BleConnectionHandle;
import com.brabenia.ecg.BleConnectionListener;
import com.brabenia.ecg.MainActivity;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.R;
import com.brabenia.ecg.ServiceHelper;
import com.brabenia.ecg.StartDetectionRequest;
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.base.util.LogUtil;
import com.brabenia.ecg.base.util.OnSmartClickListener;
import com.brabenia.ecg.base.util.StackManager;
import com.brabenia.ecg.base.util.notificationlib.Notification0Utils;
import com.brabenia.ecg.device.DeviceUtil;
import com.brabenia.ecg.model.AlertBean;
import com.brabenia.ecg.model.BaseResult0;
import com.brabenia.ecg.model.BindDocRequest;
import com.brabenia.ecg.model.DeviceRecordResult;
import com.brabenia.ecg.view.widget.DialogTheme;
import com.brabenia.ecg.view.widget.EcgSurfaceView;
import com.brabenia.ecg.view.widget.EcgWaveData;
import com.brabenia.ecg.view.widget.ToastTheme;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Most state is package-private fields written from device callbacks, the executor thread and the
 * main thread. The button's text doubles as the start/end mode flag, so changing the Start or End
 * label strings changes which click path runs.
 */
public class EcgActivity extends BaseActivity {
    // Handler消息常量
    private static final int HANDLER_GET_SAVE_STATUS = 4;
    /**
     * Message codes for the handler below. Their numeric order is not the chain order: a start
     * runs 4, then 5, then optionally 6, 7 and 8, then the server calls, then 9, 16, 17 and 18.
     * The values only need to be distinct within this handler.
     */
    private static final int HANDLER_GET_SAVE_BLOCK_COUNT = 5;
    private static final int HANDLER_IN_READ_MODE = 6;
    private static final int HANDLER_REMOVE_DATA = 7;
    private static final int HANDLER_OUT_READ_MODE = 8;
    private static final int HANDLER_WRITE_USER_INFO = 9;
    private static final int HANDLER_SEND_TIMESTAMP = 16;
    private static final int HANDLER_SET_DEVICE_SAMPLE = 17;
    private static final int HANDLER_SET_ACTIVE_ECG = 18;
    private static final String TAG = "EcgActivity";
    
    // 超时时间常量（毫秒）
    private static final int RUN_STATUS_TIMEOUT = 10000; // 10秒

    /**
     * Waveform surface. Each decoded packet reaches it through notifyData from the executor
     * thread, and its sample rate and horizontal speed are set again whenever a run status
     * arrives.
     */
    EcgSurfaceView active_view_ecg;
    Notification0Utils notificationUtils;
    /**
     * tv3 shows elapsed recording time, tv4 signal quality, tv5 battery percentage, tv6 memory
     * percentage, tv66 the stored alert count ("---" after alerts are cleared) and tvHr the
     * smoothed heart rate.
     */
    TextView tv3, tv4, tv5, tv6, tv66, tvHr;
    /**
     * Alert-count row. Tapping it opens AlertListActivity, but onCreate hides it right after
     * setting the listener.
     */
    LinearLayoutCompat lllt;
    TextView tv1,tvSync;
    /**
     * Single start/end button. Its text picks the action in the click handler: the Start label
     * begins the chain and any other text runs the end checks. It stays disabled until the run
     * status is read (or times out or fails) and while a start chain runs.
     */
    private Button btnNext;
    private ImageView ivLeft;

    /**
     * Heart-rate detector fed one sample at a time. It is initialised with 250 or 500 in
     * handleRunStatusResponse and again when the device is docked, so its rate must match the one
     * used to count samples per second.
     */
    private final EcgAlgorithmInterface ecgAlgorithmInterface = new EcgAlgorithmInterface();
    /**
     * Saved block count from the latest save-time report, -1 until the first one arrives. The end
     * flow treats any value under 24, -1 included, as an early stop and asks for confirmation.
     */
    int block = -1;
    /**
     * Seconds left as last reported by the save-time listener, -1 until then. Ending is refused
     * while it is -1 or while 3600 minus this value is under 60.
     */
    int curTimeLeft = -1;
    /**
     * True while device status reports CONNECTED, which the code treats as the device sitting on
     * its base. While it is set, monitoring is reset, the button refuses to act and the
     * elapsed-time label is not updated.
     */
    boolean isConnectedBottom = false;
    /**
     * Set when a start chain begins. startChainEnded, the server error paths and two of the dialog
     * choices clear it. While it is set, further Start taps only log.
     */
    boolean isProceeding = false;
    /**
     * Battery percentage from the latest status report, -1 until the first one. Start needs at
     * least 80, and below 30 the end and upload paths send the user to charge instead.
     */
    int batteryProgress = -1;
    /**
     * Built on the executor thread in the user-info step and passed to the device. The callback's
     * parameter of the same name shadows it.
     */
    private UserInfoModel userInfoModel;

    // 蓝牙回调
    private BleGattCallback mBleGattCallback;
    
    // 运行状态获取标志
    boolean isRunStatusObtained = false;
    /**
     * Separate Handler for the run-status timeout. handler.removeCallbacksAndMessages in onDestroy
     * does not reach it, so onDestroy removes timeoutRunnable from it explicitly.
     */
    private Handler timeoutHandler = new Handler();
    /**
     * Recreated each time the delayed run-status read fires. Both the response and the failure
     * callback remove it from timeoutHandler before acting.
     */
    private Runnable timeoutRunnable;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                          int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Pops this activity from StackManager after the default back handling. The top-left icon pops
     * it without calling super.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StackManager.getStackManager().popActivity(EcgActivity.this);
    }

    /**
     * Single worker thread, so wave packets are decoded, smoothed and drawn strictly in arrival
     * order. onDestroy shuts it down and sets it to null; the wave callback, the save-time
     * listener and the user-info step test for null before using it.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * True until the first wave packet after entry or after a docking reset. That packet switches
     * the button to the End label and enables it.
     */
    boolean isFirst = true;

    /**
     * This registers the wave-data listener. Each packet is decoded, run through the heart-rate
     * algorithm and drawn, and once per second of samples the rate is smoothed and checked for
     * alerts. It is called only once per activity, guarded by isFirstRunStatus.
     */
    void doEcgWave() {
        // Each packet callback only queues work on the executor, so decoding, the heart-rate
        // algorithm and the JSON alert storage run off both the callback thread and the UI thread.
        BleManager.getInstance(MyApplication.getInstance()).centralManagerDidUpdateWaveData(new BleWaveDataCmdCallback() {
            @Override
            public void BleWaveDataCmdResponse(WaveDataModel waveDataModel) {
                {
                    // After onDestroy the field is null, so late packets are dropped here.
                    if (executorService != null) {
                        executorService.execute(new Runnable() {
                            @SuppressLint("NewApi")
                            @Override
                            public void run() {
                                // Posting with a delay to the main-thread handler makes the label
                                // change run on the UI thread. isFirst is cleared only inside that
                                // runnable, so each packet arriving within the 100 ms posts the
                                // same change again, with the same result.
                                if (isFirst) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            btnNext.setText(getString(R.string.EcgMonitoring_End_Monitoring));
                                            btnNext.setEnabled(true);
                                            isFirst = false;
                                        }
                                    }, 100);
                                }
                                // All samples of the packet are collected first and drawn together
                                // by a single notifyData call once the heart-rate work for every
                                // sample is done.
                                ArrayList<EcgWaveData> chunkEcgDataList = new ArrayList<>();
                                // 每个采样点占两个字节（小端）
                                for (int j = 0; j < waveDataModel.getContentArr().length; j = j + 2) {
                                    // Each byte pair forms an unsigned 16-bit value, and
                                    // subtracting 32768 centres it on zero. Bytes 0x10, 0x80 give
                                    // 0x8010 = 32784, drawn as 16. Bytes 0x00, 0x00 give -32768.
                                    float sample = HexUtils.byteArrToIntLE(new byte[]{waveDataModel.getContentArr()[j], waveDataModel.getContentArr()[j + 1]}) - 32768;
                                    chunkEcgDataList.add(new EcgWaveData(0, sample));
                                    // The detector sees every sample in order and returns its
                                    // current rate. HR is overwritten with that raw value on every
                                    // sample and is replaced by a smoothed value only on the
                                    // once-per-second tick below.
                                    RDResult rdResult = ecgAlgorithmInterface.calculateHeartRate(sample, true);
                                    HR = rdResult.iHrRes;
                                    {
                                        // sr is samples per second, with a null or 500 Hz rate
                                        // counted as 500. samplesInSecond wraps to 0 once per sr samples, so
                                        // the smoothing, alert and label code runs once per second
                                        // of signal. At 500 Hz that is at samples 500, 1000, 1500
                                        // and so on.
                                        int sr = (sampleRate == SampleRate.SAMPLE_RATE_250HZ) ? 250 : 500;
                                        samplesInSecond = (samplesInSecond + 1) % sr;
                                        if (samplesInSecond == 0) {
                                            // Smoothing runs only when the raw rate differs from
                                            // the value shown last second. When they are equal,
                                            // hrList is not extended and the shown value is kept.
                                            if (lastHR != HR) {
                                                // With 15 readings stored the window slides: the
                                                // oldest goes out, the newest comes in, and a sorted
                                                // copy drops the 3 lowest and 3 highest and averages
                                                // the middle 9 (indices 3 to 11). Example: sorted
                                                // 60, 61, 62, nine readings of 70, then 90, 95, 99
                                                // gives 630 / 9 = 70. The sums are ints, so
                                                // fractions are truncated.
                                                if (hrList.size() == 15) {
                                                    hrList.remove(0);
                                                    hrList.add(HR);
                                                    List<Float> newHRList = new ArrayList<>();
                                                    newHRList.addAll(hrList);
                                                    // Only the copy is sorted. hrList itself keeps
                                                    // arrival order, so remove(0) always drops the
                                                    // oldest reading.
                                                    Collections.sort(newHRList);
                                                    int sumTemp_s = 0;
                                                    int count_s = 0;
                                                    for (int i = 3; i < (newHRList.size() - 3); i++) {
                                                        sumTemp_s = (int) (sumTemp_s + newHRList.get(i));
                                                        ++count_s;
                                                    }
                                                    HR = sumTemp_s / count_s;
                                                } else {
                                                    hrList.add(HR);
                                                    int sumTemp = 0;
                                                    for (int i = 0; i < hrList.size(); i++) {
                                                        sumTemp = (int) (sumTemp + hrList.get(i));
                                                    }
                                                    HR = sumTemp / hrList.size();
                                                }
                                            }
                                            // lastHR records the value shown for this second,
                                            // smoothed or not, for the comparison on the next
                                            // tick.
                                            lastHR = HR;
                                            // count is seconds of signal. sumA1 and sumA10 add the
                                            // shown rate once per second for the 1-minute and
                                            // 20-minute averages.
                                            count++;
                                            sumA1 = (long) (sumA1 + HR);
                                            sumA10 = (long) (sumA10 + HR);
                                            if (count % 60 == 0) {//等于60时（表示1分钟时候进行判断）
                                                // At most one type-1 alert is built per minute.
                                                // timeString1 is now and timeString2 one minute
                                                // earlier, the span the average covers.
                                                AlertBean alertBean = new AlertBean();
                                                alertBean.type = 1;
                                                alertBean.everntType = getString(R.string.EcgMonitoring_Warning1);
                                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                Date curDate = new Date();
                                                alertBean.timeString1 = formatter.format(curDate);
                                                Calendar cal = Calendar.getInstance();
                                                cal.add(Calendar.MINUTE, -1);
                                                alertBean.timeString2 = formatter.format(cal.getTime());

                                                // The average is over 60 ticks. sumA1 = 2100 gives
                                                // 35, inside 10 to 40, which raises significant
                                                // bradycardia; sumA1 = 9000 gives 150, which raises
                                                // significant tachycardia. An average of 10 or less,
                                                // for example when no rate is detected, raises
                                                // nothing.
                                                if (sumA1 / 60.0 > 10 && sumA1 / 60.0 <= 40) {
                                                    //心电预警：
                                                    // 分钟均值> 10 and ≤40 次/分钟，》心电预警->
                                                    //显著窦性心动过缓（事件内容，例如40次/分钟）
                                                    alertBean.title = getString(R.string.EcgMonitoring_Warning_Significant_Sinus_Bradycardia);
                                                    alertBean.value = getString(R.string.EcgMonitoring_Warning_Event_Content40);
                                                    // Stored alerts are one JSON list. The new alert
                                                    // goes in at index 0, so the list is newest first.
                                                    // An empty store starts a new one-item list.
                                                    Gson gson = new Gson();
                                                    String saveData = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(saveData)) {
                                                        List<AlertBean> alertBeans = gson.fromJson(saveData, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        alertBeans.add(0, alertBean);
                                                        UserMrg.saveAlert(gson.toJson(alertBeans));
                                                    } else {
                                                        List<AlertBean> alertBeans = new ArrayList<>();
                                                        alertBeans.add(alertBean);
                                                        UserMrg.saveAlert(gson.toJson(alertBeans));
                                                    }
                                                }

                                                if (sumA1 / 60.0 >= 150) {
                                                    //心电预警：
                                                    // 分钟均值>= 150  ，》心电预警->显著窦性心动过速（事件内容 150）
                                                    alertBean.title = getString(R.string.EcgMonitoring_Warning_Significant_Sinus_Tachycardia);
                                                    alertBean.value = getString(R.string.EcgMonitoring_Warning_Event_Content150);

                                                    Gson gson = new Gson();
                                                    String saveData = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(saveData)) {
                                                        List<AlertBean> alertBeans = gson.fromJson(saveData, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        alertBeans.add(0, alertBean);
                                                        UserMrg.saveAlert(gson.toJson(alertBeans));
                                                    } else {
                                                        List<AlertBean> alertBeans = new ArrayList<>();
                                                        alertBeans.add(alertBean);
                                                        UserMrg.saveAlert(gson.toJson(alertBeans));
                                                    }
                                                }
                                                // The minute sum is reset whether or not an alert
                                                // was raised, so each minute is judged on its own.
                                                sumA1 = 0;
                                            }
                                            if (count % 1200 == 0) {//等于1200时（表示20分钟时候进行判断）
                                                // The twenty-minute check is built the same way with
                                                // type 2 and a 20-minute window. sumA10 = 156000
                                                // averages 130 and raises sinus tachycardia (120 or
                                                // more); an average of 45 raises sinus bradycardia
                                                // (above 10, at most 50).
                                                AlertBean alertBean = new AlertBean();
                                                alertBean.type = 2;
                                                alertBean.everntType = getString(R.string.EcgMonitoring_Prompt1);

                                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                Date curDate = new Date();
                                                alertBean.timeString1 = formatter.format(curDate);
                                                Calendar cal = Calendar.getInstance();
                                                cal.add(Calendar.MINUTE, -20);
                                                alertBean.timeString2 = formatter.format(cal.getTime());

                                                if (sumA10 / 1200.0 > 10 && sumA10 / 1200.0 <= 50) {
                                                    //窦性心动过缓（事件内容，例如50次/分钟）
                                                    alertBean.title = getString(R.string.EcgMonitoring_Warning_Sinus_Bradycardia);
                                                    alertBean.value = getString(R.string.EcgMonitoring_Warning_Event_Content50);

                                                    Gson gson = new Gson();
                                                    String saveData = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(saveData)) {
                                                        List<AlertBean> alertBeans = gson.fromJson(saveData, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        alertBeans.add(0, alertBean);
                                                        UserMrg.saveAlert(gson.toJson(alertBeans));
                                                    } else {
                                                        List<AlertBean> alertBeans = new ArrayList<>();
                                                        alertBeans.add(alertBean);
                                                        UserMrg.saveAlert(gson.toJson(alertBeans));
                                                    }

                                                }

                                                if (sumA10 / 1200.0 >= 120) {
                                                    //心电预警：
                                                    // 20分钟均值 >=  120，>=120次/分钟，提示->窦性心动过速（事件内容120）
                                                    alertBean.title = getString(R.string.EcgMonitoring_Warning_Sinus_Tachycardia);
                                                    alertBean.value = getString(R.string.EcgMonitoring_Warning_Event_Content120);

                                                    Gson gson = new Gson();
                                                    String saveData = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(saveData)) {
                                                        List<AlertBean> alertBeans = gson.fromJson(saveData, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        alertBeans.add(0, alertBean);
                                                        UserMrg.saveAlert(gson.toJson(alertBeans));
                                                    } else {
                                                        List<AlertBean> alertBeans = new ArrayList<>();
                                                        alertBeans.add(alertBean);
                                                        UserMrg.saveAlert(gson.toJson(alertBeans));
                                                    }

                                                }

                                                // Reset on every 1200th tick, so each 20-minute
                                                // window is judged on its own.
                                                sumA10 = 0;
                                            }
                                            // The labels change on the UI thread. The rate shows
                                            // the integer part of HR, and the alert count is read
                                            // again from storage so it includes any alert just
                                            // saved.
                                            runOnUiThread(new Runnable() {
                                                @SuppressLint("NewApi")
                                                @Override
                                                public void run() {
                                                    tvHr.setText(String.valueOf((int) HR));

                                                    Gson gson = new Gson();
                                                    String saveData = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(saveData)) {
                                                        List<AlertBean> alertBeans = gson.fromJson(saveData, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        // The count is the length of the stored list. With
                                                        // nothing stored, tv66 keeps its current text.
                                                        tv66.setText(alertBeans.size() + "");
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                                // Each packet is drawn after its samples are processed, whether or
                                // not a one-second tick fell inside it.
                                active_view_ecg.notifyData(chunkEcgDataList);
                            }
                        });
                    }
                }

            }

            @Override
            public void onFail(SCCode code) {

            }
        });
    }

    /**
     * Tick counter and running sums used by the wave callback. count is never reset in the code
     * shown, so the 60- and 1200-tick boundaries count from the first tick after entry, across
     * starts and docking.
     */
    long count = 0;
    long sumA1 = 0;
    long sumA10 = 0;

    boolean isLoop = false;
    /**
     * Sample rate from the last run-status read, null before it. Every use treats anything other
     * than 250 Hz, null included, as 500.
     */
    SampleRate sampleRate = null;
    /**
     * Last speed in mm/s from the speed spinner, 25 until one is chosen. handleRunStatusResponse
     * applies it again after setSampleRate so the chosen speed is kept.
     */
    float speedValue = 25;
    boolean isFirst1 = true;
    /**
     * Main-thread handler that drives the start chain. Each case sends one device command and, on
     * success, sends the next message. Most failures call startChainEnded so the button works
     * again, and "连接失败" is also shown on a connect failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Runs after the user info is written. It sends the phone clock in milliseconds,
                // and the log divides by 1000 to show seconds. Success moves on to starting the
                // run.
                case HANDLER_SEND_TIMESTAMP: {
                    //发送时间戳
                    BleManager.getInstance(MyApplication.getInstance()).handleSetTimeStamp(System.currentTimeMillis(), new BleSetTimeStampCmdCallback() {
                        @Override
                        public void onSetTimeStampCmdResponse(long timeStamp) {
                            LogUtil.d("device", "流程10： 发送时间戳:" + DeviceUtil.timeStamp2Date(timeStamp, "") + "  时间戳:" + (timeStamp / 1000));
                            handler.sendEmptyMessage(HANDLER_SET_DEVICE_SAMPLE);
                        }

                        @Override
                        public void onFail(SCCode code) {
                            LogUtil.e(TAG, "发送时间戳失败 - code: " + code.getCode());
                            startChainEnded();
                            if (code.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                                ToastTheme.show("连接失败");

                            }
                        }
                    });

                    break;
                }
                // Starts an ECG run with breathing and acceleration off. The mode in the reply is
                // stored in BleConnectionHandle before the save settings step is sent.
                case HANDLER_SET_DEVICE_SAMPLE: {
                    BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.START, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                        @Override
                        public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                            LogUtil.d("EcgActivity", "流程11： 激活设备：runMode:" + runStatusModel.getMode());
                            // 更新 BleConnectionHandle 中的运行模式
                            BleConnectionHandle.updateCurrentRunMode(runStatusModel.getMode());
                            handler.sendEmptyMessage(HANDLER_SET_ACTIVE_ECG);
                        }

                        @Override
                        public void onFail(SCCode code) {
                            LogUtil.e(TAG, "激活设备失败 - code: " + code.getCode());
                            startChainEnded();
                        }
                    });
                    break;
                }
                // Last step of the chain: automatic saving for 24 hours at 500 Hz. Success shows
                // the activation toast and registers the save-time listener again. isProceeding
                // stays set and the button stays disabled until the first wave packet switches it
                // to End.
                case HANDLER_SET_ACTIVE_ECG: {
                    SaveStatusModel saveStatusModel = new SaveStatusModel();
                    saveStatusModel.setSaveHour(24);
                    saveStatusModel.setSaveMode(SaveMode.AUTO_MODE);
                    saveStatusModel.setSampleRate(SampleRate.SAMPLE_RATE_500HZ);

                    BleManager.getInstance(MyApplication.getInstance()).handleSetBleDevSaveStatus(saveStatusModel, new BleSetBleDevSaveStatusCmdCallback() {
                        @Override
                        public void onBleSetBleDevSaveStatusCmdResponse(SaveStatusModel saveStatusModel) {
                            LogUtil.d("EcgActivity", "流程12 保存状态：" +
                                    " 保存类型:" + saveStatusModel.getSaveMode().getMode() +
                                    "\n 保存起始时间" + saveStatusModel.getStartTimestamp() +
                                    "\n 保存时长:" + saveStatusModel.getSaveHour());
                            ToastTheme.show(getString(R.string.EcgMonitoring_Successful_Activation));
                            centralManagerDidUpdateDevSaveTime();
                        }

                        @Override
                        public void onFail(SCCode code) {
                            LogUtil.e(TAG, "设置保存状态失败 - code: " + code.getCode());
                            startChainEnded();
                            if (code.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                                ToastTheme.show("连接失败");

                            }
                        }
                    });
                    break;
                }
                // Writes the user record built on the executor: nickname, age from the birthday,
                // phone, gender, height and weight both "0", and the serial number as the device
                // id when a record exists. Success moves on to the timestamp step.
                case HANDLER_WRITE_USER_INFO: {
                    LogUtil.d("EcgActivity", "流程9： HANDLER_WRITE_USER_INFO");
                    // A server reply can post this step after onDestroy has dropped the executor.
                    if (executorService == null) break;
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            //写入用户信息
                            userInfoModel = new UserInfoModel();
                            userInfoModel.setName(UserMrg.getNickName());
                            userInfoModel.setAge("" + DeviceUtil.getAgeForBirthday(UserMrg.getBirthDay()));
                            userInfoModel.setPhoneNo(UserMrg.getPhone());
                            userInfoModel.setGender(UserMrg.getSex());
                            userInfoModel.setHeight("0");
                            userInfoModel.setWeight("0");
                            if (BleConnectionHandle.curDeviceRecord != null) {
                                userInfoModel.setAdviceId(BleConnectionHandle.curDeviceRecord.serialNo);
                            }

                            // The device echoes the written record. Only after that is the
                            // timestamp step sent, so the user info always comes before the clock
                            // and the run start.
                            BleManager.getInstance(MyApplication.getInstance()).handleSetUserInfoToBleDev(userInfoModel, new BleSetUserInfoToBlockCmdCallback() {
                                @Override
                                public void onBleSetUserInfoToBlockCmdResponse(UserInfoModel userInfoModel) {

                                    LogUtil.d("EcgActivity", "流程9： 写入用户信息：runMode:" + userInfoModel.getUserInfoStr());
                                    handler.sendEmptyMessage(HANDLER_SEND_TIMESTAMP);
                                }

                                @Override
                                public void onFail(SCCode code) {
                                    LogUtil.e(TAG, "写入用户信息失败 - code: " + code.getCode());
                                    startChainEnded();
                                }
                            });
                        }
                    });
                    break;
                }
                // After the erase, STOP takes the device out of read mode. Success joins the
                // no-data path at startHttpProcess, so both paths reach the server steps the same
                // way.
                case HANDLER_OUT_READ_MODE: {
                    BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                        @Override
                        public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {

                            LogUtil.d("EcgActivity", "流程8： 退出读取状态：runMode:" + runStatusModel.getMode());
                            startHttpProcess();
                        }

                        @Override
                        public void onFail(SCCode code) {
                            LogUtil.e(TAG, "退出读取状态失败 - code: " + code.getCode());
                            startChainEnded();
                        }
                    });
                    break;
                }
                // A count above 0 means recorded data is still on the device, and the user must
                // choose what to do with it. A count of 0 clears stored alerts and goes straight
                // to the server steps.
                case HANDLER_GET_SAVE_BLOCK_COUNT: {
                    //获取设备保存块数量
                    BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevSaveBlkCnt(new BleGetBleDevSaveBlkCntCmdCallback() {
                        @Override
                        public void onBleGetBleDevSaveBlkCntCmdResponse(int saveBlkCnt) {
                            LogUtil.d("EcgActivity", "流程5： 获取设备保存块数量:" + saveBlkCnt);
                            if (saveBlkCnt > 0) {
                                // The callbacks act as follows. onOkClick clears alerts and erases
                                // the device data through read mode. onCancleClick leads to upload
                                // (RecycleActivity) when battery is 30 or more, or to device
                                // management below that. onOtherClick releases the chain and
                                // closes the dialog.
                                DialogTheme.show(getString(R.string.Common_Tips_Title), getString(R.string.EcgMonitoring_Tips_Content),
                                        getString(R.string.EcgMonitoring_Data_Upload), getString(R.string.EcgMonitoring_Delete_Data),
                                        getString(R.string.EcgMonitoring_Cancel), new DialogTheme.OnButtonClick2() {
                                            @Override
                                            public void onOkClick() {
                                                // The stored alerts and the count label are cleared
                                                // before the erase so alerts from the old recording
                                                // do not remain.
                                                UserMrg.saveAlert("");
                                                tv66.setText("---");
                                                handler.sendEmptyMessage(HANDLER_IN_READ_MODE);
                                            }

                                            @Override
                                            public void onCancleClick() {
                                                if (batteryProgress == -1) {
                                                    ToastTheme.show("请等待电量获取成功后再试");
                                                    LogUtil.d("EcgActivity", "请等待电量获取成功后再试");
                                                    return;
                                                }
                                                // Upload needs at least 30%. Below that the dialog's
                                                // OK opens DeviceBindListActivity and closes this
                                                // screen; its cancel does nothing.
                                                if (batteryProgress < 30) {
                                                    LogUtil.d("EcgActivity", "设备电量不足30%，请先充电");
                                                    DialogTheme.showMSg("设备电量不足30%，请充电后到《我的》界面-《设备管理》-点击《上传》上传监测数据", new DialogTheme.OnButtonClick() {
                                                        @Override
                                                        public void onOkClick() {
                                                            LogUtil.d("EcgActivity", "即将跳转到设备管理界面");
                                                            startActivity(new Intent(EcgActivity.this, DeviceBindListActivity.class));
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onCancleClick() {

                                                        }
                                                    });
                                                } else {
                                                    LogUtil.d("EcgActivity", "即将跳转到数据上传界面");
                                                    //上传数据
                                                    isProceeding = false;
                                                    btnNext.setEnabled(true);
                                                    // The upload screen takes over and this one
                                                    // finishes, so the start chain goes no further.
                                                    startActivity(new Intent(EcgActivity.this, RecycleActivity.class));
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onOtherClick(MessageDialog dialog) {
                                                isProceeding = false;
                                                btnNext.setEnabled(true);
                                                dialog.dismiss();
                                            }
                                        });
                            } else {
                                // With no data on the device, alerts are cleared for the new
                                // recording. The label change is posted to the UI thread.
                                UserMrg.saveAlert("");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv66.setText("---");
                                    }
                                });
                                //开启网络请求流程
                                startHttpProcess();
                            }
                        }

                        @Override
                        public void onFail(SCCode code) {
                            LogUtil.e(TAG, "获取设备保存块数量失败 - code: " + code.getCode());
                            startChainEnded();
                            if (code.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                                ToastTheme.show("连接失败");

                            }
                        }
                    });
                    break;
                }

                // Erasing is done from read mode, so read mode is entered first. Success moves to
                // the delete command.
                case HANDLER_IN_READ_MODE: {
                    //进入读取状态
                    BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.READ_MODE, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                        @Override
                        public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                            LogUtil.d("EcgActivity", "流程6： 进入读取状态：runMode:" + runStatusModel.getMode());
                            handler.sendEmptyMessage(HANDLER_REMOVE_DATA);
                        }

                        @Override
                        public void onFail(SCCode code) {
                            LogUtil.e(TAG, "进入读取状态失败 - code: " + code.getCode());
                            startChainEnded();
                        }
                    });
                    break;
                }
                // Delete command: save hours 0, mode DELETE_DATA, rate INVALID. The chain
                // continues only when the reply's save mode is DELETE_DATA.
                case HANDLER_REMOVE_DATA: {
                    SaveStatusModel saveStatusModel = new SaveStatusModel();
                    saveStatusModel.setSaveHour(0);
                    saveStatusModel.setSaveMode(SaveMode.DELETE_DATA);
                    saveStatusModel.setSampleRate(SampleRate.INVALID);
                    BleManager.getInstance(MyApplication.getInstance()).handleSetBleDevSaveStatus(saveStatusModel, new BleSetBleDevSaveStatusCmdCallback() {
                        @Override
                        public void onBleSetBleDevSaveStatusCmdResponse(SaveStatusModel saveStatusModel) {
                            if (saveStatusModel.getSaveMode() == SaveMode.DELETE_DATA) {
                                LogUtil.d("EcgActivity", "流程7： 擦除数据成功：SaveMode:" + SaveMode.DELETE_DATA);
                                handler.sendEmptyMessage(HANDLER_OUT_READ_MODE);
                            }
                        }

                        @Override
                        public void onFail(SCCode code) {
                            LogUtil.e(TAG, "擦除数据失败 - code: " + code.getCode());
                            startChainEnded();
                            if (code.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                                ToastTheme.show("连接失败");

                            }
                        }
                    });
                    break;
                }
                // Save types 0, 1 and 2 all lead to the block count. Any other value ends the
                // chain there and re-enables the button, as a failed step does.
                case HANDLER_GET_SAVE_STATUS: {
                    // The save type in the reply picks the next step; start time and time left are
                    // only logged.
                    BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevSaveStatus(new BleGetBleDevSaveStatusCmdCallback() {
                        @Override
                        public void onBleGetBleDevSaveStatusCmdResponse(GetSaveStatusModel getSaveStatusModel) {
                            LogUtil.d("EcgActivity", "流程4： 获取保存状态：" +
                                    " 保存类型:" + getSaveStatusModel.getSaveType() +
                                    "\n 保存起始时间" + getSaveStatusModel.getStartTime() +
                                    "\n 保存剩余时间:" + getSaveStatusModel.getTimeLeft());

                            if (getSaveStatusModel.getSaveType() == 0) {
                                //获取保存块数量
                                handler.sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_COUNT);

                            } else if (getSaveStatusModel.getSaveType() == 1 || getSaveStatusModel.getSaveType() == 2) {
                                //获取保存块数量
                                handler.sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_COUNT);
                            } else {
                                startChainEnded();
                            }
                        }

                        @Override
                        public void onFail(SCCode code) {
                            LogUtil.e(TAG, "获取保存状态失败 - code: " + code.getCode());
                            startChainEnded();
                            if (code.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                                ToastTheme.show("连接失败");

                            }
                        }
                    });

                    break;
                }
            }
        }
    };
    boolean isFirstRunStatus = true;
    boolean isFirst2 = true;

    /**
     * Registers the save-time listener, from initActiveEcg and again when the start chain ends.
     * Each report stores curTimeLeft and asks for the block count, then tv3 shows block × 3600 +
     * 3600 − timeLeft seconds as time. Example: block 2 with 1800 left gives 9000 s. The label is
     * not updated while the device is docked.
     */
    private void centralManagerDidUpdateDevSaveTime() {
        BleManager.getInstance(MyApplication.getInstance()).centralManagerDidUpdateDevSaveTime(new BleSavingTimeLeftCmdCallback() {
            @Override
            public void onBleSavingTimeLeftCmdResponse(int block, int timeLeft) {
                if (executorService == null) return;
                LogUtil.d(TAG, block + "onBleSavingTimeLeftCmdResponse: " + timeLeft + "_" + DeviceUtil.timeStamp2Date(timeLeft * 1000, "HH:mm:ss"));
                curTimeLeft = timeLeft;

                BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevSaveBlkCnt(new BleGetBleDevSaveBlkCntCmdCallback() {
                    @Override
                    public void onBleGetBleDevSaveBlkCntCmdResponse(int saveBlkCnt) {
                        // block is written here on the callback thread and read on the UI thread,
                        // both by the label and by the end-button check.
                        EcgActivity.this.block = saveBlkCnt;
                        runOnUiThread(() -> {
                            if (EcgActivity.this.block != -1 && !EcgActivity.this.isConnectedBottom) {
                                tv3.setText(DeviceUtil.sumSecondToTime(EcgActivity.this.block * 3600 + 3600 - timeLeft));
                            }
                        });
                    }

                    @Override
                    public void onFail(SCCode code) {
                        LogUtil.e(TAG, "获取设备保存块数量失败 - code: " + code.getCode());
                        if (code.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastTheme.show("连接失败");
                                }
                            });
                        }
                    }
                });

            }

            @Override
            public void onFail(SCCode code) {
                LogUtil.e(TAG, "获取设备保存状态失败 - code: " + code.getCode());
            }
        });
    }

    /**
     * Called 200 ms after a connection. In this order it registers the status listener, schedules
     * the run-status read, asks for the device version (only logged) and registers the save-time
     * listener. Only the run-status read has a deadline.
     */
    private void initActiveEcg() {
        BleManager.getInstance(MyApplication.getInstance()).centralManagerDidUpdateDevStatus(new BleDeviceStatusUpdateCallback() {
            @Override
            public void onDeviceStatusUpdated(DeviceStatusModel deviceStatus) {
                // The docked flag is derived again from every status report, so lifting the device
                // off the base clears it on the next report.
                isConnectedBottom = (deviceStatus.getConnectionStatus() == ConnectionStatus.CONNECTED);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // batteryProgress is set on the UI thread, where the click checks read it.
                        batteryProgress = deviceStatus.getBatteryPercentage();
                        tv5.setText(deviceStatus.getBatteryPercentage() + "%");
                        tv6.setText(deviceStatus.getMemoryPercentage() + "%");
                        // On the base, the screen returns to its pre-start state: Start label,
                        // button enabled, isFirst and isProceeding reset so the next packet
                        // switches the label again. The detector is re-initialised at the current
                        // rate, which is 500 unless 250 Hz was read.
                        if (isConnectedBottom) {
                            //设备在底座上充电，自动停止监测
                            LogUtil.d(TAG, "设备在底座上充电，自动停止监测");
                            btnNext.setText(getString(R.string.EcgMonitoring_Start_Monitoring));
                            btnNext.setEnabled(true);
                            isFirst = true;
                            isProceeding = false;
                            ecgAlgorithmInterface.initializeAlgorithm(sampleRate == SampleRate.SAMPLE_RATE_250HZ ? 250 : 500);
                            ToastTheme.show("设备在底座充电中，监测已停止");
                        }
                    }
                });
            }

            @Override
            public void onFail(SCCode code) {
                LogUtil.e(TAG, "获取设备状态失败 - code: " + code.getCode());
            }
        });
        
        // 延迟获取设备运行状态
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "延迟获取设备运行状态");
                
                // 10秒超时机制：如果指定时间内未获取到运行状态，自动启用开始按钮
                timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // If neither callback has arrived by then, the button is enabled and a
                        // dialog with no cancel leaves finish() as the only way on.
                        if (!isRunStatusObtained) {
                            LogUtil.w(TAG, "运行状态获取超时，自动启用开始按钮");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    isRunStatusObtained = true;
                                    btnNext.setText(getString(R.string.EcgMonitoring_Start_Monitoring));
                                    btnNext.setEnabled(true);

                                    DialogTheme.showMSgNotCancel("设备状态获取超时，退出界面重新进入", new DialogTheme.OnButtonClick() {
                                        @Override
                                        public void onOkClick() {
                                            finish();
                                        }

                                        @Override
                                        public void onCancleClick() {

                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                timeoutHandler.postDelayed(timeoutRunnable, RUN_STATUS_TIMEOUT);
                
                // A successful reply cancels the timeout and hands the model to
                // handleRunStatusResponse, which sets the rate and enables the button.
                BleManager.getInstance(MyApplication.getInstance()).handleGetRunStatus(new BleGetRunStatusCmdCallback() {
                    @Override
                    public void onGetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                        // 成功获取运行状态，取消超时任务
                        if (timeoutRunnable != null) {
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                        }
                        handleRunStatusResponse(runStatusModel);
                    }

                    @Override
                    public void onFail(SCCode code) {
                        LogUtil.e(TAG, "获取运行状态失败 - code: " + code.getCode());
                        
                        // 取消超时任务
                        if (timeoutRunnable != null) {
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                        }
                        
                        // 失败时也启用开始按钮
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isRunStatusObtained = true;
                                btnNext.setText(getString(R.string.EcgMonitoring_Start_Monitoring));
                                btnNext.setEnabled(true);
                                ToastTheme.show("设备状态获取失败，但仍可尝试开始监测");
                            }
                        });
                    }
                });
            }
        }, 200); // 延迟200ms执行

        // The version reply is only logged; neither path changes any state.
        BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevVerInfo(new BleGetBleDevVerInfoCmdCallback() {
            @Override
            public void onGetBleDevVerInfoCmdResponse(String version) {
                LogUtil.d("device", "设备版本号：" + version);
            }

            @Override
            public void onFail(SCCode code) {
                LogUtil.e(TAG, "获取设备版本号失败 - code: " + code.getCode());
            }
        });

        centralManagerDidUpdateDevSaveTime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_device_ecg);

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true);
        active_view_ecg = findViewById(R.id.active_view_ecg);

        ivLeft = findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StackManager.getStackManager().popActivity(EcgActivity.this);
            }
        });
        notificationUtils = new Notification0Utils(this);
        executorService.execute(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                while (isLoop) {
                    count++;
                    sumA1 = (long) (sumA1 + HR);
                    sumA10 = (long) (sumA10 + HR);
                    if (count % 60 == 0) {//等于60时（表示1分钟时候进行判断）
                        AlertBean alertBean = new AlertBean();
                        alertBean.type = 1;
                        alertBean.everntType = getString(R.string.EcgMonitoring_Warning1);

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate = new Date();
                        alertBean.timeString1 = formatter.format(curDate);
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.MINUTE, -1);
                        alertBean.timeString2 = formatter.format(cal.getTime());

                        if (sumA1 / 60.0 <= 40) {
                            //心电预警：
                            // 分钟均值 <=40 次/分钟，》心电预警->
                            //显著窦性心动过缓（事件内容，例如40次/分钟）
                            alertBean.title = getString(R.string.EcgMonitoring_Warning_Significant_Sinus_Bradycardia);
                            alertBean.value = getString(R.string.EcgMonitoring_Warning_Event_Content40);
                        }

                        if (sumA1 / 60.0 >= 150) {
                            //心电预警：
                            // 分钟均值>= 150  ，》心电预警->显著窦性心动过速（事件内容 150）
                            alertBean.title = getString(R.string.EcgMonitoring_Warning_Significant_Sinus_Tachycardia);
                            alertBean.value = getString(R.string.EcgMonitoring_Warning_Event_Content150);

                        }

                        sumA1 = 0;

                        Gson gson = new Gson();
                        String saveData = UserMrg.getAlert();
                        if (!TextUtils.isEmpty(saveData)) {
                            List<AlertBean> alertBeans = gson.fromJson(saveData, new TypeToken<List<AlertBean>>() {
                            }.getType());
                            alertBeans.add(0, alertBean);
                            UserMrg.saveAlert(gson.toJson(alertBeans));
                        } else {
                            List<AlertBean> alertBeans = new ArrayList<>();
                            alertBeans.add(alertBean);
                            UserMrg.saveAlert(gson.toJson(alertBeans));
                        }
                    }
                    if (count % 1200 == 0) {//等于1200时（表示20分钟时候进行判断）
                        AlertBean alertBean = new AlertBean();
                        alertBean.type = 2;
                        alertBean.everntType = "提示";

                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate = new Date();
                        alertBean.timeString1 = formatter.format(curDate);
                        Calendar cal = Calendar.getInstance();
                        cal.add(Calendar.MINUTE, -20);
                        alertBean.timeString2 = formatter.format(cal.getTime());

                        if (sumA10 / 1200.0 <= 50) {
                            //窦性心动过缓（事件内容，例如50次/分钟）
                            alertBean.title = getString(R.string.EcgMonitoring_Warning_Sinus_Bradycardia);
                            alertBean.value = getString(R.string.EcgMonitoring_Warning_Event_Content50);
                        }

                        if (sumA10 / 1200.0 >= 120) {
                            //心电预警：
                            // 20分钟均值 >=  120，>=120次/分钟，提示->窦性心动过速（事件内容120）
                            alertBean.title = getString(R.string.EcgMonitoring_Warning_Sinus_Tachycardia);
                            alertBean.value = getString(R.string.EcgMonitoring_Warning_Event_Content120);

                        }

                        sumA10 = 0;

                        Gson gson = new Gson();
                        String saveData = UserMrg.getAlert();
                        if (!TextUtils.isEmpty(saveData)) {
                            List<AlertBean> alertBeans = gson.fromJson(saveData, new TypeToken<List<AlertBean>>() {
                            }.getType());
                            alertBeans.add(0, alertBean);
                            UserMrg.saveAlert(gson.toJson(alertBeans));
                        } else {
                            List<AlertBean> alertBeans = new ArrayList<>();
                            alertBeans.add(alertBean);
                            UserMrg.saveAlert(gson.toJson(alertBeans));
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    runOnUiThread(new Runnable() {
                        @SuppressLint("NewApi")
                        @Override
                        public void run() {

                            Gson gson = new Gson();
                            String saveData = UserMrg.getAlert();
                            if (!TextUtils.isEmpty(saveData)) {
                                List<AlertBean> alertBeans = gson.fromJson(saveData, new TypeToken<List<AlertBean>>() {
                                }.getType());
                                tv66.setText(alertBeans.size() + "");
                            }
                        }
                    });
                }
            }
        });

        tvHr = findViewById(R.id.tvHr);

        tv66 = findViewById(R.id.tv66);

        //初始化预警个数
        Gson gson = new Gson();
        // The alert count from earlier sessions is shown at once. With nothing stored, tv66 keeps
        // its layout text.
        String saveData = UserMrg.getAlert();
        if (!TextUtils.isEmpty(saveData)) {
            List<AlertBean> alertBeans = gson.fromJson(saveData, new TypeToken<List<AlertBean>>() {
            }.getType());
            tv66.setText(alertBeans.size() + "");
        }

        lllt = findViewById(R.id.lllt);
        lllt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EcgActivity.this.startActivity(new Intent(EcgActivity.this, AlertListActivity.class));
            }
        });

        lllt.setVisibility(View.GONE);

        tv1 = findViewById(R.id.tv1);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        // 增益
        Spinner spYaxis = findViewById(R.id.sp_yaxis);

        // 走速
        Spinner spSpeed = findViewById(R.id.spSpeed);

        // Gain choices come from a string array of numbers. The label adds "mm/mv", while the raw
        // string is parsed with Float.valueOf for switchEnhance, so each array entry must be a
        // plain number.
        String[] ecgYaxis = getResources().getStringArray(R.array.ecg_yaxis);
        String[] ecgYaxisText = new String[ecgYaxis.length];
        for (int i = 0; i < ecgYaxis.length; i++) {
            ecgYaxisText[i] = ecgYaxis[i] + "mm/mv";
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.simple_spinner_item, R.id.tv_spinner, ecgYaxisText);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        spYaxis.setAdapter(adapter);
        // The second entry is the default gain.
        spYaxis.setSelection(1);
        spYaxis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                active_view_ecg.switchEnhance(Float.valueOf(ecgYaxis[position]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Speed entries are parsed the same way, so they must also be plain numbers. The first
        // entry is the default.
        String[] ecgSpeedValue = getResources().getStringArray(R.array.ecg_speed);

        String[] ecgSpeedValueText = new String[ecgSpeedValue.length];
        for (int i = 0; i < ecgSpeedValue.length; i++) {
            ecgSpeedValueText[i] = ecgSpeedValue[i] + "mm/s";
        }
        ArrayAdapter<String> adapterSpeed = new ArrayAdapter<String>(this,
                R.layout.simple_spinner_item, R.id.tv_spinner, ecgSpeedValueText);
        adapterSpeed.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        spSpeed.setAdapter(adapterSpeed);
        spSpeed.setSelection(0);
        spSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen speed is kept in speedValue so a later run-status read can apply it
                // again after changing the sample rate.
                speedValue = Float.valueOf(ecgSpeedValue[position]);
                active_view_ecg.switchXspeed(speedValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        WaveView wv = findViewById(R.id.wv);
        wv.start();

        // The title line shows the nickname and the serial number, with "---" for either one when
        // it is missing.
        DeviceRecordResult.DeviceRecord deviceRecord = BleConnectionHandle.curDeviceRecord;
        String serialNo = "---";
        if (deviceRecord != null && deviceRecord.serialNo != null) {
            serialNo = deviceRecord.serialNo;
        }

        String nickName = UserMrg.getNickName() != null ? UserMrg.getNickName() : "---";
        tv1.setText(nickName + "    " + serialNo);

        // On success the labels are refreshed and initData reads the run status and registers
        // listeners again, so a reconnect restores the device state. Failure or disconnection
        // closes the screen.
        BleConnectionHandle.setBleConnectionListener(new BleConnectionListener() {
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("NewApi")
                    @Override
                    public void run() {
                        setRssiDataView();
                        btnNext.setText(getString(R.string.EcgMonitoring_Start_Monitoring));
                        LogUtil.i(TAG, "蓝牙连接成功 - 设备: " + bleDevice.getMac() + ", 状态: " + status);
                        initData();
                    }
                });
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A failure report is ignored while the device still counts as connected,
                        // so the screen stays open while a connection exists.
                        if (BleConnectionHandle.curDeviceRecord != null && BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
                            return;
                        }
                        ToastTheme.show("连接失败");

                        LogUtil.e(TAG, "蓝牙连接失败 - 设备: " + bleDevice.getMac() + ", 异常: " + (exception != null ? exception.getDescription() : "exception 为 null"));
                        finish();
                    }
                });
            }

            @Override
            public void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisConnected) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastTheme.show("连接断开");
                        LogUtil.w(TAG, "蓝牙连接断开 - 设备: " + bleDevice.getMac() + ", 状态: " + status + ", 主动断开: " + isActiveDisConnected);
                        // A disconnect always finishes the screen, even when isActiveDisConnected
                        // is true.
                        finish();
                    }
                });
            }
        });

        btnNext = findViewById(R.id.btnNext);
        // Disabled until the run status is read or its timeout or failure path enables it.
        btnNext.setEnabled(false);
        btnNext.setOnClickListener(new OnSmartClickListener() {
            @Override
            public void onSmartClick(View v) {
                // The checks run from the most basic to the most specific: a device record, a live
                // connection, off the base, not still connecting. Only then does the label choose
                // between start and end.
                if (BleConnectionHandle.curDeviceRecord == null) {
                    ToastTheme.show("请先连接设备");
                    LogUtil.d(TAG, "点击心电监测开始按钮：设备未连接");
                    return;
                }
                if (!BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
                    ToastTheme.show("请等待设备连接成功后再试");
                    LogUtil.d(TAG, "点击心电监测开始按钮：请等待设备连接成功后再试");
                    return;
                }
                if (isConnectedBottom) {
                    ToastTheme.show("设备在底座上，请先离开底座再试");
                    LogUtil.d(TAG, "点击心电监测开始按钮：设备在底座上，请先离开底座再试");
                    return;
                }
                // "正在连接中..." is compared against the button's current text, so the check depends
                // on that exact string.
                if ("正在连接中...".equals(btnNext.getText().toString())) {
                    ToastTheme.show("正在连接中,请稍后...");
                    LogUtil.d(TAG, "点击心电监测开始按钮：正在连接中,请稍后...");
                    return;
                }
                // The start path needs the run status (or its timeout or failure), a known battery
                // of at least 80% and no chain in progress. Example: a battery of 75 shows the
                // charge toast and does nothing else. Before the first battery report a tap only
                // logs.
                if (getString(R.string.EcgMonitoring_Start_Monitoring).equals(btnNext.getText().toString())) {
                    // 检查运行状态是否已获取
                    if (!isRunStatusObtained) {
                        ToastTheme.show("请等待设备运行状态获取完成后再试");
                        LogUtil.d(TAG, "点击心电监测开始按钮：请等待设备运行状态获取完成后再试");
                        return;
                    }
                    if (batteryProgress == -1) {
                        LogUtil.d(TAG, "点击心电监测开始按钮：请等待电量获取成功后再试");
                        return;
                    }
                    if (batteryProgress < 80) {
                        ToastTheme.show("设备电量不足80%，请先充电");
                        LogUtil.d(TAG, "点击心电监测开始按钮：设备电量不足80%，请先充电");
                        return;
                    }
                    if (!isProceeding) {
                        isProceeding = true;
                        // Disabled before the first message so a second tap cannot start a
                        // parallel chain, even though isProceeding is also set.
                        btnNext.setEnabled(false);
                        //获取保存状态
                        handler.sendEmptyMessage(HANDLER_GET_SAVE_STATUS);
                    } else {
                        LogUtil.e(TAG, "点击心电监测开始按钮：正在处理中,请稍后...");
                    }
                } else {
                    // 检查必要的状态
                    if (batteryProgress == -1) {
                        LogUtil.d(TAG, "请等待电量获取成功后，再试");
                        return;
                    }
                    // Ending is refused until a save-time report arrives and at least 60 s have
                    // passed. curTimeLeft 3590 gives 10 s and is refused; 3500 gives 100 s and is
                    // allowed.
                    if (curTimeLeft == -1 || (3600 - curTimeLeft) < 60) {
                        ToastTheme.show("一分钟内无法结束监测");
                        LogUtil.d(TAG, "一分钟内无法结束监测");
                        return;
                    }
                    if (batteryProgress < 30) {
                        //设备电量不足30%，先停止设备，然后提示用户充电
                        LogUtil.d(TAG, "设备电量不足30%，请先充电");
                        // STOP is sent without waiting for its reply: the dialog appears and the
                        // label returns to Start at once, whatever the device answers.
                        BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                            @Override
                            public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                LogUtil.d(TAG, "心电监测点击结束监测后停止设备成功");
                            }

                            @Override
                            public void onFail(SCCode code) {

                                LogUtil.e(TAG, "停止设备失败 - code: " + code.getCode());
                            }
                        });

                        DialogTheme.showMSg("设备电量不足30%，请充电后到《我的》界面-《设备管理》-点击《上传》上传监测数据", new DialogTheme.OnButtonClick() {
                            @Override
                            public void onOkClick() {
                                LogUtil.d(TAG, "即将跳转设备管理界面");
                                startActivity(new Intent(EcgActivity.this, DeviceBindListActivity.class));
                                finish();
                            }

                            @Override
                            public void onCancleClick() {

                            }
                        });

                        // The label goes back to Start so the next tap takes the start path. The
                        // button stays enabled.
                        btnNext.setText(getString(R.string.EcgMonitoring_Start_Monitoring));

                        return;
                    }
                    // Fewer than 24 blocks, -1 included, asks for confirmation, and the screen
                    // moves to RecycleActivity only after STOP succeeds. With 24 or more it moves
                    // on directly without sending STOP.
                    if (block < 24) {
                        DialogTheme.show(getString(R.string.Common_Tips_Title), getString(R.string.EcgMonitoring_24_Tips_Content) ,
                                getString(R.string.EcgMonitoring_Continue_Monitoring), getString(R.string.EcgMonitoring_End_Monitoring), new DialogTheme.OnButtonClick() {

                                    @Override
                                    public void onOkClick() {

                                        LogUtil.d(TAG, "用户点击了结束监测按钮并确认了结束");
                                        BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                                            @Override
                                            public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {

                                                LogUtil.d(TAG, "停止设备成功，即将跳转回收界面");
                                                startActivity(new Intent(EcgActivity.this, RecycleActivity.class));
                                                finish();
                                            }

                                            @Override
                                            public void onFail(SCCode code) {

                                                LogUtil.e(TAG, "停止设备失败 - code: " + code.getCode());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancleClick() {
                                    }
                                });
                    } else {
                        LogUtil.d(TAG, "停止设备成功，即将跳转回收界面");
                        startActivity(new Intent(EcgActivity.this, RecycleActivity.class));
                        finish();
                    }
                }
            }
        });

        // When the device is already connected on entry, initData runs directly instead of waiting
        // for onConnectSuccess.
        if (BleConnectionHandle.curDeviceRecord != null && BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
            LogUtil.d(TAG, "设备已连接");
            setRssiDataView();

            initData();
        }

    }

    /**
     * A step of the start chain failed or ended it: a new start may be tapped. Device callbacks
     * arrive off the main thread, so the button is re-enabled on it.
     */
    private void startChainEnded() {
        runOnUiThread(() -> { isProceeding = false; btnNext.setEnabled(true); });
    }

    /**
     * Server part of the start chain, reached from the no-data path and after an erase.
     * clearCacheData for this device and member must return code "200", then saveNewActiveTime
     * must also return "200"; only then does the device part begin with HANDLER_WRITE_USER_INFO.
     * Any other code or an error releases the button and shows the message.
     */
    private void startHttpProcess() {
        if (BleConnectionHandle.curDeviceRecord == null) {
            LogUtil.e(TAG, "startHttpProcess: curDeviceRecord is null");
            return;
        }
        Api.clearCacheData(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The reply is parsed as BaseResult0 and its code is compared as the string "200".
                BaseResult0 baseResult = new Gson().fromJson(result, BaseResult0.class);
                if (!"200".equals(baseResult.code)) {
                    ToastTheme.show("" + baseResult.msg);
                    LogUtil.e(TAG, "点击心电监测开始按钮：清除缓存失败" + baseResult.msg);
                    isProceeding = false;
                    btnNext.setEnabled(true);
                } else {
                    LogUtil.d(TAG, "点击心电监测开始按钮：清除缓存成功");

                    BindDocRequest bindDocRequest = new BindDocRequest();
                    // The user's source value picks the fixed QR string sent with the request: "7"
                    // has its own, and every other value shares the other one.
                    if ("6".equals(UserMrg.getSource())) {
                    bindDocRequest.qrcodeStr = "FbpGlQPGK0c5ZJ6RnB7%3DMAPFLLaBnE82eFJ0o";
                    }else if ("7".equals(UserMrg.getSource())) {
                    bindDocRequest.qrcodeStr = "z3YvVBC621HdWyp7d1WwIz82I1PuE1n1cF2mr";
                    }else {
                    bindDocRequest.qrcodeStr = "FbpGlQPGK0c5ZJ6RnB7%3DMAPFLLaBnE82eFJ0o";
                    }

                    bindDocRequest.memberId = UserMrg.getMemberId();

                    // processingTime is the phone's current time in milliseconds. samplingRate is
                    // 250 only when the last run status reported 250 Hz; null or any other rate
                    // gives 500.
                    long processTime = new Date().getTime();
                    int samplingRate = 500;
                    if (sampleRate != null) {
                        if (sampleRate == SampleRate.SAMPLE_RATE_250HZ) {
                            samplingRate = 250;
                        }
                    }
                    StartDetectionRequest request = new StartDetectionRequest();
                    request.qrcodeStr = bindDocRequest.qrcodeStr;
                    request.detectionTypeStatus = 1;
                    request.processingTime = processTime;
                    request.samplingRate = samplingRate;
                    // The client is described as the device model and the Android release, joined
                    // by "/".
                    request.clientType = Build.MODEL + "/" + Build.VERSION.RELEASE;
                    request.clientVersion = "1.01.21";
                    boolean encryptedState = Api.getEncryptedState();
                    // The flag is 1 when Api reports encryption on, otherwise 0.
                    request.encryptedFlag = encryptedState ? 1 : 0;

                    Api.saveNewActiveTime(new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            BaseResult0 baseResult = new Gson().fromJson(result, BaseResult0.class);
                            if (!"200".equals(baseResult.code)) {
                                ToastTheme.show("" + baseResult.msg);
                                LogUtil.e(TAG, "点击心电监测开始按钮：设置服务器激活失败" + baseResult.msg);
                                isProceeding = false;
                                btnNext.setEnabled(true);
                            } else {
                                LogUtil.e(TAG, "点击心电监测开始按钮：设置服务器激活成功");
                                // This step runs inside a server callback, and the message only
                                // reaches the handler if onDestroy has not cleared it yet.
                                handler.sendEmptyMessage(HANDLER_WRITE_USER_INFO);//写入用户信息
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastTheme.show("" + e.getMessage());
                            LogUtil.e(TAG, "点击心电监测开始按钮：激活失败" + e.getMessage());
                            isProceeding = false;
                            btnNext.setEnabled(true);
                        }
                    }, request);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastTheme.show("" + e.getMessage());
                LogUtil.e(TAG, "点击心电监测开始按钮：清除缓存失败" + e.getMessage());
                isProceeding = false;
                btnNext.setEnabled(true);
            }
        }, BleConnectionHandle.curDeviceRecord.deviceId, UserMrg.getMemberId());

    }

    /**
     * Maps the record's RSSI to a label: below -60 shows poor, -60 through 0 shows good. Example:
     * -65 gives poor and -55 gives good. A value above 0 matches no range, and tv4 keeps its text.
     */
    private void setRssiDataView() {
        if (BleConnectionHandle.curDeviceRecord == null) {
            return;
        }
        if (BleConnectionHandle.curDeviceRecord.rssi <= -90) {
            tv4.setText(getString(R.string.EcgMonitoring_Signal_Poor));
        }
        if (BleConnectionHandle.curDeviceRecord.rssi > -90 && BleConnectionHandle.curDeviceRecord.rssi < -80) {
            tv4.setText(getString(R.string.EcgMonitoring_Signal_Poor));
        }
        if (BleConnectionHandle.curDeviceRecord.rssi >= -80 && BleConnectionHandle.curDeviceRecord.rssi < -70) {
            tv4.setText(getString(R.string.EcgMonitoring_Signal_Poor));
        }
        if (BleConnectionHandle.curDeviceRecord.rssi >= -70 && BleConnectionHandle.curDeviceRecord.rssi < -60) {
            tv4.setText(getString(R.string.EcgMonitoring_Signal_Poor));
        }
        if (BleConnectionHandle.curDeviceRecord.rssi >= -60 && BleConnectionHandle.curDeviceRecord.rssi < -50) {
            tv4.setText(getString(R.string.EcgMonitoring_Signal_Good));
        }
        if (BleConnectionHandle.curDeviceRecord.rssi >= -50 && BleConnectionHandle.curDeviceRecord.rssi <= 0) {
            tv4.setText(getString(R.string.EcgMonitoring_Signal_Good));
        }
    }

    /**
     * 处理运行状态响应
     */
    private void handleRunStatusResponse(RunStatusModel runStatusModel) {
        // The rate is set on the view and the detector before the wave listener is registered at
        // the end, so the first packet is already read at that rate. Any value other than 250 Hz
        // counts as 500.
        sampleRate = runStatusModel.getSampleRate();
        if (sampleRate == SampleRate.SAMPLE_RATE_250HZ) {
            active_view_ecg.setSampleRate(250);
            ecgAlgorithmInterface.initializeAlgorithm(250);
        } else {
            active_view_ecg.setSampleRate(500);
            ecgAlgorithmInterface.initializeAlgorithm(500);
        }
        // Applied after setSampleRate so the user's chosen speed is kept.
        active_view_ecg.switchXspeed(speedValue);
        
        // 标记设备已就绪
        BleConnectionHandle.setConnectionReady(true);

        // 标记运行状态已获取，启用开始按钮
        isRunStatusObtained = true;
        LogUtil.d(TAG, "运行状态获取完成，可以开始监测");
        
        // The Start label and the enabled state are set on the UI thread, since this method runs
        // from the device callback.
        runOnUiThread(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                btnNext.setText(getString(R.string.EcgMonitoring_Start_Monitoring));
                btnNext.setEnabled(true);
            }
        });

        LogUtil.d(TAG, "流程2： 获取运行状态：runMode:" + runStatusModel.getMode() +
                "   type:" + runStatusModel.getType() +
                "\n 呼吸:" + runStatusModel.isBreathe() + " 加速度:" + runStatusModel.isAcceleration() +
                " \n " + runStatusModel.getSampleRate());

        // A device left in read mode is sent STOP. The reply is only logged, and a failure does
        // not change the button state set above.
        if (runStatusModel.getMode() == RunMode.READ_MODE) {
            BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                @Override
                public void onSetRunStatusCmdResponse(RunStatusModel model) {
                    LogUtil.d("device", "流程3： 退出读取状态：runMode:" + runStatusModel.getMode() +
                            "   type:" + runStatusModel.getType() +
                            "\n 呼吸:" + runStatusModel.isBreathe() + " 加速度:" + runStatusModel.isAcceleration() +
                            " \n " + runStatusModel.getSampleRate());
                }

                @Override
                public void onFail(SCCode code) {
                    LogUtil.e(TAG, "退出读取状态失败 - code: " + code.getCode());
                }
            });
        }


        // isFirstRunStatus keeps reconnects from registering a second wave listener.
        if (isFirstRunStatus) {
            isFirstRunStatus = false;
            // The wave listener is registered only after the rate and detector are set above.
            doEcgWave();
        }
    }

    /**
     * The 200 ms delay goes through the main handler, so onDestroy's removeCallbacksAndMessages
     * cancels it if the screen closes first.
     */
    private void initData() {
        handler.postDelayed(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {

                initActiveEcg();

            }
        }, 200);
    }


    /**
     * onDestroy stops the loop flag and interrupts the executor. It drops every pending handler
     * message and delayed runnable, so the chain cannot advance after this. executorService is set
     * to null so that late wave packets and save-time reports skip processing through the null
     * check (BleManager keeps the save-time listener until another screen replaces it). The pending
     * timeout is cancelled and the shared connection state is reset.
     */
    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "=== onDestroy() EcgActivity 开始销毁 ===");
        super.onDestroy();
        isLoop = false;
        executorService.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        executorService = null;
        
        // 清理超时任务
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        // 重置连接状态
        BleConnectionHandle.resetConnectionState();
    }

    /**
     * samplesInSecond counts samples within the current second. lastHR starts at -1 so the first tick always
     * smooths. hrList holds at most 15 smoothed-input readings.
     */
    int samplesInSecond = 0;
    int jj = 0;
    /**
     * Latest rate. During a second it holds the raw detector output; on each tick it holds the
     * smoothed value. It is a float, but the smoothing assigns integer means.
     */
    float HR = 0;
    float lastHR = -1;
    /**
     * Readings kept for smoothing, in arrival order, at most 15; a sorted copy is used for the
     * trimmed mean.
     */
    ArrayList<Float> hrList = new ArrayList<>();

    /**
     * Makes sure a main screen exists before leaving. When the process is reported alive
     * (non-zero) and no MainActivity exists, one is started; when the result is zero, the app's
     * launch intent is started with CLEAR_TOP. Either way this activity is then popped from
     * StackManager.
     */
    void doFinish() {
        LogUtil.d("noti", ServiceHelper.isAppAlive(this, this.getPackageName()) + "onCreate: " + ServiceHelper.isExsitMianActivity(this, MainActivity.class));
        if (ServiceHelper.isAppAlive(this, this.getPackageName()) != 0) {
            if (!ServiceHelper.isExsitMianActivity(this, MainActivity.class)) {
                //如果进程活着但是没有MainActivity
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
        }
        StackManager.getStackManager().popActivity(EcgActivity.this);
    }
}
