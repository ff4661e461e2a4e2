/*
 * Holds one alert entry: its event type, a value with an int type, a display title, and its time
 * given both as separate date and time strings and as a long timestamp.
 */
package com.brabenia.ecg.model;

public class AlertBean {
    /**
     * 事件类型
     */
    public String everntType;
    /**
     * 心率值
     */
    public String value;
    /**
     * 心率值类型
     */
    public int type;
    /**
     * 提示文字
     */
    public String title;
    /**
     * 日期 时:分:秒
     */
    public String timeString1;
    /**
     * 年月日
     */
    public String timeString2;
    /**
     * 日期时间戳
     */
    public long time;
}
