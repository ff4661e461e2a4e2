/*
 * Checks whether the GPS location provider is enabled and opens the system location settings
 * screen so the user can switch it on.
 */
package com.brabenia.ecg.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GpsUtil {

    /**
     * 判断GPS定位是否开启
     * @param context
     * @return true 表示开启
     */
    public static boolean checkGpsIsOpen(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 打开系统定位设置页面
     * @param activity
     */
    public static void openGPSSEtting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 2 comes back to the activity's onActivityResult, where GPS state can be
        // checked again.
        activity.startActivityForResult(intent,2);
    }
}
