/*
 * Home screen that lets the user start ECG or qx monitoring and keeps live device state. Each
 * onResume resets tvDevice to the monitoring title, and once a device is connected initData runs
 * initActiveEcg 200 ms later. That reads the run status and sends STOP when the device is in
 * READ_MODE or in START without auto-save, subscribes to status and save-time reports, and after
 * 10 s asks the server for a current detection to decide whether to show RecycleDialogHost. The
 * tvDevice text doubles as state: status-1 save-time reports replace it with elapsed time, and the
 * qx and sleep cards refuse to start while it differs from the title. batteryProgress and
 * isConnectedBottom, written by status reports, are read by ConfirmClickListener.
 */
package com.brabenia.ecg.view.frament;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bean.DeviceStatusModel;
import com.galvidor.metacorcmdlib.bean.GetSaveStatusModel;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleGattCallback;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.callback.BleDeviceStatusUpdateCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveBlkCntCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetSampleRateCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSavingTimeLeftCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.ConnectionStatus;
import com.galvidor.metacorcmdlib.constants.DeviceSaveMode;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.utils.LogUtil;
import com.brabenia.ecg.Api;
import com.brabenia.ecg.BleConnectionHandle;
import com.brabenia.ecg.BleConnectionListener;
import com.brabenia.ecg.GuideDetialActivity;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.R;
import com.brabenia.ecg.base.util.DisplayUtil;
import com.brabenia.ecg.base.util.LanguageUtils;
import com.brabenia.ecg.base.util.OnSmartClickListener;
import com.brabenia.ecg.device.DeviceUtil;
import com.brabenia.ecg.model.BaseResult0;
import com.brabenia.ecg.model.CurrentDetectionResult;
import com.brabenia.ecg.view.device.HealthListActivity;
import com.brabenia.ecg.view.widget.ToastTheme;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class FirstFragment extends Fragment {

    private static final String EXTRA = "param";
    /**
     * Set to wall-clock milliseconds each time the user is sent to ECG or qx monitoring; being
     * static, it outlives this instance.
     */
    public static long time;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; it carries the 200 ms initActiveEcg start and the 10 s server query.
     */
    private Handler handler = new Handler();
    /**
     * Shows either the monitoring title or, while the device saves, the elapsed time; the card
     * click handlers compare its text to tell which.
     */
    TextView tvDevice;
    Button btnP;
    /**
     * Last current-detection reply parsed from the server, replaced on each successful query.
     */
    CurrentDetectionResult result;
    private TextView tv;
    boolean isFirst1 = true;
    boolean isFirst2 = true;

    private BleGattCallback mBleGattCallback;

    public FirstFragment() {
    }

    /**
     * Stores param1 in the arguments bundle under EXTRA, so it survives fragment re-creation.
     */
    public static FirstFragment newInstance(String param1) {
        FirstFragment fragment = new FirstFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_ attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_first, null);
        CardView sleep = view.findViewById(R.id.cdSleep);
        CardView qx = view.findViewById(R.id.cdQx);
        CardView hrv = view.findViewById(R.id.cdNone);
        CardView cHealth = view.findViewById(R.id.cHealth);

        View placeholder = view.findViewById(R.id.viewPlaceholder);
        // The package name decides which entry is visible. Under "com.galvidor.ecg" the
        // placeholder view replaces the cdQx card.
        if ("com.galvidor.ecg".equals(requireActivity().getApplicationContext().getPackageName())) {
            placeholder.setVisibility(View.VISIBLE);
            qx.setVisibility(View.GONE);
        } else {
            placeholder.setVisibility(View.GONE);
            qx.setVisibility(View.VISIBLE);
        }


        qx.setOnClickListener(new OnSmartClickListener() {
            @Override
            public void onSmartClick(View v) {

                // The checks run 800 ms after the click, so they see the state at that later
                // moment, not at the tap.
                new Handler().postDelayed(() -> {
                    // The fragment may have left its activity within the 800 ms.
                    if (!isAdded()) return;
                    // Only a status-1 save-time report changes the label away from the title, so a
                    // differing label means the device is saving and another measurement is
                    // refused.
                    if (!getResources().getString(R.string.HomePage_ECG_Monitoring).equals(tvDevice.getText().toString())) {
                        ToastTheme.show("当前您正在进行心电监测，请在结束后再进行其他监测");
                        return;
                    }
                    if (BleConnectionHandle.curDeviceRecord == null) {
                        // No remembered device: start a scan with argument 2, where the ECG label
                        // passes 1.
                        DeviceUtil.scan(getActivity(), 2);
                        return;
                    }
                    // A known but disconnected device only gets a toast; time is stamped just
                    // after navigating.
                    if (BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
                        DeviceUtil.toQx(getActivity());
                        time = System.currentTimeMillis();
                    } else {
                        ToastTheme.show("请在设备管理连接上设备再进行监测");
                    }
                }, 800);

            }
        });

        hrv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always shows the coming-soon toast.
                ToastTheme.show(getResources().getString(R.string.Common_Tips_Function_Comming_Soon));
            }
        });

        sleep.setOnClickListener(new OnSmartClickListener() {
            @Override
            public void onSmartClick(View v) {
                // Same saving gate as the qx card but without the delay; when it passes, the
                // result is still the coming-soon toast.
                if (!getResources().getString(R.string.HomePage_ECG_Monitoring).equals(tvDevice.getText().toString())) {
                    ToastTheme.show("当前您正在进行心电监测，请在结束后再进行其他监测");
                    return;
                }
                ToastTheme.show(getResources().getString(R.string.Common_Tips_Function_Comming_Soon));
            }
        });


        Banner banner = view.findViewById(R.id.banner);
        ArrayList<String> lstPic = new ArrayList<>();
        lstPic.add("1");
        lstPic.add("2");
        // Two string entries feed the banner adapter; margins are 10 px left, top and right and 20
        // dp at the bottom, and dots are 7 dp for both normal and selected states.
        banner.addBannerLifecycleObserver(this).setAdapter(new BannerExampleAdapter(lstPic, getActivity())).setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorSelectedColor(Color.BLUE)
                .setIndicatorNormalColor(Color.GRAY)
                .setIndicatorMargins(new IndicatorConfig.Margins(10, 10, 10, DisplayUtil.dip2px(getActivity(), 20f)))
                .setIndicatorWidth(DisplayUtil.dip2px(getActivity(), 7f), DisplayUtil.dip2px(getActivity(), 7f));

        // Looked up after the qx and sleep listeners are set, which works because they read it
        // only when clicked.
        tvDevice = view.findViewById(R.id.tvDevice);
        btnP = view.findViewById(R.id.btnP);
        btnP.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), GuideDetialActivity.class);
            intent.putExtra("title", "产品教程");
            startActivity(intent);
        });

        // Scans with argument 1 when no device is remembered, opens ECG monitoring and stamps time
        // when connected; it does not compare the label.
        tvDevice.setOnClickListener((v) -> {

            if (BleConnectionHandle.curDeviceRecord == null) {
                DeviceUtil.scan(getActivity(), 1);
                return;
            }
            if (BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId)) {
                DeviceUtil.toEcg(getActivity());
                time = System.currentTimeMillis();
            } else {
                ToastTheme.show("请在设备管理连接上设备再进行监测");
            }

        });
        cHealth.setOnClickListener((v) -> {
            // A Chinese locale opens the health list, an English one shows coming soon, and any
            // other locale does nothing.
            if (LanguageUtils.isChinese())
                startActivity(new Intent(getActivity(), HealthListActivity.class));
            else if (LanguageUtils.isEnglish())
                ToastTheme.show(getString(R.string.Common_Tips_Function_Comming_Soon));
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reset on every resume; elapsed time shows again only when the next status-1 save-time
        // report rewrites it.
        tvDevice.setText(getResources().getString(R.string.HomePage_ECG_Monitoring));
        // A later successful connection also runs initData, covering a device that connects after
        // the fragment resumed.
        BleConnectionHandle.setBleConnectionListener(new BleConnectionListener() {
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                initData();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {

            }

            @Override
            public void onDisConnected(BleDevice device, BluetoothGatt gatt, int status, boolean isActiveDisConnected) {

            }
        });

        // Covers a device that was already connected when the fragment resumed.
        doInitWork();
    }

    void doInitWork() {
        // Returns without work when no device is remembered, its id is null or empty, or it is not
        // connected.
        if (BleConnectionHandle.curDeviceRecord == null) return;
        if (BleConnectionHandle.curDeviceRecord.deviceId == null || BleConnectionHandle.curDeviceRecord.deviceId.isEmpty())
            return;
        if (!BleHandle.getInstance().isConnected(BleConnectionHandle.curDeviceRecord.deviceId))
            return;

        initData();
    }

    private void initData() {
        // Defers initActiveEcg by 200 ms; each call posts another run, so a resume and a connect
        // event can each schedule one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initActiveEcg();
            }
        }, 200);
    }

    /**
     * -1 until the first status report arrives; ConfirmClickListener treats -1 as unknown and
     * below 30 as too low.
     */
    int batteryProgress = -1;
    /**
     * True while status reports say ConnectionStatus.CONNECTED; ConfirmClickListener will not open
     * RecycleActivity then.
     */
    boolean isConnectedBottom = false;

    private void initActiveEcg() {

        // The sample rate is only logged.
        BleManager.getInstance(MyApplication.getInstance()).handleGetBleSampleRate(new BleGetSampleRateCmdCallback() {
            @Override
            public void onBleSampleRateCmdResponse(int sampleRate) {
                LogUtil.d("run", "onBleSampleRateCmdResponse: " + sampleRate);
            }

            @Override
            public void onFail(SCCode code) {

            }
        });

        BleManager.getInstance(MyApplication.getInstance()).handleGetRunStatus(new BleGetRunStatusCmdCallback() {
            @Override
            public void onGetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                // Any run-status reply, whatever its mode, marks the connection ready.
                BleConnectionHandle.setConnectionReady(true);

                LogUtil.d("run", "流程2： 获取运行状态：" + "runMode:" + runStatusModel.getMode()
                        + "   type:" + runStatusModel.getType() + "\n 呼吸:" + runStatusModel.isBreathe() + " 加速度:" + runStatusModel.isAcceleration() + " \n " + runStatusModel.getSampleRate());
                // A leftover READ_MODE is ended with STOP; START is kept only while the device
                // auto-saves; any other mode gets no command.
                if (runStatusModel.getMode() == RunMode.READ_MODE) {
                    //停止读取状态
                    BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                        @Override
                        public void onSetRunStatusCmdResponse(RunStatusModel model) {
                            LogUtil.d("device", "流程3： 退出读取状态：" + "runMode:" + runStatusModel.getMode()
                                    + "   type:" + runStatusModel.getType() + "\n 呼吸:" + runStatusModel.isBreathe() + " 加速度:" + runStatusModel.isAcceleration() + " \n " + runStatusModel.getSampleRate());
                        }

                        @Override
                        public void onFail(SCCode code) {

                        }
                    });
                } else if (runStatusModel.getMode() == RunMode.START) {
                    //运行中，请求运行来设备保存模式
                    BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevSaveStatus(new BleGetBleDevSaveStatusCmdCallback() {
                        @Override
                        public void onBleGetBleDevSaveStatusCmdResponse(GetSaveStatusModel getSaveStatusModel) {
                            LogUtil.d("TAG", "流程4： 获取保存状态： 保存类型:" + getSaveStatusModel.getSaveMode()
                                    + "\n 保存起始时间" + getSaveStatusModel.getStartTime() + "\n 保存剩余时间:" + getSaveStatusModel.getTimeLeft());
                            // AUTO_SAVE_MODE leaves the device running; any other save mode gets
                            // the same STOP model as the READ_MODE branch.
                            if (getSaveStatusModel.getSaveMode() == DeviceSaveMode.AUTO_SAVE_MODE) {
                                //保存中
                            } else {
                                //没有保存中
                                BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                                    @Override
                                    public void onSetRunStatusCmdResponse(RunStatusModel stopModel) {
                                        LogUtil.d("device", "停止状态：" + "runMode:" + runStatusModel.getMode()
                                                + "   type:" + runStatusModel.getType() + "\n 呼吸:" + runStatusModel.isBreathe() + " 加速度:" + runStatusModel.isAcceleration() + " \n " + runStatusModel.getSampleRate());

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
                }
            }

            @Override
            public void onFail(SCCode code) {

            }
        });

        //获取当前设备状态信息
        BleManager.getInstance(MyApplication.getInstance()).centralManagerDidUpdateDevStatus(new BleDeviceStatusUpdateCallback() {
            @Override
            public void onDeviceStatusUpdated(DeviceStatusModel deviceStatusModel) {
                // A report arriving while the fragment has no activity is dropped; otherwise the
                // fields are written on the UI thread, where the dialog buttons read them.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            batteryProgress = deviceStatusModel.getBatteryPercentage();
                            // Any status other than CONNECTED clears the flag, so each report
                            // alone decides it.
                            if (deviceStatusModel.getConnectionStatus() == ConnectionStatus.CONNECTED) {
                                isConnectedBottom = true;
                            } else {
                                isConnectedBottom = false;
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(SCCode code) {

            }
        });

        // Starts the save-time subscription that drives the elapsed-time label.
        centralManagerDidUpdateDevSaveTime();

        // Runs 10 s later; the device record is checked again because it may have been cleared in
        // the meantime.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BleConnectionHandle.curDeviceRecord == null) return;
                if (BleConnectionHandle.curDeviceRecord.deviceId == null || BleConnectionHandle.curDeviceRecord.deviceId.isEmpty())
                    return;

                Api.getCurrentDetection(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseResult0 res = new Gson().fromJson(s, BaseResult0.class);
                        // A non-200 code only shows the server message; parsing below continues
                        // regardless.
                        if (!"200".equals(res.code)) {
                            ToastTheme.show("" + res.msg);
                        }
                        // The same JSON is parsed again as CurrentDetectionResult; the dialog
                        // needs data and data.dataIndex present and the fragment visible.
                        result = new Gson().fromJson(s, CurrentDetectionResult.class);
                        if (result.data == null)return;
                        if (result.data.dataIndex == null)return;
                        if (isVisible()) new RecycleDialogHost(FirstFragment.this).show();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only reach the base callback; no dialog or toast follows.
                        super.onError(call, response, e);
                    }
                }, BleConnectionHandle.curDeviceRecord.deviceId);
            }
        }, 10000);
    }

    /**
     * Each time-left report triggers a save-block count query. Together they give the elapsed
     * time, 3600 + block*3600 - timeLeft seconds. For example, block 2 and timeLeft 1800 give 3600
     * + 7200 - 1800 = 9000.
     * Only reports with status 1 (saving) count; the others are skipped.
     */
    private void centralManagerDidUpdateDevSaveTime() {
        LogUtil.d("onBleSavingTimeLeftCmdResponse", "centralManagerDidUpdateDevSaveTime ");
        //获取当前保存状态中剩余的时长
        BleManager.getInstance(MyApplication.getInstance()).centralManagerDidUpdateDevSaveTime(new BleSavingTimeLeftCmdCallback() {
            @Override
            public void onBleSavingTimeLeftCmdResponse(int status, int timeLeft) {
                LogUtil.d("onBleSavingTimeLeftCmdResponse", status + "onBleSavingTimeLeftCmdResponse: " + timeLeft + "_" + DeviceUtil.timeStamp2Date(timeLeft * 1000, "HH:mm:ss"));
                // Only status 1 (saving) is a running recording; a report that the save has ended
                // leaves the label as it is.
                if (status != 1) return;
                // Each status-1 report sends its own block-count query, and the reply is paired
                // with the timeLeft captured from that report.
                BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevSaveBlkCnt(new BleGetBleDevSaveBlkCntCmdCallback() {
                    @Override
                    public void onBleGetBleDevSaveBlkCntCmdResponse(int totalRcdBlkCnt) {
                        LogUtil.d("device", "流程5： 获取设备保存块数量:" + totalRcdBlkCnt);
                        // Stored in the shared field, so when several replies are in flight the
                        // latest one wins.
                        block = totalRcdBlkCnt;
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // -1 is the field's starting value; with it the label stays as
                                    // it is.
                                    if (block != -1) {
                                        // Block 0 with timeLeft 3600 passes 0 seconds, the start
                                        // of the first hour.
                                        tvDevice.setText(DeviceUtil.sumSecondToTime(3600 + (block * 3600) - timeLeft));
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(SCCode code) {
                        // Only a connection failure shows a toast, and only while the fragment
                        // still has an activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (code.getCode() == SCCode.SCCodeConnectFailed.getCode()) {
                                        ToastTheme.show("连接失败");
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onFail(SCCode code) {
                // A subscription failure is only logged; the label keeps its text.
                LogUtil.d("onBleSavingTimeLeftCmdResponse", "onBleSavingTimeLeftCmdResponse:onFail ");
            }
        });

    }

    /**
     * -1 until the first block-count reply; written in that callback and read in the runnable it
     * posts to the UI thread.
     */
    int block = -1;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
