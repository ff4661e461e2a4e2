package com.brabenia.ecg;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;

import java.util.logging.Level;

/**
 * Interim, until src/main/java/com/brabenia/ecg/MyApplication.java compiles (it needs the BLE layer and the UI
 * libraries): the members AppConfig and UserMrg use, and the HTTP set-up of its onCreate less its two
 * interceptors. Delete this file when MyApplication.java leaves the pom's exclusion list.
 */
public class MyApplication extends Application {
    private static Context mContext;
    public static boolean isFirstResume = true;

    public static Context getInstance() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this.getApplicationContext();
        AppConfig.getInstance();
        AppConfig.loadConfig();
        OkGo.init(this);
        OkGo.getInstance()
                .debug("OkGo", Level.INFO, true)
                .setConnectTimeout(60 * 1000)
                .setReadTimeOut(60 * 1000)
                .setWriteTimeOut(60 * 1000)
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(1)
                .setCookieStore(new PersistentCookieStore())
                .setCertificates();
    }
}
