/*
 * Serializable minimal response carrying only a code string and a message string.
 */
package com.brabenia.ecg.model;

import java.io.Serializable;

public class BaseResult0 implements Serializable {
    public String code;
    public String msg;
}
