/*
 * The pending map links the two halves. requestPermissions either reports success at once or, once
 * the user confirms the dialog, stores the listener under the activity and starts the system
 * request. onRequestPermissionsResult takes the listener back out and calls exactly one of its
 * methods.
 */
package com.brabenia.ecg.base.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brabenia.ecg.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runtime permissions for an activity. When all are granted the listener hears onGranted at once; else a dialog
 * with the caller's title and message says why they are needed, then the system asks, and the activity
 * (BaseActivity) hands the answer back through onRequestPermissionsResult.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1001;
    /**
     * Weak keys let a closed activity that never got an answer be collected. A second request from
     * the same activity replaces the first listener, so only the latest one hears the result.
     */
    private static final Map<Activity, ActivityPermissionsListener> pending = new WeakHashMap<>();

    public static void requestPermissions(Activity activity, String[] permissions, ActivityPermissionsListener listener,
                                          String title, String message) {
        boolean granted = true;
        for (String permission : permissions) {
            // Every permission must pass; an empty array leaves granted true, so onGranted runs at
            // once.
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onGranted(activity);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(R.string.MyAccount_Device_Cancel, (dialog, which) -> listener.onDenied(activity))
                .setPositiveButton(R.string.MyAccount_Device_Confirm, (dialog, which) -> {
                    // The listener is stored before the request is sent, so the answer routed back
                    // through BaseActivity finds it.
                    pending.put(activity, listener);
                    ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                })
                .show();
    }

    /** The system's answer to a request made here: all granted → onGranted, else onDenied. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        // remove makes each listener fire at most once; another request code, or an activity with
        // nothing pending, returns early.
        ActivityPermissionsListener listener = requestCode == REQUEST_CODE ? pending.remove(activity) : null;
        if (listener == null) {
            return;
        }
        // Starting from length > 0 treats an empty result array as denied; a result of [granted,
        // denied] also ends in onDenied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onGranted(activity);
        } else {
            listener.onDenied(activity);
        }
    }
}
