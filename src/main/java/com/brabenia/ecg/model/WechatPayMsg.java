/*
 * Carries one int payment state value.
 */
package com.brabenia.ecg.model;

public class WechatPayMsg {
    public int state;
}
