/*
 * Request body made of two strings: a member ID and the text read from a QR code.
 */
package com.brabenia.ecg.model;

public class BindDocRequest {
    /**
     * 当前设备的用户ID
     */
    public String memberId;
    /**
     * 二维码内容
     */
    public String qrcodeStr;
}
