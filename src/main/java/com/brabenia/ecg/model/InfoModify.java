/*
 * Wraps one InfoRequest under the field wxUserBO.
 */
package com.brabenia.ecg.model;

public class InfoModify {
    public InfoRequest wxUserBO;

}
