/*
 * Bundles command bytes with a retry count, a BaseBleCmdCallback and a millisecond timestamp.
 */
package com.galvidor.metacorcmdlib.bean;

import com.galvidor.metacorcmdlib.callback.BaseBleCmdCallback;

/**
 * @description 命令时间戳Model
 */
public class CmdTimeOutModel {
    private byte[] cmdContent;//命令
    private int retryCount;//重试次数
    private BaseBleCmdCallback cmdCallback;//回调
    private long timeStamp;//命令发送时间戳


    /**
     * Leaves retryCount and timeStamp at 0; timeStamp stays 0 until setTimeStamp is called, so an
     * age worked out from it would count from the epoch.
     */
    public CmdTimeOutModel(byte[] cmdContent, BaseBleCmdCallback cmdCallback) {
        this.cmdContent = cmdContent;
        this.cmdCallback = cmdCallback;
    }

    /**
     * Stamps the object with System.currentTimeMillis() at construction; the setters later change
     * values without refreshing that stamp.
     */
    public CmdTimeOutModel(byte[] cmdContent, int retryCount, BaseBleCmdCallback cmdCallback) {
        this.cmdContent = cmdContent;
        this.retryCount = retryCount;
        this.cmdCallback = cmdCallback;
        this.timeStamp = System.currentTimeMillis();
    }

    public byte[] getCmdContent() {
        return cmdContent;
    }

    public void setCmdContent(byte[] cmdContent) {
        this.cmdContent = cmdContent;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public BaseBleCmdCallback getCmdCallback() {
        return cmdCallback;
    }

    public void setCmdCallback(BaseBleCmdCallback cmdCallback) {
        this.cmdCallback = cmdCallback;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
