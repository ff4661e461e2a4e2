/*
 * An item with a title, an image resource ID and a URL string.
 */
package com.brabenia.ecg.model;

public class HealthBean {
    public String title;
    public int imageRes;
    public String url;
}
