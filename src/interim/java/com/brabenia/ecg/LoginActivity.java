package com.brabenia.ecg;

import android.app.Activity;

/**
 * Interim, until LoginActivity.kt compiles: the class UserMrg.logOut starts. Delete this file when
 * LoginActivity.kt leaves the pom's exclusion list.
 */
public class LoginActivity extends Activity {
}
