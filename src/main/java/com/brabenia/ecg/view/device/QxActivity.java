/*
 * Runs a five-minute emotion-monitoring session on a connected ECG device. A start checks for data
 * stored on the device and can erase it, registers the session with the server, then drives the
 * device through a chain of Bluetooth commands: each success callback posts the next step to the
 * main-thread handler, and each failure unlocks the start button. Wave packets are decoded on one
 * worker thread, drawn, and fed to a heart-rate algorithm whose minute and ten-minute averages
 * raise stored alerts; the samples are also buffered. When the countdown ends, the buffer is
 * packed and uploaded, and the button's label doubles as the session state throughout.
 */
package com.brabenia.ecg.view.device;

import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.appcompat.widget.LinearLayoutCompat;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.galvidor.ecg_algorithm.ECGResampler;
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
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.base.util.LogUtil;
import com.brabenia.ecg.base.util.OnSmartClickListener;
import com.brabenia.ecg.base.util.StackManager;
import com.brabenia.ecg.base.util.ValidateUtil;
import com.brabenia.ecg.device.DeviceUtil;
import com.brabenia.ecg.model.AlertBean;
import com.brabenia.ecg.model.BaseResult0;
import com.brabenia.ecg.model.BindDocRequest;
import com.brabenia.ecg.model.UploadDataFor24HoursRequest;
import com.brabenia.ecg.view.widget.DialogTheme;
import com.brabenia.ecg.view.widget.EcgSurfaceView1;
import com.brabenia.ecg.view.widget.EcgWaveData;
import com.brabenia.ecg.view.widget.ToastTheme;
import com.brabenia.ecg.view.widget.WaveView1;
import com.ycbjie.notificationlib.NotificationParams;
import com.ycbjie.notificationlib.NotificationUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类的介绍：情绪监测
 */
public class QxActivity extends BaseActivity {
    private static final String TAG = "QxActivity";
    /**
     * Heart-rate algorithm shared by the whole screen. initActiveEcg initializes it with the
     * device rate before it registers the wave callback, so the first sample that reaches
     * calculateHeartRate already finds the algorithm set up for 250 or 500 Hz.
     */
    private final EcgAlgorithmInterface ecgAlgorithmInterface = new EcgAlgorithmInterface();
    /**
     * Stored block count reported by the query in centralManagerDidUpdateDevSaveTime; it stays -1
     * if that query fails or has not answered yet.
     */
    int block = -1;
    /**
     * True while the latest device-status report has connection status CONNECTED. The start button
     * refuses to begin in that state, and its toast tells the user to take the device off its base
     * first.
     */
    boolean isConnectedBottom = false;
    /**
     * Guards against a second start while one is in progress. It is set when the erase chain or
     * the wearing confirmation begins, and cleared by every failure path, by the wearing dialog's
     * cancel and by startChainEnded.
     */
    boolean isProceeding = false;
    /**
     * -1 means no device-status report has arrived yet. Both button states wait for a real value,
     * and a start also needs at least 10 percent.
     */
    int batteryProgress = -1;
    EcgSurfaceView1 active_view_ecg;
    /**
     * Single worker for wave packets, so packets are processed one at a time in arrival order, and
     * the counters, HR and the sample buffer are written from that one thread only. onDestroy
     * shuts it down and sets it to null, and the wave callback checks for null before queuing more
     * work.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Cleared on the main thread 100 ms after a wave packet arrives, together with switching the
     * button to the end-monitoring label and enabling it.
     */
    boolean isFirst = true;
    /**
     * Latest heart rate from the algorithm. It is written on the wave worker and read on the main
     * thread to fill tvHr.
     */
    float HR = 0f;
    /**
     * samplesInSecond counts samples within the current second.
     */
    int samplesInSecond = 0, jj = 0;
    /**
     * Seconds of signal counted by the wave worker. It drives the 60- and 600-second alert windows
     * and doubles as the notification id and PendingIntent request code, so each alert gets its
     * own notification.
     */
    long count = 0;
    /**
     * Running HR sums for the current 60-second and 600-second windows, each reset after its
     * check. Because += on a long with a float truncates the result, the fraction of each added
     * rate is lost; for example, 72.6 adds 72.
     */
    long sumA1 = 0, sumA10 = 0;
    NotificationUtils notificationUtils;
    TextView tv1, tvv;
    TextView tv3, tv4, tvHr, tvBattery, tv5, tv6, tv66, tvSync;
    LinearLayoutCompat lllt;
    CountDownTimer countdownTimer;
    private MediaPlayer mediaPlayer;
    private AssetManager assetManager;
    private ImageView ivLeft;
    private Button btnNext;
    private WaitDialog waitDialog;
    private UserInfoModel userInfoModel;
    private BleGattCallback mBleGattCallback;
    /**
     * Message codes for the main-thread handler. A start runs GET_SAVE_STATUS,
     * GET_SAVE_BLOCK_COUNT, WRITE_USER_INFO, SEND_TIMESTAMP, SET_DEVICE_SAMPLE and then
     * SET_ACTIVE_ECG, each step posting the next from its success callback. IN_READ_MODE,
     * REMOVE_DATA and OUT_READ_MODE form an erase branch that rejoins at WRITE_USER_INFO.
     */
    public static final int HANDLER_GET_SAVE_STATUS = 4;
    public static final int HANDLER_GET_SAVE_BLOCK_COUNT = 5;
    public static final int HANDLER_IN_READ_MODE = 6;
    public static final int HANDLER_REMOVE_DATA = 7;
    public static final int HANDLER_OUT_READ_MODE = 8;
    public static final int HANDLER_WRITE_USER_INFO = 9;
    public static final int HANDLER_SEND_TIMESTAMP = 16;
    public static final int HANDLER_SET_DEVICE_SAMPLE = 17;
    public static final int HANDLER_SET_ACTIVE_ECG = 18;
    public static final int HANDLER_GET_RUN_STATUS = 19;
    /**
     * Recorded samples for upload, centered by subtracting 32768 and narrowed to short. It stays
     * null until the first wave packet after isStarted becomes true. It then grows one sample at a
     * time up to samplesPerSecond * 300, and doUpload replaces it with the resampled array when
     * the rate is 250 Hz.
     */
    short[] shorts;


    /**
     * Registers a listener for the device's saving status and queries its stored block count. Both
     * answers are only logged or kept in block. The one exception is a connection failure on the
     * block-count query, which also shows a toast on the main thread.
     */
    private void centralManagerDidUpdateDevSaveTime() {
        BleManager.getInstance(MyApplication.getInstance())
                .centralManagerDidUpdateDevSaveTime(new BleSavingTimeLeftCmdCallback() {
                    @Override
                    public void onBleSavingTimeLeftCmdResponse(int savingStatus, int timeLeft) {
                        // timeLeft arrives in seconds. It is scaled to milliseconds here only so
                        // it can be formatted as HH:mm:ss for the log.
                        LogUtil.d(TAG, "保存状态回调 - savingStatus: " + savingStatus +
                                ", timeLeft: " + timeLeft +
                                ", 剩余时间: " + DeviceUtil.timeStamp2Date(timeLeft * 1000, "HH:mm:ss"));

                        // Only status 1 (saving) and status 2 (ended) are recognised. Any other
                        // value is logged as a warning and changes nothing.
                        if (savingStatus == 1) {
                            // 正在保存日志
                            LogUtil.i(TAG, "设备状态: 正在保存");
                        } else if (savingStatus == 2) {
                            // 结束记录
                            LogUtil.i(TAG, "设备状态: 保存结束");
                        } else {
                            // 其他未知状态
                            LogUtil.w(TAG, "未知的保存状态: " + savingStatus);
                        }
                    }

                    @Override
                    public void onFail(SCCode code) {
                        LogUtil.e(TAG, "保存状态监听失败 - code: " + code.getCode());
                    }
                });

        BleManager.getInstance(MyApplication.getInstance())
                .handleGetBleDevSaveBlkCnt(new BleGetBleDevSaveBlkCntCmdCallback() {
                    @Override
                    public void onBleGetBleDevSaveBlkCntCmdResponse(int blockCount) {
                        LogUtil.i(TAG, "流程5：获取设备保存块数量成功 - blockCount: " + blockCount);
                        // Left at -1 when this query fails, since the failure branch below does
                        // not touch it.
                        block = blockCount;
                    }

                    @Override
                    public void onFail(SCCode scCode) {
                        LogUtil.e(TAG, "获取设备保存块数量失败 - code: " + scCode.getCode());

                        // 检查是否是连接失败
                        if (scCode.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                            // Only a connection failure is surfaced to the user. Any other failure
                            // code is only logged.
                            LogUtil.e(TAG, "连接失败，准备显示连接失败提示");

                            // 显示连接失败提示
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

    /**
     * Built with the no-argument constructor while the activity is being constructed on the main
     * thread, so it is bound to the main looper. Every chain step, the delayed start timers and
     * the posts from the wave worker therefore run on the UI thread. onDestroy removes all its
     * callbacks and messages, which also cancels a pending 20 s or 23 s timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_SEND_TIMESTAMP://发送时间戳
                    // Sets the device clock to the phone's current epoch milliseconds. The echoed
                    // value is logged both as a date and in seconds, and the chain then moves on
                    // to activation.
                    BleManager.getInstance(MyApplication.getInstance())
                            .handleSetTimeStamp(System.currentTimeMillis(), new BleSetTimeStampCmdCallback() {
                                @Override
                                public void onSetTimeStampCmdResponse(long timeStamp) {
                                    LogUtil.d(TAG, "流程10： 发送时间戳:" + DeviceUtil.timeStamp2Date(timeStamp, "") + "  时间戳:" + timeStamp / 1000);
                                    handler.sendEmptyMessage(HANDLER_SET_DEVICE_SAMPLE);
                                }

                                @Override
                                public void onFail(SCCode scCode) {
                                    LogUtil.e(TAG, "发送时间戳失败 - code: " + scCode.getCode());
                                    // Every failing step in the chain dismisses the loading dialog
                                    // and calls startChainEnded. Without that call isProceeding
                                    // would stay true and the button would stay disabled, so the
                                    // user could never retry.
                                    waitDialog.doDismiss();
                                    startChainEnded();

                                    // 检查是否是连接失败
                                    if (scCode.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                                        ToastTheme.show("连接失败");
                                    }
                                }
                            });
                    break;
                case HANDLER_SET_DEVICE_SAMPLE://激活设备
                    // Starts ECG recording on the device with breathing and acceleration off. The
                    // mode echoed back is stored in BleConnectionHandle before SET_ACTIVE_ECG is
                    // posted, so the shared run mode reads as started from then on.
                    BleManager.getInstance(MyApplication.getInstance())
                            .handleSetRunStatus(
                                    new RunStatusModel(RunMode.START, CheckType.ECG, false, false)
                                    , new BleSetRunStatusCmdCallback() {
                                        @Override
                                        public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                            LogUtil.d(TAG, "流程11： 激活设备成功：runMode:" + runStatusModel.getMode());
                                            BleConnectionHandle.updateCurrentRunMode(runStatusModel.getMode());
                                            handler.sendEmptyMessage(HANDLER_SET_ACTIVE_ECG);
                                        }

                                        @Override
                                        public void onFail(SCCode scCode) {
                                            LogUtil.e(TAG, "激活设备失败 - code: " + scCode.getCode());
                                            waitDialog.doDismiss();
                                            startChainEnded();
                                        }
                                    });
                    break;
                case HANDLER_SET_ACTIVE_ECG:
                    // Last step of the chain: the device is recording, so the loading dialog
                    // closes, a success toast appears and the status text switches to the
                    // preparing message. isProceeding is not cleared here.
                    waitDialog.doDismiss();
                    ToastTheme.show(getString(R.string.EcgMonitoring_Successful_Activation));
                    tvv.setText(getString(R.string.Emotion_Preparing));
                    // The prompt sound is created and played only when no player exists yet, so
                    // only the first activation in this activity plays it.
                    if (mediaPlayer == null) {
                        openAssetMusics();
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A timer left from an earlier session is cancelled first, so two
                            // countdowns never write into tv3 at the same time.
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            // 开启倒计时，单位时间：毫秒
                            countdownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // 这里负责更新UI
                                    tv3.setText(ValidateUtil.timeConversionMinSec((int) (millisUntilFinished / 1000)));
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown ends, recording stops on the device. The
                                    // mode in its reply is recorded; a failure is ignored. The upload
                                    // starts only if samples were captured, and doUpload then
                                    // checks the exact length.
                                    BleManager.getInstance(MyApplication.getInstance())
                                            .handleSetRunStatus(
                                                    new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false)
                                                    , new BleSetRunStatusCmdCallback() {
                                                        @Override
                                                        public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                                            BleConnectionHandle.updateCurrentRunMode(runStatusModel.getMode());
                                                        }

                                                        @Override
                                                        public void onFail(SCCode scCode) {

                                                        }
                                                    });
                                    // Resetting the label ends the session as far as the button
                                    // and doExit are concerned: the next tap is treated as a new
                                    // start, and back closes the screen without a prompt.
                                    btnNext.setText(getString(R.string.Emotion_Start_Monitoring));
                                    if (shorts != null && shorts.length > 0) {
                                        doUpload();
                                    }
                                }
                            };
                            countdownTimer.start();
                            tvv.setText(getString(R.string.Emotion_Monitoring));
                        }
                    }, 23 * 1000);

                    // Recording starts 20 s after activation, and the 300 s countdown starts 3 s
                    // later at 23 s. The buffer therefore has about 303 s to reach its cap of samplesPerSecond *
                    // 300 samples before onFinish calls doUpload, which accepts only that exact
                    // length.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isStarted = true;
                        }
                    }, 20 * 1000);
                    break;
                case HANDLER_GET_SAVE_STATUS://获取设备保存状态
                    // Entry step, posted once the server calls in startMonitoringProcess succeed.
                    // Save types 0, 1 and 2 all continue to the block-count step. Any other type
                    // only dismisses the dialog, and no further step is posted.
                    BleManager.getInstance(MyApplication.getInstance())
                            .handleGetBleDevSaveStatus(new BleGetBleDevSaveStatusCmdCallback() {
                                @Override
                                public void onBleGetBleDevSaveStatusCmdResponse(GetSaveStatusModel getSaveStatusModel) {
                                    LogUtil.d(TAG, "流程4： 获取保存状态： " +
                                            "\n 保存类型:" + getSaveStatusModel.getSaveType() +
                                            "\n 保存起始时间" + getSaveStatusModel.getStartTime() +
                                            "\n 保存剩余时间:" + getSaveStatusModel.getTimeLeft());
                                    if (getSaveStatusModel.getSaveType() == 0) {
                                        sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_COUNT);
                                    } else if (getSaveStatusModel.getSaveType() == 1 || getSaveStatusModel.getSaveType() == 2) {
                                        sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_COUNT);
                                    } else {
                                        waitDialog.doDismiss();
                                    }
                                }

                                @Override
                                public void onFail(SCCode scCode) {
                                    LogUtil.e(TAG, "获取保存状态失败 - code: " + scCode.getCode());
                                    waitDialog.doDismiss();
                                    startChainEnded();

                                    // 检查是否是连接失败
                                    if (scCode.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                                        ToastTheme.show("连接失败");
                                    }
                                }
                            });
                    break;
                case HANDLER_GET_SAVE_BLOCK_COUNT:
                    // Sends no device command of its own and passes straight on to writing the
                    // user info. A start that enters at GET_SAVE_STATUS therefore skips the
                    // read-mode and erase steps.
                    sendEmptyMessage(HANDLER_WRITE_USER_INFO);
                    break;
                case HANDLER_IN_READ_MODE:
                    // Puts the device into read mode, which the erase in REMOVE_DATA needs to
                    // follow. deleteDeviceDataAndStart uses the same order: read mode, erase, then
                    // STOP.
                    BleManager.getInstance(MyApplication.getInstance())
                            .handleSetRunStatus(
                                    new RunStatusModel(RunMode.READ_MODE, CheckType.ECG, false, false)
                                    , new BleSetRunStatusCmdCallback() {
                                        @Override
                                        public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                            LogUtil.d(TAG, "流程6： 进入读取状态：runMode:" + runStatusModel.getMode());
                                            handler.sendEmptyMessage(HANDLER_REMOVE_DATA);
                                        }

                                        @Override
                                        public void onFail(SCCode scCode) {
                                            LogUtil.e(TAG, "进入读取失败 - code: " + scCode.getCode());
                                            waitDialog.doDismiss();
                                            startChainEnded();
                                        }
                                    });
                    break;
                case HANDLER_REMOVE_DATA:
                    // Requests deletion of the data stored on the device; hour 0 and the INVALID
                    // rate are sent with the delete mode. Success is judged from the echoed save
                    // mode.
                    SaveStatusModel saveStatusModel = new SaveStatusModel();
                    saveStatusModel.setSaveHour(0);
                    saveStatusModel.setSaveMode(SaveMode.DELETE_DATA);
                    saveStatusModel.setSampleRate(SampleRate.INVALID);
                    BleManager.getInstance(MyApplication.getInstance())
                            .handleSetBleDevSaveStatus(
                                    saveStatusModel
                                    , new BleSetBleDevSaveStatusCmdCallback() {
                                        @Override
                                        public void onBleSetBleDevSaveStatusCmdResponse(SaveStatusModel saveStatusModel) {
                                            // Only an echoed DELETE_DATA moves on to leaving read
                                            // mode. Any other reply just closes the dialog, and
                                            // the chain stops there.
                                            if (saveStatusModel.getSaveMode() == SaveMode.DELETE_DATA) {
                                                LogUtil.d(TAG, "流程7： 擦除数据成功：SaveMode:" + SaveMode.DELETE_DATA);
                                                handler.sendEmptyMessage(HANDLER_OUT_READ_MODE);
                                            } else {
                                                waitDialog.doDismiss();
                                            }
                                        }

                                        @Override
                                        public void onFail(SCCode scCode) {
                                            LogUtil.e(TAG, "擦除数据失败 - code: " + scCode.getCode());
                                            waitDialog.doDismiss();
                                            startChainEnded();

                                            // 检查是否是连接失败
                                            if (scCode.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                                                ToastTheme.show("连接失败");
                                            }
                                        }
                                    });

                    break;
                case HANDLER_OUT_READ_MODE:
                    // Sending STOP takes the device out of read mode. The chain then rejoins the
                    // normal start path at writing the user info.
                    BleManager.getInstance(MyApplication.getInstance())
                            .handleSetRunStatus(
                                    new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false)
                                    , new BleSetRunStatusCmdCallback() {
                                        @Override
                                        public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                            LogUtil.d(TAG, "流程8： 退出读取状态：runMode:" + runStatusModel.getMode());
                                            handler.sendEmptyMessage(HANDLER_WRITE_USER_INFO);
                                        }

                                        @Override
                                        public void onFail(SCCode scCode) {
                                            LogUtil.e(TAG, "退出读取状态失败 - code: " + scCode.getCode());
                                            waitDialog.doDismiss();
                                            startChainEnded();
                                        }
                                    });
                    break;
                case HANDLER_WRITE_USER_INFO:
                    // Builds the profile written to the device from the stored user. Age is
                    // computed from the birthday, height and weight are sent as "0", and the
                    // device serial is added only when a device record exists. The reply leads to
                    // the timestamp step.
                    userInfoModel = new UserInfoModel();
                    userInfoModel.setName(UserMrg.getNickName());
                    userInfoModel.setAge(DeviceUtil.getAgeForBirthday(UserMrg.getBirthDay()) + "");
                    userInfoModel.setPhoneNo(UserMrg.getPhone());
                    userInfoModel.setGender(UserMrg.getSex());
                    userInfoModel.setHeight("0");
                    userInfoModel.setWeight("0");

                    if (BleConnectionHandle.curDeviceRecord != null)
                        userInfoModel.setAdviceId(BleConnectionHandle.curDeviceRecord.serialNo);

                    BleManager.getInstance(MyApplication.getInstance())
                            .handleSetUserInfoToBleDev(
                                    userInfoModel
                                    , new BleSetUserInfoToBlockCmdCallback() {
                                        @Override
                                        public void onBleSetUserInfoToBlockCmdResponse(UserInfoModel userInfoModel) {
                                            // The user info is written before the timestamp and
                                            // activation steps, so recording only starts on a
                                            // device that already holds this profile.
                                            LogUtil.d(TAG, "流程9： 写入用户信息：runMode:" + userInfoModel.getUserInfoStr());
                                            handler.sendEmptyMessage(HANDLER_SEND_TIMESTAMP);
                                        }

                                        @Override
                                        public void onFail(SCCode scCode) {
                                            LogUtil.e(TAG, "写入用户信息失败 - code: " + scCode.getCode());
                                            waitDialog.doDismiss();
                                            startChainEnded();
                                        }
                                    });

                    break;
                case HANDLER_GET_RUN_STATUS://获取运行状态
                    break;
            }
        }
    };
    /**
     * Separate single thread for doUpload, so packing and sending never wait behind the wave
     * packets queued on executorService.
     */
    ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    boolean isFirst1 = true;
    boolean isFirst2 = true;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back goes through doExit, so during monitoring the user has to confirm before the
        // activity closes instead of leaving at once.
        doExit();
    }

    /**
     * Registers the wave-data callback. Each packet is handed to executorService and split into
     * two-byte samples. Each sample is drawn, run through the heart-rate algorithm, optionally
     * stored in shorts, and counted toward the once-a-second alert checks. The intent built here
     * opens AlertListActivity from any alert notification.
     */
    void doEcgWave() {
        Intent intent = new Intent(this, AlertListActivity.class);
        BleManager.getInstance(MyApplication.getInstance())
                .centralManagerDidUpdateWaveData(new BleWaveDataCmdCallback() {
                    @Override
                    public void BleWaveDataCmdResponse(WaveDataModel waveDataModel) {
                        // Once onDestroy has set the executor to null, later packets are dropped
                        // here.
                        if (executorService != null)
                            executorService.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The button change is posted to the main thread. Several
                                    // packets can post before isFirst flips, and each one sets the
                                    // same label and enabled state.
                                    if (isFirst) {
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                btnNext.setText(getString(R.string.Emotion_End_Monitoring));
                                                btnNext.setEnabled(true);
                                                isFirst = false;
                                            }
                                        }, 100);
                                    }

                                    // The buffer is created only once recording has started, so
                                    // samples from the 20 s warm-up are drawn and analysed but
                                    // never stored.
                                    if (isStarted && shorts == null) {
                                        shorts = new short[0];
                                    }

                                    ArrayList<EcgWaveData> chunkEcgDataList = new ArrayList<>();
                                    // Bytes are consumed in pairs, so a packet of n bytes yields n
                                    // / 2 samples.
                                    for (int i = 0; i < waveDataModel.getContentArr().length; i += 2) {
                                        // The raw value has 32768 as its baseline, and each use
                                        // below subtracts it. For example, a raw value of 32784
                                        // becomes 16, and 32768 becomes 0.
                                        float rawSample = HexUtils.byteArrToIntLE(new byte[]{waveDataModel.getContentArr()[i], waveDataModel.getContentArr()[i + 1]});
                                        int samplesPerSecond;
                                        // Any rate other than 250 Hz is treated as 500 Hz. That
                                        // includes a null sampleRate before the run-status reply,
                                        // so samplesPerSecond must match the rate the algorithm was initialized
                                        // with in initActiveEcg.
                                        if (sampleRate == SampleRate.SAMPLE_RATE_250HZ) {
                                            samplesPerSecond = 250;
                                        } else {
                                            samplesPerSecond = 500;
                                        }

                                        // The view receives the centered value. The first
                                        // EcgWaveData argument is always 0 here.
                                        chunkEcgDataList.add(new EcgWaveData(0, rawSample - 32768f));

                                        // Appends only after the 20 s start delay, and stops at samplesPerSecond
                                        // * 300 samples, which is 300 seconds at the current rate.
                                        // Later samples are still drawn and fed to the heart-rate
                                        // algorithm but are not stored. The float is narrowed to
                                        // short on the way in.
                                        if (isStarted && shorts.length < samplesPerSecond * 300)
                                            shorts = HexUtils.catShortArrays(shorts, new short[]{(short) (rawSample - 32768f)});
                                        // The algorithm receives every sample, stored or not, so
                                        // the heart rate keeps updating after the buffer is full.
                                        // The second argument is always true here.
                                        RDResult rdResult = ecgAlgorithmInterface.calculateHeartRate(rawSample - 32768f, true);
                                        HR = rdResult.iHrRes;
                                        // samplesInSecond counts samples modulo the rate, so the block below
                                        // runs once per samplesPerSecond samples, which is once per second of
                                        // signal. At 250 Hz it runs on every 250th sample.
                                        samplesInSecond = (samplesInSecond + 1) % samplesPerSecond;
                                        // This block runs once per second of signal. At count 60,
                                        // 120, … the minute check runs; at count 600, 1200, … the
                                        // ten-minute check also runs, after the minute check.
                                        if (samplesInSecond == 0) {
                                            count++;
                                            sumA1 += HR;
                                            sumA10 += HR;
                                            // sumA1 / 60.0 is the mean HR over the last 60
                                            // seconds. For example, 60 seconds at HR 35 give 2100
                                            // / 60.0 = 35, which falls in (10, 40] and raises the
                                            // severe-slow alert, while a mean of 150 or more
                                            // raises the severe-fast one. Means of 10 or less, as
                                            // when the algorithm reports 0, raise nothing.
                                            if (count % 60 == 0) {
                                                AlertBean alertBean = new AlertBean();
                                                alertBean.type = 1;
                                                alertBean.everntType = "预警";
                                                // The alert records its window as now and one minute
                                                // earlier. Both times are formatted in the default
                                                // time zone.
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                alertBean.timeString1 = sdf1.format(new Date());
                                                Calendar calendar1 = Calendar.getInstance();
                                                calendar1.add(Calendar.MINUTE, -1); // 向前推移 1 分钟
                                                alertBean.timeString2 = sdf1.format(calendar1.getTime());
                                                if (sumA1 / 60.0 > 10 && sumA1 / 60.0 <= 40) {
                                                    PendingIntent pendingIntent;
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                        // Using count as the request code keeps each alert's
                                                        // PendingIntent distinct, so a later alert does not
                                                        // replace the intent of an earlier notification.
                                                        // From API level S on, the platform requires an
                                                        // explicit mutability flag, so FLAG_IMMUTABLE is
                                                        // used there.
                                                        pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, intent, PendingIntent.FLAG_IMMUTABLE);
                                                    } else {
                                                        pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                    }

                                                    NotificationParams params1 = new NotificationParams()
                                                            .setOngoing(false)
                                                            .setContentIntent(pendingIntent)
                                                            .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);

                                                    alertBean.title = "显著窦性心动过缓";
                                                    alertBean.value = "低于40";
                                                    // Shown with vibration, lights and sound, and with
                                                    // count as its notification id, so alerts stack
                                                    // instead of replacing one another.
                                                    notificationUtils.setNotificationParams(params1);
                                                    notificationUtils.sendNotification((int) count, alertBean.title, alertBean.value, R.drawable.logoo);
                                                    // The alert history is a JSON array kept by UserMrg.
                                                    // The new alert is inserted at index 0, so the list
                                                    // is newest first, and the whole list is parsed and
                                                    // rewritten for every alert.
                                                    Gson gson = new Gson();
                                                    String alert = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(alert)) {
                                                        List<AlertBean> list = gson.fromJson(alert, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        list.add(0, alertBean);
                                                        UserMrg.saveAlert(gson.toJson(list));
                                                    } else {
                                                        List<AlertBean> list = new ArrayList<>();
                                                        list.add(alertBean);
                                                        UserMrg.saveAlert(gson.toJson(list));
                                                    }
                                                }

                                                // Independent of the slow check above. The two
                                                // ranges cannot overlap, so at most one of them
                                                // fires in any minute.
                                                if (sumA1 / 60.0 >= 150) {
                                                    PendingIntent pendingIntent;
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                        pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, intent, PendingIntent.FLAG_IMMUTABLE);
                                                    } else {
                                                        pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                    }

                                                    NotificationParams params1 = new NotificationParams()
                                                            .setOngoing(false)
                                                            .setContentIntent(pendingIntent)
                                                            .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                                                    alertBean.title = "显著窦性心动过速";
                                                    alertBean.value = "高于150";
                                                    notificationUtils.setNotificationParams(params1);
                                                    notificationUtils.sendNotification((int) count, alertBean.title, alertBean.value, R.drawable.logoo);
                                                    Gson gson = new Gson();
                                                    String alert = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(alert)) {
                                                        List<AlertBean> list = gson.fromJson(alert, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        list.add(0, alertBean);
                                                        UserMrg.saveAlert(gson.toJson(list));
                                                    } else {
                                                        List<AlertBean> list = new ArrayList<>();
                                                        list.add(alertBean);
                                                        UserMrg.saveAlert(gson.toJson(list));
                                                    }
                                                }

                                                // Reset after both checks, so the next minute's mean
                                                // starts from zero.
                                                sumA1 = 0;
                                            }

                                            // Same pattern over 600 seconds with wider limits: a
                                            // mean in (10, 50] raises the slow alert, and 120 or
                                            // more raises the fast one. For example, 600 seconds
                                            // at HR 125 give 75000 / 600.0 = 125, which fires the
                                            // fast alert.
                                            if (count % 600 == 0) {
                                                AlertBean alertBean = new AlertBean();
                                                alertBean.type = 2;
                                                alertBean.everntType = "提示";
                                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                alertBean.timeString1 = sdf1.format(new Date());
                                                Calendar calendar1 = Calendar.getInstance();
                                                calendar1.add(Calendar.MINUTE, -10); // 向前推移 10 分钟
                                                alertBean.timeString2 = sdf1.format(calendar1.getTime());
                                                if (sumA10 / 600.0 > 10 && sumA10 / 600.0 <= 50) {
                                                    PendingIntent pendingIntent;
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                        pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, intent, PendingIntent.FLAG_IMMUTABLE);
                                                    } else {
                                                        pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                    }

                                                    NotificationParams params1 = new NotificationParams()
                                                            .setOngoing(false)
                                                            .setContentIntent(pendingIntent)
                                                            .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                                                    alertBean.title = "窦性心动过缓";
                                                    alertBean.value = "低于50";
                                                    notificationUtils.setNotificationParams(params1);
                                                    notificationUtils.sendNotification((int) count, alertBean.title, alertBean.value, R.drawable.logoo);
                                                    Gson gson = new Gson();
                                                    String alert = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(alert)) {
                                                        List<AlertBean> list = gson.fromJson(alert, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        list.add(0, alertBean);
                                                        UserMrg.saveAlert(gson.toJson(list));
                                                    } else {
                                                        List<AlertBean> list = new ArrayList<>();
                                                        list.add(alertBean);
                                                        UserMrg.saveAlert(gson.toJson(list));
                                                    }
                                                }

                                                if (sumA10 / 600.0 >= 120) {
                                                    PendingIntent pendingIntent;
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                                        pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, intent, PendingIntent.FLAG_IMMUTABLE);
                                                    } else {
                                                        pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                    }

                                                    NotificationParams params1 = new NotificationParams()
                                                            .setOngoing(false)
                                                            .setContentIntent(pendingIntent)
                                                            .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                                                    alertBean.title = "窦性心动过速";
                                                    alertBean.value = "高于120";
                                                    notificationUtils.setNotificationParams(params1);
                                                    notificationUtils.sendNotification((int) count, alertBean.title, alertBean.value, R.drawable.logoo);
                                                    Gson gson = new Gson();
                                                    String alert = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(alert)) {
                                                        List<AlertBean> list = gson.fromJson(alert, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        list.add(0, alertBean);
                                                        UserMrg.saveAlert(gson.toJson(list));
                                                    } else {
                                                        List<AlertBean> list = new ArrayList<>();
                                                        list.add(alertBean);
                                                        UserMrg.saveAlert(gson.toJson(list));
                                                    }
                                                }

                                                // sumA10 is reset only here, so it keeps
                                                // accumulating across ten minute-checks.
                                                sumA10 = 0;
                                            }
                                            // Posted once per second of signal. It refreshes the
                                            // shown heart rate, truncated to an integer, and the
                                            // alert count, which is parsed again from storage each
                                            // time. tv66 changes only when some alert is stored.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tvHr.setText(String.valueOf((int) HR));
                                                    Gson gson = new Gson();
                                                    String alert = UserMrg.getAlert();
                                                    if (!TextUtils.isEmpty(alert)) {
                                                        List<AlertBean> list = gson.fromJson(alert, new TypeToken<List<AlertBean>>() {
                                                        }.getType());
                                                        tv66.setText("" + list.size());
                                                    }
                                                }
                                            });
                                        }
                                    }
                                    // Each packet is drawn in one call, after all of its samples
                                    // have been processed.
                                    active_view_ecg.notifyData(chunkEcgDataList);
                                }
                            });
                    }

                    @Override
                    public void onFail(SCCode scCode) {
                        LogUtil.e(TAG, "心电波形数据获取失败 - code: " + scCode.getCode());
                    }
                });
    }

    /**
     * Sample rate from the device's run-status reply, null until that reply arrives. It is written
     * from the run-status callback and read from the wave worker, from doUpload and from the
     * server step in startMonitoringProcess.
     */
    SampleRate sampleRate = null;

    /**
     * Sets up live monitoring once connected. It listens for device status and asks for the run
     * status; the reply sets the rate, initializes the view and the algorithm, and only then
     * registers the wave callback. It also logs the firmware version and registers the save-time
     * listeners. If the run-status query fails, no wave callback is registered and no waves are
     * processed.
     */
    private void initActiveEcg() {
        BleManager.getInstance(MyApplication.getInstance())
                .centralManagerDidUpdateDevStatus(new BleDeviceStatusUpdateCallback() {
                    @Override
                    public void onDeviceStatusUpdated(DeviceStatusModel deviceStatusModel) {
                        // Each report updates the base flag on the callback's thread and the
                        // battery and memory fields on the main thread. This is where
                        // batteryProgress first leaves -1, which unlocks the start button.
                        isConnectedBottom = deviceStatusModel.getConnectionStatus() == ConnectionStatus.CONNECTED;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                batteryProgress = deviceStatusModel.getBatteryPercentage();
                                tv5.setText(deviceStatusModel.getBatteryPercentage() + "%");
                                tvBattery.setText(deviceStatusModel.getBatteryPercentage() + "%");
                                tv6.setText(deviceStatusModel.getMemoryPercentage() + "%");
                            }
                        });
                    }

                    @Override
                    public void onFail(SCCode scCode) {
                        LogUtil.e(TAG, "设备状态监听失败 - code: " + scCode.getCode());
                    }
                });

        BleManager.getInstance(MyApplication.getInstance())
                .handleGetRunStatus(new BleGetRunStatusCmdCallback() {
                    @Override
                    public void onGetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                        // Only SAMPLE_RATE_250HZ selects 250. Every other reply sets up 500 Hz,
                        // which matches the rate checks in doEcgWave and doUpload.
                        sampleRate = runStatusModel.getSampleRate();
                        if (sampleRate == SampleRate.SAMPLE_RATE_250HZ) {
                            active_view_ecg.setSampleRate(250f);
                            ecgAlgorithmInterface.initializeAlgorithm(250);
                        } else {
                            active_view_ecg.setSampleRate(500f);
                            ecgAlgorithmInterface.initializeAlgorithm(500);
                        }
                        // The x speed is applied again after the rate change, using the value last
                        // picked in spSpeed.
                        active_view_ecg.switchXspeed(speedValue);
                        BleConnectionHandle.setConnectionReady(true);
                        LogUtil.d(TAG, "流程2： 获取运行状态： \n  runMode:" + runStatusModel.getMode() +
                                " \n  type:" + runStatusModel.getType() +
                                " \n  呼吸:" + runStatusModel.isBreathe() +
                                " \n  加速度:" + runStatusModel.isAcceleration() +
                                " \n  采样率:" + runStatusModel.getSampleRate());

                        // A device left in read mode is sent STOP. The wave callback is registered
                        // right after, without waiting for that reply.
                        if (runStatusModel.getMode() == RunMode.READ_MODE) {
                            BleManager.getInstance(MyApplication.getInstance())
                                    .handleSetRunStatus(
                                            new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false)
                                            , new BleSetRunStatusCmdCallback() {
                                                @Override
                                                public void onSetRunStatusCmdResponse(RunStatusModel model) {
                                                    LogUtil.d(TAG, "流程3： 退出读取状态： \n  runMode:" + runStatusModel.getMode() +
                                                            " \n  type:" + runStatusModel.getType() +
                                                            " \n  呼吸:" + runStatusModel.isBreathe() +
                                                            " \n  加速度:" + runStatusModel.isAcceleration() +
                                                            " \n  采样率:" + runStatusModel.getSampleRate());
                                                }

                                                @Override
                                                public void onFail(SCCode scCode) {
                                                    LogUtil.e(TAG, "退出读取模式失败 - code: " + scCode.getCode());
                                                }
                                            });
                        }

                        doEcgWave();
                    }

                    @Override
                    public void onFail(SCCode scCode) {
                        LogUtil.e(TAG, "获取运行状态失败 - code: " + scCode.getCode());
                    }
                });


        BleManager.getInstance(MyApplication.getInstance())
                .handleGetBleDevVerInfo(new BleGetBleDevVerInfoCmdCallback() {
                    @Override
                    public void onGetBleDevVerInfoCmdResponse(String version) {
                        LogUtil.d(TAG, "设备版本号：" + version);
                    }

                    @Override
                    public void onFail(SCCode scCode) {
                        LogUtil.e(TAG, "获取设备版本失败 - code: " + scCode.getCode());
                    }
                });
        // Registered last. Its block-count query runs alongside the commands sent above.
        centralManagerDidUpdateDevSaveTime();
    }

    /**
     * The button label holds the session state. With the end-monitoring label, a confirmation
     * dialog appears; its OK sends STOP without waiting for the reply, resets the label and
     * finishes, while cancel leaves the session running. With any other label, the activity
     * finishes at once.
     */
    void doExit() {
        LogUtil.i(TAG, "=== doExit() 用户触发退出流程 ===");
        if (getString(R.string.Emotion_End_Monitoring).equals(btnNext.getText().toString())) {
            DialogTheme.show(getString(R.string.Common_Tips_Title),
                    getString(R.string.Emotion_Monitoring_Tips),
                    getString(R.string.Emotion_Contiune_Monitoring),
                    getString(R.string.Emotion_End_Monitoring),
                    new DialogTheme.OnButtonClick() {
                        @Override
                        public void onOkClick() {
                            LogUtil.i(TAG, "用户确认退出，开始设置设备为空闲状态");
                            BleManager.getInstance(MyApplication.getInstance())
                                    .handleSetRunStatus(
                                            new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false)
                                            , new BleSetRunStatusCmdCallback() {
                                                @Override
                                                public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {

                                                }

                                                @Override
                                                public void onFail(SCCode scCode) {
                                                    LogUtil.e(TAG, "设置设备为空闲状态失败 - code: " + scCode.getCode());
                                                }
                                            });
                            btnNext.setText(getString(R.string.Emotion_Start_Monitoring));
                            finish();
                        }

                        @Override
                        public void onCancleClick() {
                            LogUtil.i(TAG, "用户取消退出操作");
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Builds the screen and wires the spinners, the connection listener and the start button. If
     * the current device is already connected, initData runs at once; otherwise it waits for
     * onConnectSuccess.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "=== onCreate() QxActivity 开始创建 ===");
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);    //常亮
        setContentView(R.layout.activity_device_qx);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true);
        active_view_ecg = findViewById(R.id.active_view_ecg);
        Intent alertListIntent = new Intent(this, AlertListActivity.class);

        // The ECG surface is placed above the window with a transparent pixel format, so the
        // layout behind it shows through wherever no wave is drawn.
        active_view_ecg.setZOrderOnTop(true);
        active_view_ecg.getHolder().setFormat(PixelFormat.TRANSPARENT);

        ivLeft = findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doExit();
            }
        });

        // Notification channel used by every alert that doEcgWave raises.
        notificationUtils = new NotificationUtils(this, "channel_1", "通知1");
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                while (isLoop) {
                    count++;
                    sumA1 += HR;
                    sumA10 += HR;

                    if (count % 60 == 0) {
                        AlertBean alertBean = new AlertBean();
                        alertBean.type = 1;
                        alertBean.everntType = "预警";
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        alertBean.timeString1 = sdf1.format(new Date());
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.add(Calendar.MINUTE, -1); // 向前推移 1 分钟
                        alertBean.timeString2 = sdf1.format(calendar1.getTime());
                        if (sumA1 / 60.0 <= 40) {
                            PendingIntent pendingIntent;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, alertListIntent, PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, alertListIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            NotificationParams params1 = new NotificationParams()
                                    .setOngoing(false)
                                    .setContentIntent(pendingIntent)
                                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);

                            alertBean.title = "显著窦性心动过缓";
                            alertBean.value = "低于40";
                        }

                        if (sumA1 / 60.0 >= 150) {
                            PendingIntent pendingIntent;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, alertListIntent, PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, alertListIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            NotificationParams params1 = new NotificationParams()
                                    .setOngoing(false)
                                    .setContentIntent(pendingIntent)
                                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                            alertBean.title = "显著窦性心动过速";
                            alertBean.value = "高于150";
                        }

                        sumA1 = 0;
                        Gson gson = new Gson();
                        String alert = UserMrg.getAlert();
                        if (!TextUtils.isEmpty(alert)) {
                            List<AlertBean> list = gson.fromJson(alert, new TypeToken<List<AlertBean>>() {
                            }.getType());
                            list.add(0, alertBean);
                        } else {
                            List<AlertBean> list = new ArrayList<>();
                            list.add(alertBean);
                        }
                    }

                    if (count % 600 == 0) {
                        AlertBean alertBean = new AlertBean();
                        alertBean.type = 2;
                        alertBean.everntType = "提示";
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        alertBean.timeString1 = sdf1.format(new Date());
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.add(Calendar.MINUTE, -1); // 向前推移 1 分钟
                        alertBean.timeString2 = sdf1.format(calendar1.getTime());
                        if (sumA10 / 600.0 <= 50) {
                            PendingIntent pendingIntent;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, alertListIntent, PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, alertListIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            NotificationParams params1 = new NotificationParams()
                                    .setOngoing(false)
                                    .setContentIntent(pendingIntent)
                                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                            alertBean.title = "窦性心动过缓";
                            alertBean.value = "低于50";
                        }

                        if (sumA10 / 600.0 >= 120) {
                            PendingIntent pendingIntent;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, alertListIntent, PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                pendingIntent = PendingIntent.getActivity(QxActivity.this, (int) count, alertListIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            NotificationParams params1 = new NotificationParams()
                                    .setOngoing(false)
                                    .setContentIntent(pendingIntent)
                                    .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                            alertBean.title = "窦性心动过速";
                            alertBean.value = "高于120";
                        }

                        sumA10 = 0;
                        Gson gson = new Gson();
                        String alert = UserMrg.getAlert();
                        if (!TextUtils.isEmpty(alert)) {
                            List<AlertBean> list = gson.fromJson(alert, new TypeToken<List<AlertBean>>() {
                            }.getType());
                            list.add(0, alertBean);
                        } else {
                            List<AlertBean> list = new ArrayList<>();
                            list.add(alertBean);
                        }
                    }

                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            String alert = UserMrg.getAlert();
                            if (!TextUtils.isEmpty(alert)) {
                                List<AlertBean> list = gson.fromJson(alert, new TypeToken<List<AlertBean>>() {
                                }.getType());
                                tv66.setText("" + list.size());
                            }
                        }
                    });
                }
            }
        });

        tvHr = findViewById(R.id.tvHr);
        tv66 = findViewById(R.id.tv66);

        // Shows the stored alert count when the screen opens. With no stored alerts, tv66 keeps
        // its layout text.
        Gson gson = new Gson();
        String alert = UserMrg.getAlert();
        if (!TextUtils.isEmpty(alert)) {
            List<AlertBean> list = gson.fromJson(alert, new TypeToken<List<AlertBean>>() {
            }.getType());
            tv66.setText("" + list.size());
        }

        lllt = findViewById(R.id.lllt);
        lllt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list opens only when some alert JSON is stored; otherwise a no-records toast
                // appears.
                if (!TextUtils.isEmpty(UserMrg.getAlert()))
                    startActivity(new Intent(QxActivity.this, AlertListActivity.class));
                else
                    ToastTheme.show("暂无记录");
            }
        });
        tv1 = findViewById(R.id.tv1);
        tvv = findViewById(R.id.tvv);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tvBattery = findViewById(R.id.tv121);
        tv6 = findViewById(R.id.tv6);

        Spinner sp_yaxis = findViewById(R.id.sp_yaxis);
        Spinner spSpeed = findViewById(R.id.spSpeed);
        // Gain options come from a string array. The labels get an mm/mv suffix, but the handler
        // parses the bare entry at the same position, so each array entry has to be a plain number
        // for Float.valueOf.
        String[] enhanceValue = getResources().getStringArray(R.array.ecg_yaxis);
        String[] enhanceValueStr = new String[enhanceValue.length];
        for (int xx = 0; xx < enhanceValue.length; xx++) {
            enhanceValueStr[xx] = enhanceValue[xx] + "mm/mv";
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, R.id.tv_spinner, enhanceValueStr);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        sp_yaxis.setAdapter(adapter);
        // Index 1 is the starting gain choice.
        sp_yaxis.setSelection(1);
        sp_yaxis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                active_view_ecg.switchEnhance(Float.valueOf(enhanceValue[position]));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Speed works the same way, with an mm/s suffix. The chosen value is also kept in
        // speedValue, so initActiveEcg can reapply it once the rate is set. Index 0 is the
        // default.
        String[] xSpeedValue = getResources().getStringArray(R.array.ecg_speed);
        String[] xSpeedValueStr = new String[xSpeedValue.length];
        for (int xx = 0; xx < xSpeedValue.length; xx++) {
            xSpeedValueStr[xx] = xSpeedValue[xx] + "mm/s";
        }
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this, R.layout.simple_spinner_item, R.id.tv_spinner, xSpeedValueStr);
        adapter1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spSpeed.setAdapter(adapter1);
        spSpeed.setSelection(0);
        spSpeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored before it is applied, so a later rate change in initActiveEcg picks up
                // the same speed.
                speedValue = Float.valueOf(xSpeedValue[position]);
                active_view_ecg.switchXspeed(speedValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        final WaveView1 wv = findViewById(R.id.wv);

        // Without a device record (its list may still be loading) the serial shows "---".
        tv1.setText((UserMrg.getNickName() != null ? UserMrg.getNickName() : "---") + "    " + (BleConnectionHandle.curDeviceRecord != null ? BleConnectionHandle.curDeviceRecord.serialNo : "---"));

        // Installs this screen's connection listener in BleConnectionHandle. A successful connect
        // refreshes the signal text, resets the label to start and runs initData. A failed connect
        // or any disconnect shows a toast and closes the screen.
        BleConnectionHandle.setBleConnectionListener(new BleConnectionListener() {
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtil.i(TAG, "蓝牙连接成功 - 设备: " + bleDevice.getMac() + ", 状态: " + status);
                setRssiDataView();
                btnNext.setText(getString(R.string.Emotion_Start_Monitoring));
                initData();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException e) {
                LogUtil.e(TAG, "蓝牙连接失败 - 设备: " + bleDevice.getMac() +
                        ", 异常: " + (e != null ? e.getDescription() : "exception 为 null"));
                ToastTheme.show("连接失败");
                finish();
            }

            @Override
            public void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisconnect) {
                LogUtil.w(TAG, "蓝牙连接断开 - 设备: " + bleDevice.getMac() +
                        ", 状态: " + status + ", 主动断开: " + isActiveDisconnect);
                ToastTheme.show("连接断开");
                finish();
            }
        });

        btnNext = findViewById(R.id.btnNext);
        // Checks run in order and stop at the first that fails: a device record must exist, the
        // device must be connected and off its base, and the label must not be the connecting
        // text. The label then picks the action: with the start label, the battery must be known
        // and at least 10 percent before the stored-data check runs; otherwise, once the battery
        // is known, the tap goes to doExit.
        btnNext.setOnClickListener(new OnSmartClickListener() {
            @Override
            public void onSmartClick(View view) {
                if (BleConnectionHandle.curDeviceRecord == null) {
                    ToastTheme.show("请先连接设备");
                    LogUtil.d(TAG, "点击情绪监测开始按钮：设备未连接");
                    return;
                }

                if (!BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
                    ToastTheme.show("请等待设备连接成功后再试");
                    LogUtil.d(TAG, "点击情绪监测开始按钮：请等待设备连接成功后再试");
                    return;
                }

                if (isConnectedBottom) {
                    ToastTheme.show("设备在底座上，请先离开底座再试");
                    LogUtil.d(TAG, "点击情绪监测开始按钮：设备在底座上，请先离开底座再试");
                    return;
                }

                // Compared with a literal rather than a string resource, so only a label with
                // exactly this text blocks here.
                if ("正在连接中...".equals(btnNext.getText().toString())) {
                    ToastTheme.show("正在连接中,请稍后...");
                    LogUtil.d(TAG, "点击情绪监测开始按钮：正在连接中,请稍后...");
                    return;
                }

                if (getString(R.string.Emotion_Start_Monitoring).equals(btnNext.getText().toString())) {
                    // 检查电量是否已获取成功
                    if (batteryProgress == -1) {
                        ToastTheme.show("设备正在准备,请稍后...");
                        LogUtil.d(TAG, "点击情绪监测开始按钮：请等待电量获取成功后再试");
                        return;
                    }

                    // 检查电量是否过低（小于10%）
                    if (batteryProgress < 10) {
                        ToastTheme.show("设备电量过低，请充电后再进行监测");
                        LogUtil.d(TAG, "点击情绪监测开始按钮：设备电量过低，请充电后再进行监测");
                        return;
                    }

                    if (!isProceeding) {
                        // 先检查设备是否有数据
                        checkDeviceDataAndStart();
                    } else {
                        LogUtil.e(TAG, "点击情绪监测开始按钮：正在处理中,请稍后...");
                    }
                } else {
                    // 检查电量是否已获取成功
                    if (batteryProgress == -1) {
                        LogUtil.d(TAG, "点击情绪监测结束按钮：请等待电量获取成功后再试");
                        return;
                    }
                    doExit();
                }
            }
        });

        // When the activity opens on a device that is already connected, no connect callback will
        // arrive, so setup starts here.
        if (BleConnectionHandle.curDeviceRecord != null &&
                BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
            LogUtil.d(TAG, "设备已连接");
            setRssiDataView();
            initData();
        }
    }

    /**
     * Asks the device how many blocks it has stored before starting a new session. With none, it
     * goes straight to the wearing prompt. With some, it offers cancel, erase-and-start through
     * deleteDeviceDataAndStart, or RecycleActivity to upload the data first. A failed query only
     * shows a retry toast and leaves isProceeding untouched, since nothing has started yet.
     */
    private void checkDeviceDataAndStart() {
        LogUtil.d(TAG, "开始检查设备数据");
        waitDialog = DialogTheme.showLoading("正在检查设备数据");

        // 获取设备保存块数量来判断是否有数据
        BleManager.getInstance(MyApplication.getInstance())
                .handleGetBleDevSaveBlkCnt(new BleGetBleDevSaveBlkCntCmdCallback() {
                    @Override
                    public void onBleGetBleDevSaveBlkCntCmdResponse(int blockCount) {
                        waitDialog.doDismiss();
                        LogUtil.d(TAG, "获取设备保存块数量成功 - blockCount: " + blockCount);

                        if (blockCount > 0) {
                            // 设备有数据，提示用户处理
                            DialogTheme.show(getString(R.string.Common_Tips_Title),
                                    getString(R.string.Emotion_Device_Has_Data_Tips),
                                    getString(R.string.Emotion_Cancel),
                                    getString(R.string.Emotion_Confirm_Delete),
                                    getString(R.string.Emotion_Upload_Data),
                                    new DialogTheme.OnButtonClick2() {

                                        @Override
                                        public void onOkClick() {
                                            // 确定删除
                                            LogUtil.d(TAG, "用户选择确定删除数据");
                                            deleteDeviceDataAndStart();
                                        }

                                        @Override
                                        public void onCancleClick() {
                                            // 取消不处理
                                            LogUtil.d(TAG, "用户选择取消");
                                        }

                                        @Override
                                        public void onOtherClick(MessageDialog messageDialog) {
                                            // 上传数据
                                            LogUtil.d(TAG, "用户选择上传数据");
                                            // Uploading leaves this session unstarted. The user
                                            // has to tap start again afterwards.
                                            startActivity(new Intent(QxActivity.this, RecycleActivity.class));
                                        }
                                    });
                        } else {
                            // 设备没有数据，直接开始监测
                            LogUtil.d(TAG, "设备没有数据，直接开始监测");
                            startMonitoringProcess();
                        }
                    }

                    @Override
                    public void onFail(SCCode scCode) {
                        waitDialog.doDismiss();
                        LogUtil.e(TAG, "获取设备保存块数量失败 - code: " + scCode.getCode());
                        ToastTheme.show("检查设备数据失败，请重试");
                    }
                });
    }

    /**
     * First step of the erase chain, which runs read mode, then the delete in
     * deleteDeviceDataInReadMode, then STOP in exitReadModeAndStartMonitoring, then the wearing
     * prompt. The button stays disabled and isProceeding stays set throughout, and every failure
     * restores both.
     */
    private void deleteDeviceDataAndStart() {
        LogUtil.d(TAG, "开始删除设备数据流程");
        // 显示加载弹窗
        waitDialog = DialogTheme.showLoading("正在删除设备数据");
        isProceeding = true;
        btnNext.setEnabled(false);

        // 步骤1：进入读取状态
        BleManager.getInstance(MyApplication.getInstance())
                .handleSetRunStatus(
                        new RunStatusModel(RunMode.READ_MODE, CheckType.ECG, false, false)
                        , new BleSetRunStatusCmdCallback() {
                            @Override
                            public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                LogUtil.d(TAG, "删除设备数据流程1：进入读取状态成功");
                                // 步骤2：擦除数据
                                deleteDeviceDataInReadMode();
                            }

                            @Override
                            public void onFail(SCCode scCode) {
                                waitDialog.doDismiss();
                                LogUtil.e(TAG, "进入读取状态失败 - code: " + scCode.getCode());
                                ToastTheme.show("删除数据失败，请重试");
                                isProceeding = false;
                                btnNext.setEnabled(true);
                            }
                        });
    }

    /**
     * Second step of the erase chain. The delete request is sent while the device is in read mode,
     * and it counts as done only when the echoed mode is DELETE_DATA.
     */
    private void deleteDeviceDataInReadMode() {
        SaveStatusModel saveStatusModel = new SaveStatusModel();
        saveStatusModel.setSaveHour(0);
        saveStatusModel.setSaveMode(SaveMode.DELETE_DATA);
        saveStatusModel.setSampleRate(SampleRate.INVALID);

        BleManager.getInstance(MyApplication.getInstance())
                .handleSetBleDevSaveStatus(saveStatusModel, new BleSetBleDevSaveStatusCmdCallback() {
                    @Override
                    public void onBleSetBleDevSaveStatusCmdResponse(SaveStatusModel saveStatusModel) {
                        if (saveStatusModel.getSaveMode() == SaveMode.DELETE_DATA) {
                            LogUtil.d(TAG, "删除设备数据流程2：擦除数据成功");
                            // 步骤3：退出读取状态
                            exitReadModeAndStartMonitoring();
                        } else {
                            waitDialog.doDismiss();
                            ToastTheme.show("删除数据失败");
                            isProceeding = false;
                            btnNext.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFail(SCCode scCode) {
                        waitDialog.doDismiss();
                        LogUtil.e(TAG, "擦除数据失败 - code: " + scCode.getCode());
                        ToastTheme.show("删除数据失败，请重试");
                        isProceeding = false;
                        btnNext.setEnabled(true);
                    }
                });
    }

    /**
     * Third step of the erase chain: STOP takes the device out of read mode. On success the
     * wearing prompt follows while isProceeding is still set and the button still disabled; the
     * prompt's buttons then set or clear both.
     */
    private void exitReadModeAndStartMonitoring() {
        BleManager.getInstance(MyApplication.getInstance())
                .handleSetRunStatus(
                        new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false)
                        , new BleSetRunStatusCmdCallback() {
                            @Override
                            public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                LogUtil.d(TAG, "删除设备数据流程3：退出读取状态成功");
                                waitDialog.doDismiss();
                                // 开始监测流程
                                startMonitoringProcess();
                            }

                            @Override
                            public void onFail(SCCode scCode) {
                                waitDialog.doDismiss();
                                LogUtil.e(TAG, "退出读取状态失败 - code: " + scCode.getCode());
                                ToastTheme.show("删除数据失败，请重试");
                                isProceeding = false;
                                btnNext.setEnabled(true);
                            }
                        });
    }

    /**
     * Asks the user to confirm that the device is worn, then makes three server calls in order:
     * clear cached data for this device and member, bind a doctor using a fixed code chosen by the
     * user's source, and save the activation time. Only the code string "200" counts as success.
     * Any other code, or an error, closes the dialog, shows the message and unlocks the button.
     * After the last success, HANDLER_GET_SAVE_STATUS is posted to begin the device chain.
     */
    private void startMonitoringProcess() {
        // 显示佩戴提示弹窗
        DialogTheme.show(getString(R.string.Common_Tips_Title),
                getString(R.string.Emotion_Wearing_Tips),
                getString(R.string.Emotion_Cancel),
                getString(R.string.Emotion_Worn),
                new DialogTheme.OnButtonClick() {

                    @Override
                    public void onOkClick() {
                        // 确认佩戴
                        waitDialog = DialogTheme.showLoading("正在加载中");
                        // Set before the first request, so a second tap cannot start a parallel
                        // chain while the server calls are pending.
                        isProceeding = true;
                        btnNext.setEnabled(false);

                        // 步骤1：调用清除缓存接口
                        Api.clearCacheData(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                BaseResult0 baseResult = new Gson().fromJson(s, BaseResult0.class);
                                if ("200".equals(baseResult.code)) {
                                    LogUtil.d(TAG, "点击情绪监测开始按钮：清除缓存成功");
                                    // 步骤2：调用绑定医生接口
                                    BindDocRequest bindDocRequest = new BindDocRequest();
                                    // Source "7" selects its own code. Source "6" and every other
                                    // source share the same one.
                                    if ("6".equals(UserMrg.getSource())) {
                                        bindDocRequest.qrcodeStr = "FbpGlQPGK0c5ZJ6RnB7%3DMAPFLLaBnDM2fFJ0o";
                                    } else if ("7".equals(UserMrg.getSource())) {
                                        bindDocRequest.qrcodeStr = "z3YvVBC621HdWyp7d1WwIz82I1PuE1n1cF2mr";
                                    } else {
                                        bindDocRequest.qrcodeStr = "FbpGlQPGK0c5ZJ6RnB7%3DMAPFLLaBnDM2fFJ0o";
                                    }
                                    bindDocRequest.memberId = UserMrg.getMemberId();
                                    Api.bindDoctor(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            BaseResult0 bindResult = new Gson().fromJson(s, BaseResult0.class);
                                            if ("200".equals(bindResult.code)) {
                                                LogUtil.e(TAG, "点击情绪监测开始按钮：绑定医生成功");
                                                // 步骤3：设置服务器激活时间
                                                long currentTimeMillis = new Date().getTime();
                                                String deviceType = "4";
                                                String samplingRate = "125";

                                                if (sampleRate != null) {
                                                    if (sampleRate == SampleRate.SAMPLE_RATE_250HZ) {
                                                        deviceType = "4";
                                                        samplingRate = "250";
                                                    } else {
                                                        deviceType = "4";
                                                        samplingRate = "500";
                                                    }
                                                }

                                                Api.saveEmotionActiveTime(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String s, Call call, Response response) {
                                                        BaseResult0 activeResult = new Gson().fromJson(s, BaseResult0.class);
                                                        if ("200".equals(activeResult.code)) {
                                                            LogUtil.e(TAG, "点击情绪监测开始按钮：设置服务器激活时间成功");
                                                            // 步骤4：发送数据读取流程
                                                            handler.sendEmptyMessage(HANDLER_GET_SAVE_STATUS);
                                                        } else {
                                                            waitDialog.doDismiss();
                                                            ToastTheme.show(activeResult.msg);
                                                            LogUtil.e(TAG, "点击情绪监测开始按钮：设置服务器激活时间失败" + activeResult.msg);
                                                            isProceeding = false;
                                                            btnNext.setEnabled(true);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Call call, Response response, Exception e) {
                                                        super.onError(call, response, e);
                                                        waitDialog.doDismiss();
                                                        ToastTheme.show(e.getMessage());
                                                        LogUtil.e(TAG, "点击情绪监测开始按钮：设置服务器激活时间失败" + e.getMessage());
                                                        isProceeding = false;
                                                        btnNext.setEnabled(true);
                                                    }
                                                }, "" + currentTimeMillis, "4", "500");
                                            } else {
                                                waitDialog.doDismiss();
                                                ToastTheme.show(bindResult.msg);
                                                LogUtil.e(TAG, "点击情绪监测开始按钮：绑定医生失败" + bindResult.msg);
                                                isProceeding = false;
                                                btnNext.setEnabled(true);
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            waitDialog.doDismiss();
                                            ToastTheme.show(e.getMessage());
                                            LogUtil.e(TAG, "点击情绪监测开始按钮：绑定医生失败" + e.getMessage());
                                            isProceeding = false;
                                            btnNext.setEnabled(true);
                                        }
                                    }, bindDocRequest);
                                } else {
                                    waitDialog.doDismiss();
                                    ToastTheme.show(baseResult.msg);
                                    LogUtil.e(TAG, "点击情绪监测开始按钮：清除缓存失败" + baseResult.msg);
                                    isProceeding = false;
                                    btnNext.setEnabled(true);
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                waitDialog.doDismiss();
                                ToastTheme.show(e.getMessage());
                                LogUtil.e(TAG, "点击情绪监测开始按钮：清除缓存失败" + e.getMessage());
                                isProceeding = false;
                                btnNext.setEnabled(true);
                            }
                        }, BleConnectionHandle.curDeviceRecord.deviceId, UserMrg.getMemberId());
                    }

                    @Override
                    public void onCancleClick() {
                        // 取消佩戴
                        isProceeding = false;
                        btnNext.setEnabled(true);
                    }
                });
    }

    /**
     * Maps the record's last RSSI, in dBm, to a signal label. Below -60 reads as poor, and -60
     * through 0 reads as good; a value above 0, or a missing record, leaves tv4 unchanged. For
     * example, -65 matches the [-70, -60) branch and shows poor, and -55 shows good.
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
     * A step of the start chain failed or ended it: a new start may be tapped. Device callbacks
     * arrive off the main thread, so the button is re-enabled on it.
     */
    private void startChainEnded() {
        runOnUiThread(() -> { isProceeding = false; btnNext.setEnabled(true); });
    }

    /**
     * Plays the bundled asset 1.mp3 once. The descriptor's offset and length are passed because
     * the asset is stored inside the package file. prepare runs synchronously on the calling
     * thread, here the main thread. On IOException no sound plays, and since mediaPlayer is no
     * longer null, later activations do not try again.
     */
    private void openAssetMusics() {
        LogUtil.d(TAG, "openAssetMusics");
        assetManager = getAssets();
        mediaPlayer = new MediaPlayer();
        AssetFileDescriptor fd = null;
        try {
            fd = assetManager.openFd("1.mp3");
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "IOException" + e.toString());
        }
    }

    boolean isLoop = false;

    /**
     * Set by the 20 s timer after activation and never cleared in this class. Once it is true, the
     * wave worker creates the buffer and stores samples.
     */
    boolean isStarted = false;

    /**
     * Current x speed in mm/s: 25 until spSpeed reports a choice, and reapplied by initActiveEcg
     * after the rate is known.
     */
    float speedValue = 25f;

    /**
     * Runs on uploadExecutor. It accepts only a buffer of exactly 300 seconds at the device rate,
     * brings 250 Hz data up to 500 Hz, packs each pair of samples into three bytes written as six
     * lowercase hex digits, and sends the result. A successful upload is followed by the finish
     * call, whose success leads to the report list. Any failure or a wrong length shows a message
     * and finishes the activity.
     */
    void doUpload() {
        uploadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int samplesPerSecond;
                if (sampleRate == SampleRate.SAMPLE_RATE_250HZ) {
                    samplesPerSecond = 250;
                } else {
                    samplesPerSecond = 500;
                }
                // For example, at 250 Hz the buffer must hold exactly 75000 samples, and at 500 Hz
                // exactly 150000. Any other length stops here without sending anything.
                if (shorts.length == samplesPerSecond * 300) {
                    waitDialog = DialogTheme.showLoading("数据正在上传中，请稍等");
                } else {
                    ToastTheme.show("上传数据长度有误，请重新监测");
                    LogUtil.d(TAG, "情绪数据上传：长度必须为：" + samplesPerSecond * 300 + "，当前长度为：" + shorts.length);
                    finish();
                    return;
                }

                if (samplesPerSecond == 250) {
                    // 将250Hz重采样到500Hz
                    List<Double> originalData = new ArrayList<>();
                    for (short aShort : shorts) {
                        originalData.add((double) aShort);
                    }

                    // The resampled list replaces shorts, and each double is narrowed to short by
                    // shortValue.
                    List<Double> resampledData = ECGResampler.resampleECGData(originalData, 250, 500);
                    shorts = new short[resampledData.size()];
                    for (int i = 0; i < resampledData.size(); i++) {
                        shorts[i] = resampledData.get(i).shortValue();
                    }
                }

                // An odd trailing sample has no partner, so the loop stops at the last even count.
                // For example, 7 samples give a processLength of 6.
                int processLength = shorts.length - (shorts.length % 2);

                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < processLength; i += 2) {
                    // 将两个16位有符号整数转换为12位无符号整数
                    int val1 = shorts[i] + 2048;  // 转换为0-4095范围
                    int val2 = shorts[i + 1] + 2048;  // 转换为0-4095范围

                    // 每2个采样点打包为3个字节（12位+12位=24位）
                    int byte1 = val1 & 0xFF;  // val1的低8位
                    sb.append(String.format("%02x", byte1));

                    // Example: samples 0 and 100 give val1 0x800 and val2 0x864. byte1 is 0x00;
                    // byte2 combines val1's top nibble 0x8 and val2's top nibble 0x8 into 0x88;
                    // byte3 is 0x64. The pair is therefore written as "008864".
                    int byte2 = ((val1 & 0xFFF) >> 4) & 0xF0 | ((val2 & 0xFFF) >> 8) & 0x0F;  // 高4位为val1的高4位，低4位为val2的高4位
                    sb.append(String.format("%02x", byte2));

                    int byte3 = val2 & 0xFF;  // val2的低8位
                    sb.append(String.format("%02x", byte3));
                }

                String fullSample = sb.toString();

                // 数据完整性检查
                if (shorts.length != processLength) {
                    LogUtil.d(TAG, "数据长度调整：原长度=" + shorts.length + ", 处理长度=" + processLength + ", 丢弃了最后一个数据点");
                }

                UploadDataFor24HoursRequest uploadDataFor24HoursRequest = new UploadDataFor24HoursRequest();
                uploadDataFor24HoursRequest.data = fullSample;
                uploadDataFor24HoursRequest.dataIndex = 0;
                // This byte count is fixed, not taken from the buffer. 300 s at 500 Hz is 150000
                // samples, which makes 75000 pairs; at 3 bytes per pair that is 225000 bytes, or
                // 450000 hex characters in data. It matches the packed data only because the
                // length check above accepts exactly samplesPerSecond * 300 samples and the buffer is at 500 Hz
                // by this point.
                uploadDataFor24HoursRequest.dataLength = 75000 * 3;// 打包后的总字节数
                // These fixed values are sent unchanged and are not derived from the data.
                uploadDataFor24HoursRequest.dataPageIndex = 237;
                uploadDataFor24HoursRequest.detectionType = 27;
                uploadDataFor24HoursRequest.deviceType = 23;
                uploadDataFor24HoursRequest.mac = BleConnectionHandle.curDeviceRecord.deviceId;
                // Integer.parseInt throws NumberFormatException if the stored member id is not
                // numeric. That would end this task before any request is sent.
                uploadDataFor24HoursRequest.memberId = Integer.parseInt(UserMrg.getMemberId());
                uploadDataFor24HoursRequest.samplingRate = 500;
                Api.uploadDataFor24hours(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResult0 baseResult0 = new Gson().fromJson(s, BaseResult0.class);
                        if ("200".equals(baseResult0.code)) {
                            LogUtil.d(TAG, "情绪监测：调用数据上传接口成功");
                            // A second request, built from scratch, marks the session finished.
                            // Its end time is taken when the upload reply arrives.
                            UploadDataFor24HoursRequest uploadDataFor24HoursRequest = new UploadDataFor24HoursRequest();
                            uploadDataFor24HoursRequest.detectionType = 27;
                            uploadDataFor24HoursRequest.deviceType = 23;
                            uploadDataFor24HoursRequest.mac = BleConnectionHandle.curDeviceRecord.deviceId;
                            uploadDataFor24HoursRequest.memberId = Integer.parseInt(UserMrg.getMemberId());
                            uploadDataFor24HoursRequest.samplingRate = 500;
                            uploadDataFor24HoursRequest.detectionEndTime = System.currentTimeMillis();
                            Api.finishFor24Hours(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    BaseResult0 baseResult0 = new Gson().fromJson(s, BaseResult0.class);
                                    if ("200".equals(baseResult0.code)) {
                                        LogUtil.d(TAG, "情绪监测：调用数据完成接口成功");
                                        waitDialog.doDismiss();

                                        // The completion dialog appears only after both calls
                                        // succeed. Its OK opens ReportListActivity1 and closes
                                        // this screen.
                                        DialogTheme.showMSg(getString(R.string.Emotion_Completed_Tips)
                                                , new DialogTheme.OnButtonClick() {

                                                    @Override
                                                    public void onOkClick() {
                                                        LogUtil.d(TAG, "情绪监测：点击了完成监测");
                                                        startActivity(new Intent(QxActivity.this, ReportListActivity1.class));
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onCancleClick() {

                                                    }
                                                });
                                    } else {
                                        LogUtil.d(TAG, "情绪监测：数据完成失败：" + baseResult0.msg);
                                        waitDialog.doDismiss();
                                        runOnUiThread(() -> {
                                            ToastTheme.show("" + baseResult0.msg);
                                            finish();
                                        });
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    LogUtil.e(TAG, "情绪监测：调用数据完成接口失败：" + e.getLocalizedMessage());
                                    waitDialog.doDismiss();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastTheme.show("上传返回失败");
                                            finish();
                                        }
                                    });
                                }
                            }, uploadDataFor24HoursRequest);
                        } else {
                            LogUtil.d(TAG, "情绪监测：数据上传失败：" + baseResult0.msg);
                            waitDialog.doDismiss();

                            runOnUiThread(() -> {
                                ToastTheme.show(baseResult0.msg);
                                finish();
                            });
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        LogUtil.e(TAG, "情绪监测：调用数据上传接口失败：" + e.getLocalizedMessage());
                        waitDialog.doDismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastTheme.show("上传返回失败");
                                finish();
                            }
                        });
                    }
                }, uploadDataFor24HoursRequest);
            }
        });
    }

    /**
     * Waits 200 ms, then sends STOP and ignores the reply. initActiveEcg follows immediately,
     * without waiting for that reply, so its run-status query is queued right behind the STOP.
     */
    private void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BleManager.getInstance(MyApplication.getInstance())
                        .handleSetRunStatus(
                                new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false)
                                , new BleSetRunStatusCmdCallback() {
                                    @Override
                                    public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {

                                    }

                                    @Override
                                    public void onFail(SCCode scCode) {

                                    }
                                });

                initActiveEcg();
            }
        }, 200);
    }

    /**
     * Tears the screen down. shutdownNow interrupts the wave worker and drops queued packets.
     * Removing the handler's callbacks cancels the pending 20 s and 23 s timers and any queued
     * chain step. Setting executorService to null makes later wave callbacks skip their work.
     */
    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "=== onDestroy() QxActivity 开始销毁 ===");
        super.onDestroy();
        isLoop = false;
        executorService.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        executorService = null;
        // An upload already handed to uploadExecutor still runs to its end.
        uploadExecutor.shutdown();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // stop and release free the player. mediaPlayer is still null if no session in this
        // activity reached activation.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }


        // STOP is sent only while the device is still connected, and the mode in its reply is
        // recorded, so the home card's emotion test is no longer refused.
        if (BleConnectionHandle.curDeviceRecord != null && BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
            BleManager.getInstance(MyApplication.getInstance())
                    .handleSetRunStatus(
                            new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false)
                            , new BleSetRunStatusCmdCallback() {
                                @Override
                                public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                    BleConnectionHandle.updateCurrentRunMode(runStatusModel.getMode());
                                }

                                @Override
                                public void onFail(SCCode scCode) {

                                }
                            });
        }
    }

    /**
     * Returns the user to the app's main screen. If ServiceHelper reports the app as alive and
     * MainActivity is not in the stack, MainActivity is started. If isAppAlive returns 0, the
     * package's launch intent is started with FLAG_ACTIVITY_CLEAR_TOP. In every case, this
     * activity is then popped from StackManager.
     */
    void doFinish() {
        LogUtil.d("noti", ServiceHelper.isAppAlive(this, this.getPackageName()) + "onCreate: " + ServiceHelper.isExsitMianActivity(this, MainActivity.class));
        if (ServiceHelper.isAppAlive(this, this.getPackageName()) != 0) {
            if (!ServiceHelper.isExsitMianActivity(this, MainActivity.class)) {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // 清除目标Activity之上的Activity
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        StackManager.getStackManager().popActivity(this);
    }
}
