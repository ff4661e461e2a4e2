/*
 * Stores the login token in an encrypted preferences file and two notification switches in a plain
 * "app_settings" file, all through static methods that take their Context from
 * MyApplication.getInstance(). The encrypted store is built on first use and kept. Reads of the
 * token go through a static cache that save and clear update. loadConfig fills that cache ahead of
 * time, and clearAllConfig removes the token and both switches, so the getters go back to null and
 * true.
 */
package com.brabenia.ecg;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public class AppConfig {
    private static final String PREF_NAME = "app_auth";
    private static final String KEY_TOKEN = "auth_token";
    
    /**
     * Every other member is static, so this instance holds no state of its own.
     */
    private static AppConfig instance;
    /**
     * Set once, on first use, and reused after that. It holds the encrypted store, or the plain
     * store of the same name if creating the encrypted one threw.
     */
    private static SharedPreferences encryptedPreferences;
    /**
     * Null means the token is not loaded yet or was cleared, and getToken then reads storage
     * again.
     */
    private static String tokenCache;

    private AppConfig() {}

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * If any exception is thrown while creating the store, the code falls back to the plain
     * private "app_auth" file. The token is then kept there without encryption for the rest of the
     * process.
     */
    private static SharedPreferences getEncryptedPreferences() {
        if (encryptedPreferences == null) {
            try {
                Context context = MyApplication.getInstance();
                // Keys use AES256-SIV, which is deterministic, so the same key name always
                // encrypts the same way and can be looked up. Values use AES256-GCM under a master
                // key.
                encryptedPreferences = EncryptedSharedPreferences.create(
                    context,
                    PREF_NAME,
                    new MasterKey.Builder(context)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                );
            } catch (Exception e) {
                e.printStackTrace();
                // 降级到普通SharedPreferences
                encryptedPreferences = MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            }
        }
        return encryptedPreferences;
    }

    /**
     * Only the token read has a lasting effect, because it fills tokenCache. The two switch reads
     * throw their results away and only open the settings file.
     */
    public static void loadConfig() {
        getToken();
        getNotificationSoundEnabled();
        isNotificationEnabled();
    }

    public static final String APP_SETTINGS = "app_settings";

    public static final String NOTIFICATION_SOUND_ENABLED = "notification_sound_enabled";
    // 获取通知提示音配置
    public static boolean getNotificationSoundEnabled() {
        // Returns true when the key was never written or has been removed.
        return MyApplication.getInstance().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).getBoolean(NOTIFICATION_SOUND_ENABLED, true);
    }
    // 设置通知提示音
    public static void saveNotificationSoundEnabled(boolean enabled){
        // apply() writes to disk asynchronously, but the in-memory value changes at once, so a
        // getter called next in this process already sees the new value.
        MyApplication.getInstance().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).edit().putBoolean(NOTIFICATION_SOUND_ENABLED, enabled).apply();
    }
    // 清除消息响铃配置
    public static void clearSoundEnabled(){
        // After removal, getNotificationSoundEnabled returns its default, true.
        MyApplication.getInstance().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).edit().remove(NOTIFICATION_SOUND_ENABLED).apply();
    }

    public static final String NOTIFICATION_ENABLED = "notification_enabled";
    // 获取通知是否开启
    public static boolean isNotificationEnabled() {
        return MyApplication.getInstance().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).getBoolean(NOTIFICATION_ENABLED, true);
    }
    // 设置通知是否开启
    public static void saveNotificationEnabled(boolean enabled){
        MyApplication.getInstance().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).edit().putBoolean(NOTIFICATION_ENABLED, enabled).apply();
    }
    // 清除通知是否开启配置
    public static void clearNotificationEnabled(){
        MyApplication.getInstance().getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).edit().remove(NOTIFICATION_ENABLED).apply();
    }


    // 保存Token
    public static void saveToken(String token) {
        try {
            // The cache is set before the write, so even if the write throws, getToken returns the
            // new token for as long as the process runs.
            tokenCache = token;
            getEncryptedPreferences().edit().putString(KEY_TOKEN, token).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取Token
    public static String getToken() {
        // If nothing is stored, the cache stays null and every call reads the preferences again.
        if (tokenCache == null) {
            try {
                tokenCache = getEncryptedPreferences().getString(KEY_TOKEN, null);
            } catch (Exception e) {
                e.printStackTrace();
                // On a read failure, null is returned and nothing is cached, so the next call
                // tries again.
                return null;
            }
        }
        return tokenCache;
    }

    // 清除Token
    public static void clearToken() {
        try {
            // The cache is cleared first, so getToken cannot return the old token even if the
            // removal below throws.
            tokenCache = null;
            getEncryptedPreferences().edit().remove(KEY_TOKEN).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 清除所有配置
    public static void clearAllConfig() {
        clearToken();
        clearSoundEnabled();
        clearNotificationEnabled();
    }
}
