/*
 * Keeps one process-wide sync state so that only one device sync runs at a time. startSync moves
 * from any non-busy state to CONNECTING and records the device, start time and zero progress.
 * startDataSync advances only from CONNECTING, and completeSync only from SYNCING, while failSync
 * and cancelSync apply from any state. Each transition is logged and reported to the single
 * registered listener with the old state, new state and device id. resetState returns to IDLE and
 * clears the device and timing.
 */
package com.brabenia.ecg;

import com.brabenia.ecg.base.util.LogUtil;

/**
 * 全局同步状态管理器
 * 统一管理所有蓝牙设备的同步状态，防止多设备同步冲突
 */
public class SyncStateManager {
    private static final String TAG = "SyncStateManager";
    
    // 同步状态枚举
    public enum SyncState {
        IDLE,           // 空闲状态，可以开始同步
        CONNECTING,     // 正在连接设备
        SYNCING,        // 正在同步数据
        COMPLETED,      // 同步完成
        FAILED,         // 同步失败
        CANCELLED       // 同步被取消
    }
    
    // 同步状态变化监听器
    public interface SyncStateListener {
        /**
         * Called on the thread that made the transition, after the new state is already set.
         */
        void onSyncStateChanged(SyncState oldState, SyncState newState, String deviceId);
    }
    
    /**
     * Created lazily on the first getInstance call; only that creation is locked, and state
     * changes are not synchronized.
     */
    private static SyncStateManager instance;
    private SyncState currentState = SyncState.IDLE;
    private String currentDeviceId = null;
    /**
     * Holds one listener at a time; setStateListener replaces the previous one, and null stops
     * notifications.
     */
    private SyncStateListener stateListener;
    private long syncStartTime = 0;
    /**
     * Changed by updateProgress only while SYNCING, reset to 0 by startSync and resetState, and
     * set to 100 on completion; values are stored as given.
     */
    private int syncProgress = 0; // 同步进度 0-100
    
    private SyncStateManager() {
    }
    
    public static SyncStateManager getInstance() {
        if (instance == null) {
            synchronized (SyncStateManager.class) {
                if (instance == null) {
                    instance = new SyncStateManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 设置同步状态监听器
     */
    public void setStateListener(SyncStateListener listener) {
        this.stateListener = listener;
    }
    
    /**
     * 获取当前同步状态
     */
    public SyncState getCurrentState() {
        return currentState;
    }
    
    /**
     * 获取当前同步设备ID
     */
    public String getCurrentDeviceId() {
        return currentDeviceId;
    }
    
    /**
     * 获取同步开始时间
     */
    public long getSyncStartTime() {
        return syncStartTime;
    }
    
    /**
     * 获取同步进度
     */
    public int getSyncProgress() {
        return syncProgress;
    }
    
    /**
     * 检查是否正在同步
     * @return true如果已有同步在进行（连接中或同步中），否则false
     */
    public boolean isSyncing() {
        return currentState == SyncState.CONNECTING || currentState == SyncState.SYNCING;
    }
    
    /**
     * 检查指定设备是否正在同步
     */
    public boolean isDeviceSyncing(String deviceId) {
        // A null id never matches, even when the current device id is also null.
        return isSyncing() && deviceId != null && deviceId.equals(currentDeviceId);
    }
    
    /**
     * 开始同步
     * @param deviceId 设备ID
     * @return true如果成功开始同步，false如果已有同步在进行
     */
    public boolean startSync(String deviceId) {
        LogUtil.i(TAG, "尝试开始同步 - 设备ID: " + deviceId + ", 当前状态: " + currentState);
        
        // Refuses to start while CONNECTING or SYNCING. For example, a second device started
        // mid-sync gets false, and the first sync carries on.
        if (isSyncing()) {
            LogUtil.w(TAG, "同步已在进行中，无法开始新的同步 - 当前设备: " + currentDeviceId);
            return false;
        }
        
        SyncState oldState = currentState;
        currentState = SyncState.CONNECTING;
        currentDeviceId = deviceId;
        syncStartTime = System.currentTimeMillis();
        syncProgress = 0;
        
        LogUtil.i(TAG, "同步状态变化: " + oldState + " -> " + currentState + ", 设备: " + deviceId);
        
        // 通知监听器
        if (stateListener != null) {
            stateListener.onSyncStateChanged(oldState, currentState, deviceId);
        }
        
        return true;
    }
    
    /**
     * 进入同步数据状态
     */
    public void startDataSync() {
        if (currentState != SyncState.CONNECTING) {
            LogUtil.w(TAG, "状态不正确，无法开始数据同步 - 当前状态: " + currentState);
            return;
        }
        
        SyncState oldState = currentState;
        currentState = SyncState.SYNCING;
        LogUtil.i(TAG, "开始数据同步 - 状态变化: " + oldState + " -> " + currentState);
        
        // 通知监听器
        if (stateListener != null) {
            stateListener.onSyncStateChanged(oldState, currentState, currentDeviceId);
        }
    }
    
    /**
     * 更新同步进度
     */
    public void updateProgress(int progress) {
        // Progress updates outside SYNCING are dropped, and progress changes never notify the
        // listener.
        if (currentState == SyncState.SYNCING) {
            syncProgress = progress;
            LogUtil.d(TAG, "同步进度更新: " + progress + "%");
        }
    }
    
    /**
     * 完成同步
     */
    public void completeSync() {
        // Completing straight from CONNECTING is refused; startDataSync must run first.
        if (currentState != SyncState.SYNCING) {
            LogUtil.w(TAG, "状态不正确，无法完成同步 - 当前状态: " + currentState);
            return;
        }
        
        SyncState oldState = currentState;
        currentState = SyncState.COMPLETED;
        syncProgress = 100;
        
        LogUtil.i(TAG, "同步完成 - 状态变化: " + oldState + " -> " + currentState);
        
        // 通知监听器
        if (stateListener != null) {
            stateListener.onSyncStateChanged(oldState, currentState, currentDeviceId);
        }
    }
    
    /**
     * 同步失败
     */
    public void failSync(String reason) {
        LogUtil.e(TAG, "同步失败: " + reason + " - 当前状态: " + currentState);
        
        // Failure keeps the device id, start time and progress, so they can still be read until
        // resetState runs.
        SyncState oldState = currentState;
        currentState = SyncState.FAILED;
        
        // 通知监听器
        if (stateListener != null) {
            stateListener.onSyncStateChanged(oldState, currentState, currentDeviceId);
        }
    }
    
    /**
     * 取消同步
     */
    public void cancelSync() {
        LogUtil.i(TAG, "取消同步 - 当前状态: " + currentState);
        
        SyncState oldState = currentState;
        // Cancelling keeps the device and start time, so getSyncDuration keeps growing until
        // resetState clears them.
        currentState = SyncState.CANCELLED;
        
        // 通知监听器
        if (stateListener != null) {
            stateListener.onSyncStateChanged(oldState, currentState, currentDeviceId);
        }
    }
    
    /**
     * 重置状态为空闲
     */
    public void resetState() {
        LogUtil.i(TAG, "重置同步状态");
        
        SyncState oldState = currentState;
        currentState = SyncState.IDLE;
        currentDeviceId = null;
        syncStartTime = 0;
        syncProgress = 0;
        
        // 通知监听器
        if (stateListener != null) {
            // The listener receives null as the device id here.
            stateListener.onSyncStateChanged(oldState, currentState, null);
        }
    }
    
    /**
     * 获取同步耗时（毫秒）
     */
    public long getSyncDuration() {
        // A value of 0 means no sync has started since the last reset. After completion the
        // duration keeps counting, because no end time is recorded.
        if (syncStartTime == 0) {
            return 0;
        }
        return System.currentTimeMillis() - syncStartTime;
    }
    
    /**
     * 获取状态描述文本
     */
    public String getStateDescription() {
        switch (currentState) {
            case IDLE:
                return "空闲";
            case CONNECTING:
                return "正在连接设备";
            case SYNCING:
                // Only SYNCING includes progress; at 40 it reads "正在同步数据 (40%)".
                return "正在同步数据 (" + syncProgress + "%)";
            case COMPLETED:
                return "同步完成";
            case FAILED:
                return "同步失败";
            case CANCELLED:
                return "同步已取消";
            default:
                return "未知状态";
        }
    }
}
