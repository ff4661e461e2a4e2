/*
 * Launch screen that routes the user after a fixed delay. On the first start after an install or
 * update it clears AppConfig. It disconnects every Bluetooth device through BleHandle and, 1200 ms
 * later, picks the next screen. No token leads to LoginActivity. A token without a birthday leads
 * to InfoActivity with the user id. Otherwise it opens MainActivity. Each branch pops the splash
 * so back does not return to it.
 */
package com.brabenia.ecg

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.galvidor.metacorcmdlib.bluetooth.BleHandle
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.LogUtil
import com.brabenia.ecg.base.util.StackManager

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (checkFirstInstall()) {
            AppConfig.clearAllConfig()
        }

        BleHandle.getInstance().disconnectAllDevice()
        // Posted to the main looper, so the routing and startActivity calls run on the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            if (AppConfig.getToken().isNullOrEmpty()) {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                StackManager.getStackManager().popActivity(this)
            } else {
                LogUtil.logDeviceInfoManually(this)

                if (UserMrg.getBirthDay().isNullOrEmpty()
                ) {
                    val intent = Intent(this, InfoActivity::class.java)
                    intent.putExtra("userId", UserMrg.getUserId())
                    startActivity(intent)
                    StackManager.getStackManager().popActivity(this)
                } else {
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    StackManager.getStackManager().popActivity(this)
                }
            }
        }, 1200)

    }


    // 安装或更新后首次启动时返回 true
    private fun checkFirstInstall(): Boolean {
        // Compares the package's lastUpdateTime with the last value stored. The stored default is
        // 0, so the very first launch returns true. For example, a stored 1000 and an update time
        // of 1500 saves 1500 and returns true; the next launch sees them equal and returns false.
        // Any exception returns false.
        try {
            val packageInfo =
                packageManager.getPackageInfo(packageName, 0)
            val lastUpdateTime = packageInfo.lastUpdateTime
            val prefs = getSharedPreferences(INSTALL_PREF_NAME, MODE_PRIVATE)
            val savedTime = prefs.getLong(KEY_LAST_INSTALL_TIME, 0)
            if (lastUpdateTime > savedTime) {
                prefs.edit().putLong(KEY_LAST_INSTALL_TIME, lastUpdateTime).apply()
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    companion object {
        private const val PREF_NAME = "secure_prefs"
        private const val INSTALL_PREF_NAME = "app_install"
        private const val KEY_LAST_INSTALL_TIME = "last_install_time"
    }

}
