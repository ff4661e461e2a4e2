/*
 * Copies the resultStatus, result and memo entries of a string map into private fields with
 * getters, and prints them in a JSON-like form.
 */
package com.brabenia.ecg.model;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null) {
            return;
        }
        // Keys other than these three are skipped. For example, a map holding resultStatus=A and
        // extra=B sets only resultStatus, and TextUtils.equals also copes with a null key.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // result is wrapped in braces, so a result of x prints as ,result:{x}.
        return "{" +
                "memo:" + memo +
                ",result:{" + result +
                "},resultStatus:" + resultStatus +
                "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
