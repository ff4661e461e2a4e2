/*
 * Receives the denied or granted outcome of an activity's permission request.
 */
package com.brabenia.ecg.base.permissions;

import android.app.Activity;

public interface ActivityPermissionsListener {
    void onDenied(Activity activity);
    void onGranted(Activity activity);
}
