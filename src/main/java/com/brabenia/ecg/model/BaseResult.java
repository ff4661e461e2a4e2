/*
 * Serializable response wrapper with two sets of status fields. result, isSuccess, errorCode and
 * message are bound to JSON keys by annotations, while code, data and msg rely on their field
 * names. toString prints every field.
 */
package com.brabenia.ecg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResult implements Serializable {
    /**
     * Boxed types let a missing key stay null instead of becoming 0 or false.
     */
    @SerializedName("result")
    public Integer result;
    @SerializedName("isSuccess")
    public Boolean isSuccess;
    @SerializedName("errorCode")
    public Integer errorCode;
    @SerializedName("message")
    public String message;
    public String code;
    // data返回对象
    public String data;
    public String msg;

    /**
     * String fields are quoted even when null, so a null message prints as message='null'.
     */
    @Override
    public String toString() {
        return "BaseResult{" +
                "result=" + result +
                ", isSuccess=" + isSuccess +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", data='" + data + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
