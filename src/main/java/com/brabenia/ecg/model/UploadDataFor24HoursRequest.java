/*
 * Request body for uploading one chunk of a detection's data. It places the chunk by data index,
 * length and page indexes. It tags the chunk with detection times, device type and MAC, member and
 * user IDs, sampling rate and logs.
 */
package com.brabenia.ecg.model;

public class UploadDataFor24HoursRequest {

    /**
     * Payload of this chunk. detectionTime below defaults to the epoch milliseconds at
     * construction, while detectionEndTime stays null until set.
     */
    public String data;
    /**
     * 当前数据片段在正整体数据位置
     */
    public int dataIndex;
    /**
     * 当前包数据长度
     */
    public int dataLength;
    /**
     * 数据页面坐标
     */
    public int dataPageIndex;
    /**
     * 检测起始时间
     */
    public Long detectionTime = System.currentTimeMillis();
    /**
     * 检测结束时间
     */
    public Long detectionEndTime;
    public int detectionType;
    /**
     * 设备类型
     */
    public int deviceType;
    /**
     * 结束页面坐标
     */
    public int endPageIndex;
    /**
     * 日志
     */
    public String logs;
    /**
     * mac地址
     */
    public String mac;
    /**
     * 目标用户ID
     */
    public int memberId;
    /**
     * 采样频率
     */
    public int samplingRate;
    public int toBin;
    /**
     * userId
     */
    public int userId;

    /**
     * data is appended after the closing brace, so the fixed fields print first and the payload
     * last.
     */
    @Override
    public String toString() {
        return "UploadDataFor24HoursRequest{" +
                ", dataIndex=" + dataIndex +
                        ", dataLength=" + dataLength +
                        ", dataPageIndex=" + dataPageIndex +
                        ", detectionTime=" + detectionTime +
                        ", detectionEndTime=" + detectionEndTime +
                        ", detectionType=" + detectionType +
                        ", deviceType=" + deviceType +
                        ", endPageIndex=" + endPageIndex +
                        ", logs='" + logs + '\'' +
                        ", mac='" + mac + '\'' +
                        ", memberId=" + memberId +
                        ", samplingRate=" + samplingRate +
                        ", toBin=" + toBin +
                        ", userId=" + userId +
                        "}" + "data='" + data + '\'';
    }
}
