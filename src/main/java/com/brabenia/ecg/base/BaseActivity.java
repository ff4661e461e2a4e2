/*
 * Subclasses get StackManager tracking and permission-result routing through the super calls in
 * onCreate, onDestroy and onRequestPermissionsResult. A subclass that overrides the permission
 * callback without calling super stops PermissionsManager from hearing the answer. The two window
 * helpers are plain calls that subclasses make themselves.
 */
package com.brabenia.ecg.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.brabenia.ecg.base.permissions.PermissionsManager;
import com.brabenia.ecg.base.util.StackManager;

/**
 * Base of the app's screens: each one stands on StackManager from onCreate to onDestroy, and the answers to the
 * permission requests PermissionsManager makes are handed back to it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The push comes after super.onCreate, so StackManager.currentActivity already returns
        // this screen while a subclass's onCreate body runs.
        StackManager.getStackManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // There is no finish here because the activity is already going. If popActivity removed it
        // first, this remove finds nothing and does nothing.
        StackManager.getStackManager().removeActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /** Closes the soft keyboard of the window that token names. */
    public void hideSoftInput(IBinder token) {
        // A view not attached to a window has a null token, and that case is skipped.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Hides the navigation bar again (a picker dialog brings it back); a swipe shows it for a while. */
    public void hideNavKey(Activity activity) {
        // The flags replace every system UI flag on the decor view rather than adding to them.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
