/*
 * Logging helpers whose level methods have empty bodies, so every call produces no output,
 * including the o overloads that forward to i.
 */
package com.galvidor.metacorcmdlib.utils;

public class LogUtil {
    private static String PRE_TAG = "easydev:";

    public static void o(String tag, String msg) {
        // A null tag falls back to "out".
        if (tag != null) {
            i(tag, msg);
        } else {
            i("out", msg);
        }
    }

    public static void o(String msg) {
        i("out", msg);
    }

    public static void o(Object object) {
        // A null object is logged as the text "null" and is not dereferenced.
        if (object != null) {
            i("out", object.toString());
        } else {
            i("out", "null");
        }
    }

    // Logging output is disabled: the methods below do nothing.
    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String tag, String msg, Throwable tr) {
    }

    public static void i(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

    public static void w(String tag, String msg) {
    }
}
