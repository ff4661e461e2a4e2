/*
 * Holds a signed-in user's token together with the phone and code that the form edits. Each setter
 * stores the value and calls notifyPropertyChanged with its BR id, so layouts bound to getUserName
 * or getPassword refresh. token has only a getter and is not @Bindable, so any change to it is
 * never announced.
 */
package com.brabenia.ecg.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.brabenia.ecg.BR;

import java.io.Serializable;

/**
 * The signed-in user as UserMrg keeps it in ACache, and the sign-up form's user (LoginViewModel.user) with the
 * bindable userName (phone) and password (code) that BR names.
 */
public class User extends BaseObservable implements Serializable {
    private String token;
    private String userName;
    private String password;

    public String getToken() {
        return token;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(BR.password);
    }
}
