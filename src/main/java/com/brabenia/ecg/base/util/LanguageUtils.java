/*
 * Reports whether the app's primary locale is English or Chinese, read from the application
 * instance's resource configuration.
 */
package com.brabenia.ecg.base.util;

import android.content.Context;

import com.brabenia.ecg.MyApplication;

import java.util.Locale;

public class LanguageUtils {

    /**
     * 获取当前app语言环境
     * @param context
     * @return
     */
    private static Locale getCurrentLocale(Context context) {
        // getLocales() requires API 24, and index 0 is the highest-priority locale.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isEnglish () {
        Locale locale = getCurrentLocale(MyApplication.getInstance());
        // Only language codes are compared, so en-US and en-GB both count as English and zh-CN and
        // zh-TW both count as Chinese.
        return Locale.ENGLISH.getLanguage().equals(locale.getLanguage());
    }
    public static boolean isChinese() {
        Locale locale = getCurrentLocale(MyApplication.getInstance());
        return Locale.CHINESE.getLanguage().equals(locale.getLanguage());
    }
}
