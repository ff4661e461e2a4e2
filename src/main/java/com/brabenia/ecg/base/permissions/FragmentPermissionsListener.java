/*
 * Receives the denied or granted outcome of a fragment's permission request.
 */
package com.brabenia.ecg.base.permissions;

import androidx.fragment.app.Fragment;

public interface FragmentPermissionsListener {
    void onDenied(Fragment fragment);
    void onGranted(Fragment fragment);
}
