/*
 * Runs an Android screen that reads stored ECG blocks from a Bluetooth device and uploads them one
 * at a time to a server, showing progress and elapsed time. A server call first reports the last
 * block index already uploaded. A run-status reply then starts a chain of messages on a private
 * Looper thread: battery, save status, block count, read mode, user check, block info, then page
 * data for each block. Each fully received block has its total length checked, then is packaged on
 * a single-thread executor, optionally encrypted, hex-encoded and uploaded with retries. After the
 * last block a finish call runs, the device is stopped and the success screen opens.
 */
package com.brabenia.ecg.view.device;

import android.app.Notification;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bean.BlockContentModel;
import com.galvidor.metacorcmdlib.bean.BlockInfoModel;
import com.galvidor.metacorcmdlib.bean.GetSaveStatusModel;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.SaveStatusModel;
import com.galvidor.metacorcmdlib.bean.UserInfoModel;
import com.galvidor.metacorcmdlib.bluetooth.callback.BleGattCallback;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.callback.BleDevBatAndMenCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveBlkCntCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetBlkBagContentCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetEveryBlkInfoCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleGetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetBleDevSaveStatusCmdCallback;
import com.galvidor.metacorcmdlib.callback.BleSetRunStatusCmdCallback;
import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.constants.SCCode;
import com.galvidor.metacorcmdlib.constants.SampleRate;
import com.galvidor.metacorcmdlib.constants.SaveMode;
import com.galvidor.metacorcmdlib.utils.HexUtils;
import com.white.progressview.CircleProgressView;
import com.brabenia.ecg.Api;
import com.brabenia.ecg.BleConnectionHandle;
import com.brabenia.ecg.BleConnectionListener;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.R;
import com.brabenia.ecg.SyncStateManager;
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.base.util.AesUtil;
import com.brabenia.ecg.base.util.Connectivities;
import com.brabenia.ecg.base.util.FileUtils;
import com.brabenia.ecg.base.util.LogUtil;
import com.brabenia.ecg.base.util.ValidateUtil;
import com.brabenia.ecg.model.BaseResult;
import com.brabenia.ecg.model.BaseResult0;
import com.brabenia.ecg.model.CurrentDetectionResult;
import com.brabenia.ecg.model.UploadDataFor24HoursRequest;
import com.brabenia.ecg.view.widget.DialogTheme;
import com.brabenia.ecg.view.widget.ToastTheme;
import com.ycbjie.notificationlib.NotificationParams;
import com.ycbjie.notificationlib.NotificationUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

public class RecycleActivity extends BaseActivity {
    private static final String TAG = "RecycleActivity";
    /**
     * Message codes posted to the Looper-thread handler. HANDLE_READ_BLOCK_END hands a fully read
     * block to the upload executor. HANDLE_ADD_TO_BLOCK_LIST has no case in handleMessage, so a
     * message with it would do nothing.
     */
    private static final int HANDLE_ADD_TO_BLOCK_LIST = 0x00a1;
    private static final int HANDLE_READ_BLOCK_END = 0x00a2;
    /**
     * Status label that the sync-state listener rewrites. It is hidden once page data starts to
     * arrive.
     */
    TextView tvStatus;
    /**
     * Shows the time used. When a stored recycle time exists, that time is added to the seconds
     * since block reading began. Its text is passed on to the success screen.
     */
    TextView tvStatus1;
    /**
     * Running log on screen. Per-block read times and each successful upload or finish call are
     * appended to it.
     */
    TextView tv;
    /**
     * Root folder under the app's external Downloads directory. onCreate appends the device serial
     * number when a device record exists, giving .../metaCor/<serialNo>/SourceData/ for
     * sourceDataPath.
     */
    private String baseFilePath = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/metaCor/";

    /**
     * Page index the next incoming packet should carry. It is only used to log gaps and never
     * causes a packet to be dropped.
     */
    private int expectedPageIndex;

    private String sourceDataPath;
    /**
     * Created once block info is complete, and stopped in the exit-read and failure paths. It is
     * null until then, so both stop calls check for null first.
     */
    private FileUtils sourceDataFileWriter;
    TextView tv_device_name, tvSync, tvVersion, tvBattery;
    /**
     * Seconds since block reading began, as of the last kept page. It is used for the completion
     * notification text.
     */
    int allTime = 0;
    /**
     * Lets only the first run-status reply schedule the battery step, so a later reply cannot
     * start the chain a second time.
     */
    boolean isFirst = true;

    private static final long PACKET_TIMEOUT = 20000; // 20秒超时
    /**
     * Watchdog handler bound to the main Looper. Timeouts therefore run on the UI thread, separate
     * from the Looper thread that handles the flow messages.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private volatile boolean isActivityDestroyed = false; // 防止Activity销毁后访问
    /**
     * Counts watchdog timeouts for the current block. It is reset to 0 when a block's last page
     * arrives and when an upload starts.
     */
    private int currentRetryCount = 0;
    private static final int MAX_RETRY_COUNT = 10;
    /**
     * Posted by resetTimer. It only acts while the activity is alive, so a timeout that fires
     * during teardown is ignored.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isActivityDestroyed) {
                LogUtil.w(TAG, "数据包接收超时，触发超时处理");
                handleTimeout();
            }
        }
    };

    /**
     * Sample rate taken from the device's run status: 250 when the device reports the 250 Hz rate,
     * otherwise 500. Only the final finish request sends it; each block upload sends the rate from
     * its own block info instead.
     */
    int mSampleRate = 500;
    /**
     * Delay in milliseconds before the battery query. It stays at 1000 unless initWork finds that
     * the last recycle was under 5 s ago, in which case it becomes 5000.
     */
    long time = 1 * 1000;
    /**
     * The steps run in this order: battery → save status → (exit save if still saving) → block
     * count → read mode → user info (0x10) → block info for every block → block data per block →
     * read end/upload → out of read mode.
     */
    private static final int HANDLER_GET_BATTERY = 1;// 1、获取电量
    private static final int HANDLER_GET_SAVE_STATUS = 2;// 2、获取保存状态
    private static final int HANDLER_EXIT_SAVE_STATUS = 3;// 3、退出回收状态
    private static final int HANDLER_GET_SAVE_BLOCK_COUNT = 4;// 4、获取回收数据块数
    private static final int HANDLER_GET_SAVE_BLOCK_INFO = 5;// 5、获取回收数据块信息
    private static final int HANDLER_IN_READ_MODE = 6;// 6、进入读取状态
    private static final int HANDLER_GET_SAVE_BLOCK_DATA = 7;// 7、获取回收数据块数据
    private static final int HANDLER_REMOVE_DATA = 8;// 8、清除设备中的保存数据
    private static final int HANDLER_OUT_READ_MODE = 9;// 9、退出读取状态
    private static final int HANDLER_GET_SAVE_USER_INFO = 0x10;// 16、获取保存数据块用户信息

    private static final int MAX_BLOCK_REREAD_COUNT = 3; // 最大块重读次数
    private int currentBlockRereadCount = 0;

    /**
     * Zero-based index of the block being read or uploaded. It also walks the list while block
     * info is being gathered, and is reset before block data reading starts.
     */
    private int mBlockIndex;
    /**
     * Number of blocks to handle. It comes from the device count, and drops by one when the final
     * block has 3 pages or fewer.
     */
    private int mBlockCount;
    private ArrayList<BlockInfoModel> blockInfoList;
    /**
     * Span used as the progress denominator: the last block's end page minus the first block's
     * begin page, without +1.
     */
    private int mPageCount;
    /**
     * Pages of blocks already uploaded. It is added to on each upload success, and set up front
     * when resuming from the server index, so progress stays cumulative across blocks.
     */
    private int readPageIndex;
    private ArrayList<BlockContentModel> mBlockContentList;
    /**
     * Time when block data reading began. Elapsed seconds on screen are measured from this point,
     * not from the start of each block.
     */
    private long receiveDataTimestamp;

    /**
     * Set on the worker thread created in startSyncProcess. Main-thread code, executor code and
     * library callbacks all post to it so that flow steps run on that one Looper.
     */
    private Handler handler;
    CircleProgressView circle_progress_normal;
    private BleGattCallback mBleGattCallback;
    /**
     * Server answer from initWork. The block-count step reads its dataIndex to decide whether to
     * wait 20 s, then clears it after the wait.
     */
    CurrentDetectionResult result;
    /**
     * Last block index the server already holds, or -1 for none. The block-info step consumes it
     * once to pick the resume block, then sets it back to -1.
     */
    private int serverBlockIndex = -1;
    private ImageView ivLeft;
    private Button btnNext;
    private int progress = -1;

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        // Only logs the change; the transfer keeps going either way.
        LogUtil.d(TAG, "画中画模式变化 - isInPictureInPictureMode: " + isInPictureInPictureMode);
    }

    private void resetTimer() {
        // Removing first keeps at most one pending timeout. Each call therefore pushes the
        // deadline to 20 s from now instead of stacking timeouts.
        timerHandler.removeCallbacks(timeoutRunnable);
        timerHandler.postDelayed(timeoutRunnable, PACKET_TIMEOUT);
    }

    private void cancelTimer() {
        timerHandler.removeCallbacks(timeoutRunnable);
    }

    private void handleTimeout() {
        // Runs on the main thread. Up to MAX_RETRY_COUNT timeouts each re-request the whole
        // current block after 1 s; for example, after the 10th retry the next timeout shows a
        // dialog that can only close the screen.
        LogUtil.w(TAG, "=== handleTimeout() 处理超时 - 当前重试次数: " + currentRetryCount + "/" + MAX_RETRY_COUNT + " ===");
        cancelTimer();
        if (currentRetryCount < MAX_RETRY_COUNT) {
            currentRetryCount++;
            LogUtil.i(TAG, "蓝牙连接不稳定，进行第 " + currentRetryCount + " 次重试");
            ToastTheme.show("当前蓝牙不稳定，请将设备靠近手机");
            handler.postDelayed(() -> {
                // Re-entering the block-data step builds a new page list and resets the counters,
                // so the block is read again from its first page.
                handler.sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_DATA);
            }, 1000);
        } else {
            LogUtil.e(TAG, "达到最大重试次数，放弃数据传输");
            cancelTimer();
            DialogTheme.showMSgNotCancel("无法完成上传,请重试", new DialogTheme.OnButtonClick() {
                @Override
                public void onOkClick() {
                    LogUtil.i(TAG, "用户确认退出上传流程");
                    finish();
                }
                @Override
                public void onCancleClick() {}
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible, so the screen does not turn off
        // during a long transfer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_device_recycle);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true);

        LogUtil.i(TAG, "=== onCreate() RecycleActivity 开始创建 ===");

        // The flag and timer are reset before any view or flow work, so a fresh instance never
        // sees a timeout left pending.
        isActivityDestroyed = false;
        cancelTimer(); // 确保清理之前的Timer

        tvStatus = findViewById(R.id.tvStatus);
        tvStatus1 = findViewById(R.id.tvStatus1);
        tv = findViewById(R.id.tv);
        circle_progress_normal = findViewById(R.id.circle_progress_normal);
        ivLeft = findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "用户点击返回按钮");
                finish();
            }
        });

        // 检查同步状态，避免重复启动
        SyncStateManager syncManager = SyncStateManager.getInstance();
        // If the same device is already syncing, onCreate hands over to restoreSyncState and
        // returns. The network check, listener and folder setup below are skipped on that path.
        if (BleConnectionHandle.curDeviceRecord != null &&
                syncManager.isDeviceSyncing(BleConnectionHandle.curDeviceRecord.deviceId)) {
            LogUtil.i(TAG, "检测到设备正在同步中，恢复同步状态");
            restoreSyncState();
            return;
        }

        // 检查网络
        if (!Connectivities.isConnected(this)) {
            // No flow is started here; the screen stays open showing only the toast.
            ToastTheme.show("当前无网络，请检查网络后点击确定");
            return;
        }

        if (savedInstanceState != null) {
            tvStatus.setText("正在加载之前的进度,请耐心等待...");
        }

        // 初始化SyncStateManager监听
        initSyncStateManager();

        // A connect failure or a disconnect, on the UI thread, shows a toast, posts a system
        // notification and closes the screen. A successful connection is only logged.
        BleConnectionHandle.setBleConnectionListener(new BleConnectionListener() {
            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                LogUtil.i(TAG, "蓝牙连接成功 - 设备: " + bleDevice.getMac() + ", 状态: " + status);
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtil.e(TAG, "蓝牙连接失败 - 设备: " + bleDevice.getMac() + ", 异常: " +
                        (exception != null ? exception.getDescription() : "exception 为 null"));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastTheme.show("设备连接已断开，请及时打开《设备管理》重新连接再点击上传");

                        NotificationUtils notificationUtils = new NotificationUtils(RecycleActivity.this,
                                "channel_1", "通知1");
                        // 创建并初始化通知参数类
                        NotificationParams params = new NotificationParams().setOngoing(false)
                                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                        // 绑定通知参数
                        notificationUtils.setNotificationParams(params);
                        // 发送通知
                        notificationUtils.sendNotification(70001, "设备连接", "连接已断开，请及时打开APP重新连接", R.drawable.logoo);

                        finish();
                    }
                });
            }

            @Override
            public void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisConnected) {
                LogUtil.w(TAG, "蓝牙连接断开 - 设备: " + bleDevice.getMac() + ", 状态: " + status + ", 主动断开: " + isActiveDisConnected);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastTheme.show("设备连接已断开，请及时打开APP重新连接再点击上传");

                        NotificationUtils notificationUtils = new NotificationUtils(RecycleActivity.this,
                                "channel_1", "通知1");
                        // 创建并初始化通知参数类
                        NotificationParams params = new NotificationParams().setOngoing(false)
                                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                        // 绑定通知参数
                        notificationUtils.setNotificationParams(params);
                        // 发送通知
                        notificationUtils.sendNotification(70001, "设备连接", "设备连接已断开，请及时打开APP重新连接", R.drawable.logoo);

                        finish();
                    }
                });
            }
        });

        // 创建文件夹放文件
        String serialNo = "";
        // Without a device record the folders are created directly under the base path.
        // startSyncProcess then stops at its own null check.
        if (BleConnectionHandle.curDeviceRecord != null) {
            serialNo = BleConnectionHandle.curDeviceRecord.serialNo;
            baseFilePath += serialNo;
        }
        sourceDataPath = baseFilePath + "/" + "SourceData" + "/";
        File baseDir = new File(baseFilePath);
        File sourceDataDir = new File(sourceDataPath);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        if (!sourceDataDir.exists()) {
            sourceDataDir.mkdirs();
        }

        // 开始同步过程
        startSyncProcess();
    }


    void initWork() {
        // Asks the server how far this device's upload already got. On a 200 reply it reads the
        // device run status, and the first such reply schedules the battery step after the delay
        // in time.
        if (BleConnectionHandle.curDeviceRecord != null) {
            Api.getCurrentDetection(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    BaseResult0 baseResult0 = new Gson().fromJson(s, BaseResult0.class);
                    // On a non-200 code only a toast and a log follow, and the Bluetooth chain is
                    // never started.
                    if (!"200".equals(baseResult0.code)) {
                        ToastTheme.show("" + baseResult0.msg);
                        LogUtil.network(baseResult0.msg);

                    } else {
                        result = new Gson().fromJson(s, CurrentDetectionResult.class);
                        if (result.data != null && result.data.dataIndex != null) {
                            serverBlockIndex = result.data.dataIndex;
                        }
                        // 距上次回收不足5秒时，延长开始读取前的等待时间
                        String hadRecyleTime = UserMrg.getRecyleTime();
                        LogUtil.data("onSuccess: " + hadRecyleTime);
                        if (!TextUtils.isEmpty(hadRecyleTime)) {
                            LogUtil.data("onSuccess: " + (System.currentTimeMillis() - Long.parseLong(hadRecyleTime)));
                            // Example: a stored time 3000 ms in the past gives 3000 < 5000, so the
                            // battery step waits 5 s instead of 1 s. An empty stored value leaves
                            // the 1 s default.
                            if (System.currentTimeMillis() - Long.parseLong(hadRecyleTime) < 5000) {
                                time = 5000;
                                LogUtil.data("onSuccess:<30*1000 ");
                            } else {
                                LogUtil.data("onSuccess:>30*1000 ");
                            }
                        }
                        BleManager.getInstance(MyApplication.getInstance()).handleGetRunStatus(new BleGetRunStatusCmdCallback() {
                            @Override
                            public void onGetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                // 设置蓝牙连接状态
                                BleConnectionHandle.setConnectionReady(true);

                                LogUtil.device("流程2： 获取运行状态：runMode:"+ runStatusModel.getMode()+"   type:"+runStatusModel.getType()+"\n 呼吸:"+runStatusModel.isBreathe()+" 加速度:"
                                        +runStatusModel.isAcceleration()+" \n " +runStatusModel.getSampleRate());

                                if (runStatusModel.getSampleRate() == SampleRate.SAMPLE_RATE_250HZ) {
                                    mSampleRate = 250;
                                } else {
                                    mSampleRate = 500;
                                }
                                if (isFirst) {
                                    isFirst = false;
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            handler.sendEmptyMessage(HANDLER_GET_BATTERY);
                                        }
                                    },time);

                                }


                            }

                            @Override
                            public void onFail(SCCode code) {
                                runOnUiThread(() -> {
                                    ToastTheme.show("获取运行状态失败,请重试");
                                    LogUtil.device("获取运行状态失败");
                                    finish();
                                });
                            }
                        });
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A network failure here goes to uploadDataFailHandle, which stops the device
                    // before showing the error.
                    uploadDataFailHandle(e.getLocalizedMessage());


                }
            }, BleConnectionHandle.curDeviceRecord.deviceId);
        } else {
            finish();

        }
    }


    // 数据块上传结果回调
    public interface DataUploadCallback {
        /**
         * onSuccess means one block uploaded and more remain. onComplete follows the finish call
         * after the last block. onFailure carries the text shown in the failure dialog.
         */
        void onSuccess();
        void onFailure(String errorMessage);
        void onComplete();
    }

    // 块完整性校验方法
    private boolean validateBlockDataIntegrity(BlockInfoModel blockInfoModel, List<BlockContentModel> blockContents, int verificationBlockIndex) {
        // Checks a block's page list in this order: page count, first and last index, duplicates,
        // gaps, then a 1536-byte length per page. It returns false on the first check that fails.
        // Indexes are sorted first, so the order the pages arrived in does not matter.
        int expectedPageCount = blockInfoModel.getEndPageIndex() - blockInfoModel.getBeginPageIndex() + 1;
        int actualPageCount = blockContents.size();
        LogUtil.i(TAG, "开始校验数据块 " + verificationBlockIndex + " 的完整性 - : " + expectedPageCount + 
              ", 实际页数: " + actualPageCount);
        // 1. 页数校验
        if (actualPageCount != expectedPageCount) {
            LogUtil.e(TAG, "❌ 数据块 " + verificationBlockIndex + " 页数不匹配 - 期望: " + expectedPageCount + 
                  ", 实际: " + actualPageCount + ", 差异: " + (expectedPageCount - actualPageCount));
            return false;
        }
        // 2. 页索引连续性校验
        List<Integer> pageIndexList = new ArrayList<>();
        for (BlockContentModel content : blockContents) {
            pageIndexList.add(content.getPageIndex());
        }
        // 对页索引进行排序以便后续校验
        Collections.sort(pageIndexList);
        // 记录排序后的页索引范围
        int beginPageIndex = blockInfoModel.getBeginPageIndex();
        int endPageIndex = blockInfoModel.getEndPageIndex();
        LogUtil.d(TAG, "数据块 " + verificationBlockIndex + " 的页索引范围 - 期望: [" + beginPageIndex + " - " + endPageIndex + "]");
        LogUtil.d(TAG, "实际接收的页索引范围 - [" + pageIndexList.get(0) + " - " + pageIndexList.get(pageIndexList.size() - 1) + "]");
        // 校验起始页和结束页
        if (pageIndexList.get(0) != beginPageIndex) {
            LogUtil.e(TAG, "❌ 起始页索引不匹配 - 期望: " + beginPageIndex + ", 实际: " + pageIndexList.get(0));
            return false;
        }
        if (pageIndexList.get(pageIndexList.size() - 1) != endPageIndex) {
            LogUtil.e(TAG, "❌ 结束页索引不匹配 - 期望: " + endPageIndex + ", 实际: " + pageIndexList.get(pageIndexList.size() - 1));
            return false;
        }
        // 3. 检查页索引是否重复
        Set<Integer> uniquePageIndexes = new HashSet<>(pageIndexList);
        if (uniquePageIndexes.size() != pageIndexList.size()) {
            LogUtil.e(TAG, "❌ 检测到重复的页索引 - 唯一页数: " + uniquePageIndexes.size() + ", 总页数: " + pageIndexList.size());
            return false;
        }
        // 4. 检查是否有缺失的页
        List<Integer> missingPages = new ArrayList<>();
        // Example: sorted indexes [5, 6, 9] give a step of 3 between 6 and 9, so pages 7 and 8 are
        // recorded as missing.
        for (int i = 0; i < pageIndexList.size() - 1; i++) {
            int currentPage = pageIndexList.get(i);
            int nextPage = pageIndexList.get(i + 1);
            if (nextPage - currentPage != 1) {
                // 检测到缺失的页
                for (int missingPage = currentPage + 1; missingPage < nextPage; missingPage++) {
                    missingPages.add(missingPage);
                }
            }
        }
        if (!missingPages.isEmpty()) {
            LogUtil.e(TAG, "❌ 数据块 " + verificationBlockIndex + " 存在缺失的页，缺失页索引: " + missingPages.toString());
            return false;
        }
        // 5. 检查数据完整性 - 每页数据长度应为固定值
        int expectedDataLengthPerPage = 1536;
        for (int i = 0; i < blockContents.size(); i++) {
            BlockContentModel content = blockContents.get(i);
            int actualDataLength = content.getPackageData().length;
            if (actualDataLength != expectedDataLengthPerPage) {
                LogUtil.w(TAG, "⚠️ 页索引 " + content.getPageIndex() + " 的数据长度异常: " + actualDataLength + 
                      " 字节 (期望: " + expectedDataLengthPerPage + " 字节)");
                return false;
            }
        }
        LogUtil.i(TAG, "✅ 数据块 " + verificationBlockIndex + " 完整性校验通过 - 所有 " + actualPageCount + " 页数据完整且连续");
        return true;
    }

    // 组装数据块内容并上传
    private void createDataFile(BlockInfoModel blockInfoModel,List<BlockContentModel> blockContents, int blockIndex,DataUploadCallback callback) {
        // Joins the pages in list order into one byte array, builds the upload request and starts
        // the first upload attempt on the calling executor thread. Any write or encryption error
        // goes to onFailure and nothing is sent.
        LogUtil.data("=== createDataFile() 创建第 " + blockIndex + " 块数据文件 ===");
        LogUtil.data("当前读取数据块的信息: ");
        LogUtil.json(blockInfoModel);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        for (BlockContentModel blockContentModel : blockContents) {
            try {
                baos.write(blockContentModel.getPackageData());
            } catch (IOException e) {
                LogUtil.e(TAG, "写入数据包时发生错误: " + e.getMessage());
                e.printStackTrace();
                callback.onFailure(e.getLocalizedMessage());
                return;
            }
        }

        byte[] content = baos.toByteArray();
        // fileName is built from the block start timestamp, but the bytes are sent in the request
        // and not written to it in this method.
        String fileName = sourceDataPath + "/" + blockInfoModel.getStartTimeStamp() + ".bin";
        LogUtil.d(TAG, "第 " + blockIndex + " 块数据统计 - 块信息数据长度: " + blockInfoModel.getSaveDataLen() +
                ", 结束页索引: " + blockInfoModel.getEndPageIndex() +
                ", 计算长度: " + (blockInfoModel.getSaveDataLen() / 4) * 3);

        UploadDataFor24HoursRequest uploadDataFor24HoursRequest = new UploadDataFor24HoursRequest();
        // 在数据上传前进行加密处理（如果开启加密）
        try {
            // When encryption is on, the encrypted bytes are hex-encoded; otherwise the raw bytes
            // are. Either way the server gets a hex string in data.
            if (Api.getEncryptedState()) {
                // 使用AesUtil加密后转换为hex字符串
                LogUtil.data("使用加密模式处理数据");
                byte[] aesEncrypted = AesUtil.encrypt(content);
                LogUtil.data("数据加密成功 - 原始长度: " + content.length + ", 加密后长度: " + aesEncrypted.length);
                uploadDataFor24HoursRequest.data = new String(HexUtils.encodeHex(aesEncrypted, false));
            } else {
                // 非加密模式：直接使用原始数据的hex编码
                LogUtil.data("使用非加密模式处理数据");
                uploadDataFor24HoursRequest.data = new String(HexUtils.encodeHex(content, false));
            }
            LogUtil.data("Hex编码完成 - 字符串长度: " + uploadDataFor24HoursRequest.data.length());
        } catch (Exception e) {
            LogUtil.e(TAG, "数据加密失败: " + e.getMessage());
            e.printStackTrace();
            callback.onFailure(e.getLocalizedMessage());
            return;
        }
        // dataIndex is the zero-based block index that the server later returns as its last stored
        // index, and initWork resumes from the one after it. dataPageIndex carries the block's end
        // page.
        uploadDataFor24HoursRequest.dataIndex = blockIndex;
        uploadDataFor24HoursRequest.dataLength = blockInfoModel.getSaveDataLen();
        uploadDataFor24HoursRequest.dataPageIndex = blockInfoModel.getEndPageIndex();
        uploadDataFor24HoursRequest.detectionType = 0x1B;
        uploadDataFor24HoursRequest.deviceType = 0x17;
        uploadDataFor24HoursRequest.mac = BleConnectionHandle.curDeviceRecord.deviceId;
        // memberId must parse as an int; a non-numeric stored id throws NumberFormatException
        // here.
        uploadDataFor24HoursRequest.memberId = Integer.parseInt(UserMrg.getMemberId());
        uploadDataFor24HoursRequest.samplingRate = blockInfoModel.getSampleRate();

        LogUtil.i(TAG, "上传请求参数 - 第 " + (blockIndex + 1) + " 块: dataIndex=" + uploadDataFor24HoursRequest.dataIndex +
              ", dataLength=" + uploadDataFor24HoursRequest.dataLength + ", samplingRate=" + uploadDataFor24HoursRequest.samplingRate +
              ", mac=" + uploadDataFor24HoursRequest.mac);
        // The watchdog is stopped while the network upload runs, so slow HTTP cannot count as a
        // Bluetooth timeout. Both retry counters start over for this block.
        cancelTimer();
        currentRetryCount = 0;
        // 重置上传重试计数器
        retryUploadDataCount = 0;
        retryUploadDataFor24Hours(uploadDataFor24HoursRequest, callback);
    }

    private final int maxUploadDataRetries = 10;
    private int retryUploadDataCount = 0;
    /**
     * Sends one upload attempt and resends it at once after each network error. The counter is
     * raised before the limit check, so with a limit of 10 at most 9 requests go out: calls 1–9
     * send, and call 10 reports failure.
     */
    private void retryUploadDataFor24Hours(UploadDataFor24HoursRequest uploadDataFor24HoursRequest, DataUploadCallback callback) {
        retryUploadDataCount++;
        LogUtil.d(TAG, "开始上传数据 - 第 " + retryUploadDataCount + "/" + maxUploadDataRetries + " 次尝试, 数据块: " + (uploadDataFor24HoursRequest.dataIndex + 1));
        
        // 达到最大重试次数时的处理
        if (retryUploadDataCount >= maxUploadDataRetries) {
            LogUtil.e(TAG, "达到最大上传重试次数，上传失败");
            callback.onFailure("当前网络不稳定，无法完成上传，请仔细检查网络后再重新进行上传，有其他疑问请联系客服");
            return;
        }
        Api.uploadDataFor24hours(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtil.d(TAG, "上传数据API调用成功 - 响应: " + s);
                BaseResult0 baseResult0 = new Gson().fromJson(s, BaseResult0.class);
                // This first parse is only for the log; whether to go on is decided by the
                // BaseResult parse below.
                if (!"200".equals(baseResult0.code)) {
                    LogUtil.w(TAG, "上传API返回错误 - code: " + baseResult0.code + ", msg: " + baseResult0.msg);
                }
                BaseResult baseResult = new Gson().fromJson(s, BaseResult.class);

                LogUtil.d(TAG, "第 " + (mBlockIndex + 1) + " 块上传结果: " + baseResult.toString());
                // 根据返回的code判断上传是否成功
                if ("200".equals("" + baseResult.code)) {
                    LogUtil.d(TAG, "第 " + (mBlockIndex + 1) + " 块上传成功");
                    tv.append("第" + (mBlockIndex + 1) + "块接口成功 ");
                    // 只有在所有块都上传成功后才调用完成接口
                    if ((mBlockIndex + 1) == mBlockCount) {
                        LogUtil.d(TAG, "所有数据块上传完成，调用结束接口");
                        UploadDataFor24HoursRequest uploadDataFor24HoursRequest = new UploadDataFor24HoursRequest();
                        uploadDataFor24HoursRequest.detectionType = 0x1B;
                        uploadDataFor24HoursRequest.deviceType = 0x17;
                        uploadDataFor24HoursRequest.mac = BleConnectionHandle.curDeviceRecord.deviceId;
                        uploadDataFor24HoursRequest.memberId = Integer.parseInt(UserMrg.getMemberId());
                        uploadDataFor24HoursRequest.samplingRate = mSampleRate;
                        // The end timestamp of the last kept block, multiplied by 1000 as a long,
                        // becomes the detection end time.
                        uploadDataFor24HoursRequest.detectionEndTime = blockInfoList.get(mBlockCount - 1).getEndTimeStamp() * 1000L;

                        Api.finishFor24Hours(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.d(TAG, "完成接口调用成功 - 响应: " + s);
                                BaseResult0 baseResult0 = new Gson().fromJson(s, BaseResult0.class);
                                if (!"200".equals(baseResult0.code)) {
                                    LogUtil.e(TAG, "完成接口返回错误 - code: " + baseResult0.code + ", msg: " + baseResult0.msg);
                                    callback.onFailure(baseResult0.msg);
                                    return;
                                } else {
                                    LogUtil.d(TAG, "数据回收流程完全成功");
                                    tv.append("结束接口成功 ");
                                    // Clearing the stored recycle time on full success means the
                                    // next run shows elapsed time without an earlier offset and
                                    // uses the default 1 s delay.
                                    UserMrg.saveHadRecyleTime("");
                                    callback.onComplete();
                                }
                            }

                            // A network error on the finish call goes to onFailure, as a refused
                            // finish does.
                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                LogUtil.e(TAG, "完成上传数据网络错误: " + e.getMessage());
                                super.onError(call, response, e);
                                ToastTheme.show("当前网络不稳定，请检查网络");
                                callback.onFailure("当前网络不稳定，请检查网络");
                            }
                        }, uploadDataFor24HoursRequest);
                    } else {
                        LogUtil.d(TAG, "第 " + (mBlockIndex + 1) + " 块处理完成，继续下一块");
                        // The watchdog is restarted before the next block is requested, so a next
                        // block that sends no page within 20 s triggers a re-read.
                        resetTimer(); // 块处理完成，延续计时器
                        callback.onSuccess(); // 继续下一块
                    }
                } else {
                    // 上传API返回非200状态码，视为上传失败
                    LogUtil.e(TAG, "第 " + (mBlockIndex + 1) + " 块上传失败 - " + baseResult.msg);
                    callback.onFailure(baseResult.msg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network errors retry at once without a delay, each adding a toast. Only a
                // non-200 reply or the retry limit reaches onFailure.
                LogUtil.e(TAG, "上传数据网络错误 - 第 " + retryUploadDataCount + " 次尝试失败: " + e.getMessage());
                super.onError(call, response, e);
                ToastTheme.show("当前网络不稳定，请检查网络");
                // 直接进行递归重试，无延迟
                retryUploadDataFor24Hours(uploadDataFor24HoursRequest, callback);
            }
        }, uploadDataFor24HoursRequest);
    }

    // 上传失败处理：停止设备并提示用户
    private void uploadDataFailHandle(String errorMessage) {
        // Runs on the UI thread when called from the upload callbacks, and from initWork's network
        // error.
        LogUtil.e(TAG, "=== uploadDataFailHandle() 上传失败处理 - 错误: " + errorMessage +" ===");
        // The device is stopped first, and the dialog is shown only in the reply. If the stop
        // command fails, the message is shown as a toast.
        BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
            @Override
            public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                LogUtil.d(TAG, "设备已设置为停止状态 - 运行模式: " + runStatusModel.getMode());
                if (sourceDataFileWriter != null) {
                    LogUtil.d(TAG, "停止文件写入器");
                    sourceDataFileWriter.stop();
                }
                cancelTimer(); // 取消定时器
                DialogTheme.show("提示", errorMessage, "取消", "确定", new DialogTheme.OnButtonClick() {
                    
                    @Override
                    public void onOkClick() {
                        LogUtil.i(TAG, "用户确认退出");
                        finish();
                    }

                    @Override
                    public void onCancleClick() {
                        // Cancel only closes the dialog; the screen stays open and no further step
                        // is posted from here.
                        LogUtil.i(TAG, "用户取消操作");
                        // 取消操作，不退出Activity
                    }
                });
            }

            @Override
            public void onFail(SCCode scCode) {
                LogUtil.e(TAG, "设置设备停止状态失败 - code: " + scCode.getCode());
                ToastTheme.show(errorMessage);
            }
        });
    }

    /**
     * Set when the finish call succeeds. onResume then sends the exit-read step again.
     */
    boolean isOver = false;
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the upload has completed, each return to the foreground repeats the stop command
        // and the success-screen launch.
        if (isOver) {
            handler.sendEmptyMessage(HANDLER_OUT_READ_MODE);
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.i(TAG, "=== onDestroy() RecycleActivity 开始销毁 ===");

        // 标记Activity正在销毁，防止后续操作
        isActivityDestroyed = true;

        // 重置同步状态
        SyncStateManager syncManager = SyncStateManager.getInstance();
        // Sync state is reset so that a new instance does not take the restore path for a sync
        // that no longer has an activity.
        if (syncManager.isSyncing()) {
            LogUtil.i(TAG, "Activity销毁时重置同步状态");
            syncManager.resetState();
        }

        // 关闭线程池
        if (executorService != null && !executorService.isShutdown()) {
            LogUtil.d(TAG, "关闭线程池");
            // shutdown lets an upload already running finish but refuses new tasks; the read-end
            // step checks for this before submitting.
            executorService.shutdown();
        }

        // 清除所有Handler消息
        if (handler != null) {
            LogUtil.d(TAG, "清除Handler消息");
            // Passing null removes every pending message and runnable, including delayed retries
            // and the 20 s block-count wait.
            handler.removeCallbacksAndMessages(null);
        }

        cancelTimer(); // 取消超时计时器

        // The device is told to stop on every exit, including a normal finish after the success
        // screen has opened. The mode it reports back is recorded, so a recording that ended here
        // no longer refuses the emotion test.
        LogUtil.i(TAG, "设置设备为停止状态");
        BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(
                new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false),
                new BleSetRunStatusCmdCallback() {
                    @Override
                    public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                        LogUtil.i(TAG, "设备设置为停止状态成功");
                        BleConnectionHandle.updateCurrentRunMode(runStatusModel.getMode());
                    }

                    @Override
                    public void onFail(SCCode scCode) {
                        LogUtil.e(TAG, "设备设置为停止状态失败 - code: " + scCode.getCode());
                    }
                });

        super.onDestroy();
        LogUtil.i(TAG, "RecycleActivity 销毁完成");
    }

    private void initSyncStateManager() {
        SyncStateManager syncManager = SyncStateManager.getInstance();
        // The listener only maps each state to status text on the UI thread. States without a case
        // leave the text unchanged.
        syncManager.setStateListener(new SyncStateManager.SyncStateListener() {
            @Override
            public void onSyncStateChanged(SyncStateManager.SyncState oldState,
                                         SyncStateManager.SyncState newState,
                                         String deviceId) {
                LogUtil.i(TAG, "同步状态变化: " + oldState + " -> " + newState + ", 设备: " + deviceId);

                runOnUiThread(() -> {
                    switch (newState) {
                        case CONNECTING:
                            tvStatus.setText("正在连接设备...");
                            break;
                        case SYNCING:
                            tvStatus.setText("正在同步数据...");
                            break;
                        case COMPLETED:
                            tvStatus.setText("同步完成");
                            break;
                        case FAILED:
                            tvStatus.setText("同步失败");
                            break;
                        case CANCELLED:
                            tvStatus.setText("同步已取消");
                            break;
                    }
                });
            }
        });
    }

    private void restoreSyncState() {
        SyncStateManager syncManager = SyncStateManager.getInstance();
        SyncStateManager.SyncState currentState = syncManager.getCurrentState();
        // Progress is the percentage stored by updateProgress during the previous transfer.
        int progress = syncManager.getSyncProgress();

        LogUtil.i(TAG, "恢复同步状态 - 状态: " + currentState + ", 进度: " + progress + "%");

        // 恢复UI状态
        if (currentState == SyncStateManager.SyncState.SYNCING) {
            // Only SYNCING and CONNECTING restart the flow. Any other state leaves the screen
            // showing its labels with nothing running.
            tvStatus.setText("正在同步数据...");
            circle_progress_normal.setProgress(progress);
            // 继续同步过程
            startSyncProcess();
        } else if (currentState == SyncStateManager.SyncState.CONNECTING) {
            tvStatus.setText("正在连接设备...");
            startSyncProcess();
        }
    }

    private void startSyncProcess() {
        // 检查是否有设备记录
        if (BleConnectionHandle.curDeviceRecord == null) {
            // Without a device there is no id to sync, so nothing starts and no thread is created.
            LogUtil.e(TAG, "设备记录为空，无法开始同步");
            return;
        }

        // 启动同步状态管理
        boolean started = SyncStateManager.getInstance().startSync(BleConnectionHandle.curDeviceRecord.deviceId);
        // startSync returning false means the manager refuses a second sync. No Looper thread and
        // no server call are started.
        if (!started) {
            LogUtil.w(TAG, "同步已在进行中，无法开始新的同步");
            return;
        }

        // 在独立的Looper线程中处理回收流程消息
        new Thread() {
            @Override
            public void run() {
                // prepare must come before the Handler is built, so that the no-argument Handler
                // binds to this thread's Looper; loop() below then runs until the thread ends.
                Looper.prepare();
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case HANDLER_GET_BATTERY:
                                LogUtil.data("HANDLER_GET_BATTERY");
                                BleManager.getInstance(MyApplication.getInstance()).handleBleDevBatAndMemInfo(new BleDevBatAndMenCmdCallback() {
                                    @Override
                                    public void onDevBatAndMenCmdResponse(int bat, int memStatus) {
                                        LogUtil.device("流程1： 获取电量： "+bat);
                                        // The battery must be strictly above 30; a reading of
                                        // exactly 30 gets the charge prompt. Both dialog buttons
                                        // close the screen.
                                        if (bat > 30) {
                                            LogUtil.device("电量大于30： ");
                                            handler.sendEmptyMessage(HANDLER_GET_SAVE_STATUS);
                                        } else {
                                            LogUtil.device("电量小于30： 提示用户充电");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    DialogTheme.show("提示", "设备电量不足，请先充电", "取消", "确定", new DialogTheme.OnButtonClick() {
                                                        @Override
                                                        public void onOkClick() {
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onCancleClick() {
                                                            finish();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onFail(SCCode scCode) {
                                        runOnUiThread(() -> {
                                            ToastTheme.show("获取电量失败,请重试");
                                            LogUtil.device("获取电量失败");
                                            finish();
                                        });
                                    }
                                });
                                break;
                            case HANDLER_GET_SAVE_STATUS:
                                LogUtil.device("HANDLER_GET_SAVE_STATUS");
                                BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevSaveStatus(new BleGetBleDevSaveStatusCmdCallback() {
                                    @Override
                                    public void onBleGetBleDevSaveStatusCmdResponse(GetSaveStatusModel getSaveStatusModel) {
                                        LogUtil.device("流程2： 获取保存状态： 保存类型:"+getSaveStatusModel.getSaveType());
                                        // Type 0 goes straight to the block count. Types 1 and 2
                                        // first leave save mode. Any other value sends no message,
                                        // so the flow stops at this step.
                                        switch (getSaveStatusModel.getSaveType()) {
                                            case 0:
                                                handler.sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_COUNT);
                                                break;
                                            case 1:
                                            case 2:
                                                // 设备仍在保存中，先退出保存状态
                                                handler.sendEmptyMessage(HANDLER_EXIT_SAVE_STATUS);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFail(SCCode scCode) {
                                        runOnUiThread(() -> {
                                            ToastTheme.show("获取保存失败,请重试");
                                            LogUtil.device("获取保存失败");
                                            finish();

                                        });
                                    }

                                });
                                break;
                            case HANDLER_EXIT_SAVE_STATUS:
                                LogUtil.device("HANDLER_EXIT_SAVE_STATUS");
                                // Exit-save is sent with hour 0 and an invalid sample rate; only
                                // the mode matters for leaving save state.
                                SaveStatusModel saveStatusModel = new SaveStatusModel();
                                saveStatusModel.setSaveHour(0);
                                saveStatusModel.setSaveMode(SaveMode.EXIT_SAVE);
                                saveStatusModel.setSampleRate(SampleRate.INVALID);

                                BleManager.getInstance(MyApplication.getInstance()).handleSetBleDevSaveStatus(saveStatusModel, new BleSetBleDevSaveStatusCmdCallback() {
                                    @Override
                                    public void onBleSetBleDevSaveStatusCmdResponse(SaveStatusModel setSaveMode) {
                                        LogUtil.device("流程3： 退出保存状态： ");
                                        handler.sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_COUNT);
                                    }

                                    @Override
                                    public void onFail(SCCode scCode) {
                                        runOnUiThread(() -> {
                                            ToastTheme.show("退出保存失败,请重试");
                                            LogUtil.device("退出保存失败");

                                            finish();
                                        });
                                    }
                                });
                                break;
                            case HANDLER_GET_SAVE_BLOCK_COUNT:
                                LogUtil.device("HANDLER_GET_SAVE_BLOCK_COUNT");
                                BleManager.getInstance(MyApplication.getInstance()).handleGetBleDevSaveBlkCnt(new BleGetBleDevSaveBlkCntCmdCallback() {
                                    @Override
                                    public void onBleGetBleDevSaveBlkCntCmdResponse(int count) {
                                        // Only the first count reply is acted on during the life
                                        // of this instance. A later reply, for example after a
                                        // re-entry, is ignored.
                                        if (isFirstBlockCount) {
                                            isFirstBlockCount = false;
                                            LogUtil.device("流程4： 获取设备保存块数量:"+count);
                                            if (count == 0) {
                                                runOnUiThread(() -> {
                                                    DialogTheme.showMSg("设备无数据，结束上传", new DialogTheme.OnButtonClick() {
                                                        @Override
                                                        public void onOkClick() {
                                                            finish();
                                                        }

                                                        @Override
                                                        public void onCancleClick() {
                                                            finish();
                                                        }
                                                    });
                                                });

                                            } else {
                                                // 获取到本次上传的块信息号，如果大于或等于当前获取的块数量，则等20s在请求
                                                if (result != null && result.data != null && result.data.dataIndex != null && result.data.dataIndex + 1 >= count) {
                                                    // 等20s
                                                    handler.postDelayed(() -> {
                                                        // 更新当前数组
                                                        result = null;
                                                        // Runs when the server already holds the device's
                                                        // last block. Example: dataIndex 4 and count 5 give
                                                        // 5 >= 5, so read mode starts after a 20 s wait,
                                                        // while dataIndex 2 starts it at once. The count
                                                        // used is from this one reply and is not asked for
                                                        // again.
                                                        mBlockCount = count;
                                                        blockInfoList = new ArrayList<>();
                                                        mBlockIndex = 0;
                                                        handler.sendEmptyMessage(HANDLER_IN_READ_MODE);
                                                    }, 1000 * 20);
                                                } else {
                                                    mBlockCount = count;
                                                    blockInfoList = new ArrayList<>();
                                                    mBlockIndex = 0;
                                                    handler.sendEmptyMessage(HANDLER_IN_READ_MODE);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(SCCode scCode) {
                                        runOnUiThread(() -> {
                                            ToastTheme.show("获取数据块数失败,请重试");
                                            LogUtil.device("获取数据块数失败");

                                            finish();

                                        });
                                    }
                                });
                                break;
                            case HANDLER_GET_SAVE_BLOCK_INFO:
                                LogUtil.device("HANDLER_GET_SAVE_BLOCK_INFO");
                                // Asks for info on block mBlockIndex with 0 as the second
                                // argument. Only the BlockInfoModel overload acts on the reply.
                                BleManager.getInstance(MyApplication.getInstance()).handleGetEveryBlkInfo(mBlockIndex, 0, new BleGetEveryBlkInfoCmdCallback() {
                                    @Override
                                    public void onBleGetEveryBlkInfoCmdResponse(BlockInfoModel blockInfoModel) {
                                        LogUtil.data("共 " + mBlockCount + "块，当前读取到的是第 " + mBlockIndex + " 块信息");
                                        LogUtil.data("当前块信息如下:");
                                        LogUtil.json(blockInfoModel);
                                        // Example with 3 blocks: indexes 0 and 1 are added, each
                                        // followed by a new request; the reply for index 2 takes
                                        // the else branch. sendEmptyMessage without a receiver is
                                        // this Handler's own method.
                                        if (mBlockIndex < mBlockCount - 1) {
                                            blockInfoList.add(blockInfoModel);
                                            mBlockIndex += 1;
                                            sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_INFO);
                                        } else {
                                            // 检查最后一个数据块的页数是否大于3页
                                            int lastBlockPageCount = blockInfoModel.getEndPageIndex() - blockInfoModel.getBeginPageIndex() + 1;
                                            // Example: pages 200–202 count as 3 and the block is
                                            // dropped. Because it is the last one, earlier blocks
                                            // keep their indexes in blockInfoList.
                                            if (lastBlockPageCount > 3) {
                                                // 页数大于3页，可以加入数据块列表并上传
                                                blockInfoList.add(blockInfoModel);
                                            } else {
                                                // 页数小于等于3页，不上传此块信息，减少总块数
                                                LogUtil.i(TAG, "检测到最后一个数据块，页数 <= 3 (" + lastBlockPageCount + "页)，丢弃数据块信息不上传");
                                                LogUtil.d(TAG, "块信息 - BeginPageIndex: " + blockInfoModel.getBeginPageIndex() +
                                                      ", EndPageIndex: " + blockInfoModel.getEndPageIndex() + ", 页数: " + lastBlockPageCount);
                                                mBlockCount = mBlockCount - 1;
                                            }
                                            // A single block that short leaves nothing to upload.
                                            if (mBlockCount == 0) {
                                                runOnUiThread(() -> {
                                                    ToastTheme.show("设备无数据，结束上传");
                                                    finish();
                                                });
                                                return;
                                            }
                                            boolean isRange = false;
                                            SyncStateManager.getInstance().startDataSync();
                                            // Resume example: serverBlockIndex 0 and 3 blocks give
                                            // 1 < 3, so reading starts at block 1. When the server
                                            // holds the last block or beyond, reading starts again
                                            // at 0.
                                            if (serverBlockIndex != -1 && serverBlockIndex + 1 < mBlockCount) {
                                                mBlockIndex = serverBlockIndex + 1;
                                                serverBlockIndex = -1;
                                                isRange = true;
                                            } else {
                                                mBlockIndex = 0;
                                            }
                                            if (isRange) {
                                                // Example: blocks [0–99], [100–199], [200–249] give
                                                // mPageCount 249. Resuming at block 1 sets
                                                // readPageIndex to 100, so progress starts at
                                                // 100/249×100 ≈ 40.
                                                mPageCount = blockInfoList.get(mBlockCount - 1).getEndPageIndex() - blockInfoList.get(0).getBeginPageIndex();
                                                // 如果是继续读取，记录已读的页面，更新进度
                                                for (int i = 0; i < mBlockIndex; i++) {
                                                    readPageIndex += blockInfoList.get(i).getEndPageIndex() - blockInfoList.get(i).getBeginPageIndex() + 1;
                                                }
                                                float dataBlockProgress = (float) readPageIndex / mPageCount * 100;
                                                SyncStateManager.getInstance().updateProgress((int) dataBlockProgress);
                                                runOnUiThread(() -> {
                                                    circle_progress_normal.setProgress((int) dataBlockProgress);
                                                    if (!TextUtils.isEmpty(UserMrg.getHadRecyleTime())) {
                                                        int time = Integer.parseInt(UserMrg.getHadRecyleTime());
                                                        tvStatus1.setText(getString(R.string.UploadData_Time_Usage) + ValidateUtil.timeConversion(time));
                                                    }
                                                });
                                            } else {
                                                mPageCount = blockInfoList.get(mBlockCount - 1).getEndPageIndex() - blockInfoList.get(0).getBeginPageIndex();
                                            }
                                            LogUtil.data("遍历获取块信息成功 共" + mBlockCount + "块");
                                            // The writer is created just before page data starts,
                                            // so the stop calls in later steps have an object to
                                            // stop.
                                            sourceDataFileWriter = new FileUtils(null);
                                            // 遍历完成
                                            handler.sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_DATA);
                                            // The timestamp is set once for the whole transfer, so
                                            // elapsed time keeps growing across blocks.
                                            receiveDataTimestamp = System.currentTimeMillis();
                                        }
                                    }

                                    @Override
                                    public void onFail(SCCode scCode) {
                                        runOnUiThread(() -> {
                                            ToastTheme.show("获取数据块信息失败,请重试");
                                            LogUtil.device("获取数据块信息失败");
                                            finish();

                                        });
                                    }

                                    @Override
                                    public void onBleGetEveryBlkInfoCmdResponse(UserInfoModel userInfoModel) {

                                    }
                                });
                                break;
                            case HANDLER_IN_READ_MODE:
                                // 进入读取状态
                                LogUtil.device("HANDLER_IN_READ_MODE");
                                // The device must be in read mode before user info and block data
                                // are requested. Failure closes the screen.
                                BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.READ_MODE, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                                    @Override
                                    public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {

                                        LogUtil.device("进入读取状态：runMode:"+ runStatusModel.getMode());

                                        handler.sendEmptyMessage(HANDLER_GET_SAVE_USER_INFO);
                                    }


                                    @Override
                                    public void onFail(SCCode scCode) {
                                        runOnUiThread(() -> {
                                            ToastTheme.show("进入读取失败,请重试");
                                            LogUtil.device("进入读取失败");

                                            finish();

                                        });
                                    }
                                });
                                break;
                            case HANDLER_GET_SAVE_BLOCK_DATA:
                                LogUtil.device("HANDLER_GET_SAVE_BLOCK_DATA");
                                LogUtil.data("handleMessage: HANDLER_GET_SAVE_BLOCK_DATA");
                                // mBlockIndex must be within blockInfoList here. Every entry into
                                // this step, whether the first block, a retry or the next block,
                                // reads whatever index the shared field holds.
                                BlockInfoModel blockInfoModel = blockInfoList.get(mBlockIndex);

                                // Example: begin 100 and end 199 give 100 pages. The request below
                                // passes end + 1 as the second argument.
                                int pageCount = blockInfoModel.getEndPageIndex() - blockInfoModel.getBeginPageIndex() + 1;    // 一个块有多少个分包
                                mBlockContentList = new ArrayList<>();
                                // totalReceivedDataLength is reset along with the list, so a
                                // re-read after a timeout or a length mismatch starts from zero.
                                expectedPageIndex = blockInfoModel.getBeginPageIndex();
                                // 重置总数据长度统计
                                totalReceivedDataLength = 0;

                                // 获取内容
                                BleManager.getInstance(MyApplication.getInstance()).handleGetBlkBagContent(
                                        blockInfoModel.getBeginPageIndex(),
                                        blockInfoModel.getEndPageIndex() + 1,
                                        new BleGetBlkBagContentCmdCallback() {
                                            @Override
                                            public void onBleGetBlkBagContentCmdResponse(BlockContentModel blockContentModel) {
                                                // 重置文件传输的超时时间
                                                resetTimer();
                                                
                                                // 检查页索引号是否匹配
                                                if (blockContentModel.getPageIndex() != expectedPageIndex) {
                                                    // A gap is only logged. Example: expecting 105 but
                                                    // receiving 107 logs a loss, and the next expected
                                                    // index becomes 108.
                                                    LogUtil.data("检测到丢包! 期望接收的页数: " + expectedPageIndex + ", 当前接收的页数: " + blockContentModel.getPageIndex());
                                                }
                                                expectedPageIndex = blockContentModel.getPageIndex() + 1;

                                                // 数据长度校验日志
                                                int packetDataLength = blockContentModel.getPackageData().length;
                                                // A wrong length here is only logged. It is enforced
                                                // for the whole block by the total-length check once
                                                // all pages are in.
                                                if (packetDataLength != 1536) {
                                                    LogUtil.w(TAG, "【onBleGetBlkBagContentCmdResponse】页索引 " + blockContentModel.getPageIndex() +
                                                          " 的数据长度异常: " + packetDataLength + " 字节 (期望: 1536 字节)");
                                                }

                                                // 丢包后的后续包过滤
                                                if (blockContentModel.getPageIndex() <= blockInfoModel.getEndPageIndex()) {
                                                    // Only pages within the block's end are counted and
                                                    // stored. Pages past the end do not advance the list
                                                    // toward pageCount.
                                                    totalReceivedDataLength += packetDataLength;

                                                    mBlockContentList.add(blockContentModel);
                                                    // Both values are whole-number counts, so blockProgress is
                                                    // exactly 100.0f only when the list size equals
                                                    // pageCount. For example, 40 of 40 gives 100, and 39
                                                    // of 40 gives 97.5.
                                                    float blockProgress = ((float) mBlockContentList.size() / (float) pageCount * 100);
                                                    // Example: readPageIndex 100, 50 pages in the list
                                                    // and mPageCount 249 give 150/249×100 ≈ 60.2, shown
                                                    // as 60.
                                                    float progress = ((float) (readPageIndex + mBlockContentList.size()) / mPageCount * 100);
                                                    int elapsedSeconds = (int) ((System.currentTimeMillis() - receiveDataTimestamp) / 1000);
                                                    allTime = elapsedSeconds;
                                                    SyncStateManager.getInstance().updateProgress((int) progress);
                                                    runOnUiThread(() -> {
                                                        circle_progress_normal.setVisibility(View.VISIBLE);
                                                        tvStatus.setVisibility(View.INVISIBLE);
                                                        circle_progress_normal.setProgress((int) progress);
                                                        // A stored earlier time is added to this run's
                                                        // seconds, so the label shows the total time across
                                                        // runs.
                                                        if (!TextUtils.isEmpty(UserMrg.getHadRecyleTime())) {
                                                            int time = Integer.parseInt(UserMrg.getHadRecyleTime());
                                                            tvStatus1.setText(getString(R.string.UploadData_Time_Usage) + ValidateUtil.timeConversion(time + elapsedSeconds));
                                                        } else {
                                                            tvStatus1.setText(getString(R.string.UploadData_Time_Usage)+ValidateUtil.timeConversion(elapsedSeconds));
                                                        }
                                                        if (blockProgress == 100) {
                                                            // 数据块完成，重置重试计数器
                                                            currentRetryCount = 0;
                                                            
                                                            // previousBlocksSeconds holds the running total at the end of the
                                                            // previous block, so the difference is this block's
                                                            // time.
                                                            if (previousBlocksSeconds == 0) {
                                                                // Example: block 1 ends at 30 s and block 2 at 75 s,
                                                                // so block 1 logs 30 and block 2 logs 45.
                                                                LogUtil.data((mBlockIndex + 1) + "块耗时" + ": " + elapsedSeconds);
                                                                tv.append("第" + (mBlockIndex + 1) + "块耗时: " + elapsedSeconds + "  ");
                                                                previousBlocksSeconds = elapsedSeconds;
                                                            } else {
                                                                LogUtil.data((mBlockIndex + 1) + "块耗时: " + (elapsedSeconds - previousBlocksSeconds));
                                                                tv.append("第" + (mBlockIndex + 1) + "块耗时: " + (elapsedSeconds - previousBlocksSeconds) + "  ");
                                                                previousBlocksSeconds = elapsedSeconds;
                                                            }

                                                        }
                                                        // Because mPageCount lacks the +1, finishing every
                                                        // page of contiguous blocks goes past 100. Example:
                                                        // 250/249×100 ≈ 100.4, so the final page appends the
                                                        // total.
                                                        if (progress > 100) {
                                                            tv.append("\n传输完毕，一共" + mBlockCount + "块，共耗时: " + elapsedSeconds + "秒  ");
                                                            LogUtil.data("\n传输完毕，一共" + mBlockCount + "块，共耗时: " + elapsedSeconds + "秒  ");
                                                        }
                                                    });
                                                    // The block counts as complete as soon as the number
                                                    // of kept pages reaches pageCount; the length check
                                                    // then decides between upload and re-read.
                                                    if (mBlockContentList.size() == pageCount){
                                                        LogUtil.data("数据块 " + mBlockIndex + " 所有数据接收完成，共 " + mBlockContentList.size() + " 页");

                                                        // 所有数据接收完成，进行数据长度校验
                                                        int saveDataLen = blockInfoModel.getSaveDataLen();
                                                        // Example: 100 pages × 1536 = 153600 bytes.
                                                        // saveDataLen is only logged and takes no part in
                                                        // the comparison.
                                                        int expectedTotalDataLength = pageCount * 1536; // 每页固定1536字节

                                                        if (totalReceivedDataLength != expectedTotalDataLength) {
                                                            LogUtil.w(TAG, "数据块 " + mBlockIndex + " 数据长度不一致! " +
                                                                  "接收到的总长度: " + totalReceivedDataLength + " 字节, " +
                                                                  "期望长度: " + expectedTotalDataLength + " 字节, " +
                                                                  "期望长度: " + saveDataLen + " 字节");
                                                            ToastTheme.show("数据长度不一致，正在重新读取...");

                                                            // 清空当前数据，重新发送请求 
                                                            mBlockContentList.clear();
                                                            
                                                            // 重新调用读取数据的方法
                                                            handler.postDelayed(() -> {
                                                                // The re-read goes through the same block-data step,
                                                                // which rebuilds the list and counters for the same
                                                                // mBlockIndex.
                                                                handler.sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_DATA);
                                                            }, 500); // 延迟500ms重试
                                                            return;
                                                        }

                                                        LogUtil.data("数据块 " + mBlockIndex + " 数据长度校验通过 - 接收到的总长度: " + 
                                                              totalReceivedDataLength + " 字节, 期望长度: " + expectedTotalDataLength + 
                                                              " 字节, 数据长度: " + saveDataLen + " 字节");

                                                        // 使用 Handler 延迟执行文件创建操作
                                                        Message message = handler.obtainMessage();
                                                        message.what = HANDLE_READ_BLOCK_END;
                                                        message.obj = blockInfoModel;
                                                        // The block info travels in msg.obj, so the read-end
                                                        // step uploads the block that was just verified.
                                                        handler.sendMessageDelayed(message, 1 * 1000);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFail(SCCode scCode) {
                                                runOnUiThread(() -> {
                                                    // A failed content request ends the screen instead
                                                    // of using the timeout retry path.
                                                    ToastTheme.show("获取数据内容失败,请重试");
                                                    LogUtil.device("获取数据内容失败");
                                                    finish();
                                                });
                                            }
                                        });
                                break;

                            case HANDLER_OUT_READ_MODE:
                                LogUtil.device("HANDLER_OUT_READ_MODE");
                                BleManager.getInstance(MyApplication.getInstance()).handleSetRunStatus(new RunStatusModel(RunMode.STOP, CheckType.ECG, false, false), new BleSetRunStatusCmdCallback() {
                                    @Override
                                    public void onSetRunStatusCmdResponse(RunStatusModel runStatusModel) {
                                        // The exit step stops the writer, marks the sync complete
                                        // and stops the watchdog before the UI thread opens the
                                        // success screen.
                                        LogUtil.device("流程7 退出读取状态：runMode:"+ runStatusModel.getMode());
                                        LogUtil.device("结束回收");
                                        if (sourceDataFileWriter != null) {
                                            sourceDataFileWriter.stop();
                                        }
                                        SyncStateManager.getInstance().completeSync();
                                        cancelTimer();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                NotificationUtils notificationUtils = new NotificationUtils(RecycleActivity.this,
                                                        "channel_1", "通知1");
                                                // 创建并初始化通知参数类
                                                NotificationParams params = new NotificationParams().setOngoing(false)
                                                        .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND);
                                                // 绑定通知参数
                                                notificationUtils.setNotificationParams(params);
                                                // 发送通知
                                                notificationUtils.sendNotification(70001, getString(R.string.UploadData_Upload_Completed),
                                                        getString(R.string.UploadData_Time_Usage) + ValidateUtil.timeConversion(allTime) +"  "+getString(R.string.UploadData_Report_Generation),
                                                        R.drawable.logoo);

                                                Intent intent = new Intent(RecycleActivity.this, RecycleSussActivity.class);
                                                // The success screen gets the final time-usage label
                                                // text under the key "string".
                                                intent.putExtra("string", tvStatus1.getText().toString());
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(SCCode scCode) {
                                        runOnUiThread(() -> {
                                            ToastTheme.show("退出读取失败,请重试");
                                            LogUtil.device("退出读取失败");

                                            finish();

                                        });
                                    }
                                });

                                break;
                            case HANDLER_GET_SAVE_USER_INFO:
                                LogUtil.device("HANDLER_GET_SAVE_USER_INFO");
                                // The same info command is sent with 1 as the second argument.
                                // Here only the UserInfoModel overload acts on the reply.
                                BleManager.getInstance(MyApplication.getInstance()).handleGetEveryBlkInfo(0, 1, new BleGetEveryBlkInfoCmdCallback() {
                                    @Override
                                    public void onBleGetEveryBlkInfoCmdResponse(UserInfoModel userInfoModel) {
                                        // Only the first 11 characters of the number stored on the
                                        // device are compared.
                                        LogUtil.data("从设备中获取到的手机号: " +userInfoModel.getPhoneNo() + " - 登录的手机号:  " + UserMrg.getPhone());
                                        // A stored number shorter than 11 characters fails the
                                        // check and gets the same "no record for this account"
                                        // dialog as a mismatch.
                                        if (userInfoModel != null && userInfoModel.getPhoneNo().length() >= 11 && userInfoModel.getPhoneNo().substring(0, 11).equals(UserMrg.getPhone())) {
                                            handler.sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_INFO);
                                        } else {
                                            runOnUiThread(() -> {
                                                DialogTheme.showMSg("该账号没有此设备的监测记录，请确认账号后再次上传数据。", new DialogTheme.OnButtonClick() {
                                                    @Override
                                                    public void onOkClick() {
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onCancleClick() {
                                                        finish();
                                                    }
                                                });
                                            });
                                            LogUtil.device("该账号没有此设备的监测记录，请确认账号后再次上传数据。");
                                        }
                                    }

                                    @Override
                                    public void onFail(SCCode scCode) {
                                        runOnUiThread(() -> {
                                            ToastTheme.show("获取用户信息失败,请重试");
                                            LogUtil.device("获取用户信息失败");

                                            finish();
                                        });
                                    }

                                    @Override
                                    public void onBleGetEveryBlkInfoCmdResponse(BlockInfoModel blockInfoModel) {

                                    }
                                });
                                break;
                            case HANDLE_READ_BLOCK_END:

                                BlockInfoModel blockInfoModel1 = (BlockInfoModel) msg.obj;
                                // 创建局部变量快照，避免在异步环境中引用可能被修改的实例变量
                                List<BlockContentModel> snapshotList = new ArrayList<>(mBlockContentList);
                                // The index is read before the task is queued, so the request
                                // carries the block that was read even if mBlockIndex changes
                                // later.
                                int currentBlockIndex = mBlockIndex;
                                
                                // 检查ExecutorService状态，防止RejectedExecutionException
                                if (!isActivityDestroyed && executorService != null && 
                                    !executorService.isShutdown() && !executorService.isTerminated()) {
                                    // The single-thread executor runs uploads one after another
                                    // and keeps network work off the Looper thread.
                                    executorService.execute(() -> {
                                        LogUtil.device("HANDLE_READ_BLOCK_END");
                                        
                                        // 传递快照列表给createDataFile，确保数据一致性
                                        createDataFile(blockInfoModel1, snapshotList, currentBlockIndex, new DataUploadCallback() {
                                            @Override
                                            public void onSuccess() {
                                                // 更新已读取的数据页数
                                                readPageIndex += mBlockContentList.size();
                                                mBlockIndex++;
                                                // Called on the executor thread, but this
                                                // sendEmptyMessage belongs to the enclosing Handler,
                                                // so the next block's step still runs on the Looper
                                                // thread.
                                                sendEmptyMessage(HANDLER_GET_SAVE_BLOCK_DATA);
                                            }

                                            @Override
                                            public void onFailure(String errorMessage) {
                                                // 统一在UI线程中处理失败逻辑
                                                runOnUiThread(() -> uploadDataFailHandle(errorMessage));
                                            }

                                            @Override
                                            public void onComplete() {
                                                // isOver lets onResume repeat the exit step.
                                                // mBlockIndex goes back to 0 before the device
                                                // leaves read mode.
                                                isOver = true;
                                                mBlockIndex = 0;
                                                runOnUiThread(() -> sendEmptyMessage(HANDLER_OUT_READ_MODE));
                                            }
                                        });
                                    });
                                }
                                break;
                        }
                    }
                };
                // 开始处理消息
                Looper.loop();
            }
        }.start();

        // Called on the main thread right after the worker thread starts; the worker sets handler
        // on its own thread. Its replies arrive through asynchronous network and Bluetooth
        // callbacks.
        initWork();
    }

    /**
     * One-shot gate for the block-count reply; it is never set back to true in this class.
     */
    boolean isFirstBlockCount = true;
    /**
     * Elapsed seconds at the end of the previous block; 0 means no block has finished yet.
     */
    long previousBlocksSeconds = 0;
    /**
     * Created with the instance and shut down in onDestroy. After that the read-end step submits
     * nothing.
     */
    ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Sum of packet lengths for the current block only. The block-data step resets it on each new
     * read.
     */
    private int totalReceivedDataLength = 0; // 累计接收到的所有数据包的数据长度

}
