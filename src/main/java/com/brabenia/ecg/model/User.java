package com.brabenia.ecg.model;

import java.io.Serializable;

/**
 * The signed-in user as UserMrg keeps it in ACache.
 */
public class User implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }
}
