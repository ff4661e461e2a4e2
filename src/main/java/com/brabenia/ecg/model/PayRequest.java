/*
 * Request carrying an order string and a type string.
 */
package com.brabenia.ecg.model;

public class PayRequest {
    public String orderString;
    public String type;
}
