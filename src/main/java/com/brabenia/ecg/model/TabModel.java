/*
 * A tab entry with a name and resource IDs for its normal and selected images.
 */
package com.brabenia.ecg.model;

public class TabModel {
    public int imgRes;
    public int imgResSelect;
    public String name;

}
