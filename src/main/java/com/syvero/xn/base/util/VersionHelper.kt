/*
 * Reads this app's version name and code from the package manager, either through the
 * MyApplication instance or through a passed Context. Each read queries the package manager again.
 * A failed lookup gives an empty name or code 0 instead of throwing.
 */
package com.syvero.xn.base.util

import android.content.Context
import android.content.pm.PackageManager
import com.brabenia.ecg.MyApplication

object VersionHelper {
    /**
     * 获取本地软件版本名
     */
    val localVersionName: String
        get() {
            var versionName = ""
            try {
                val pi = MyApplication.getInstance().applicationContext.packageManager
                    .getPackageInfo(MyApplication.getInstance().packageName, 0)
                // A null versionName becomes an empty string, so the about screen would then show
                // just "V".
                versionName = pi.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionName
        }

    /**
     * 获取本地软件版本号
     */
    val localVersionCode: Int
        get() {
            var versionCode = 0
            // Only NameNotFoundException is caught here; other exceptions from the lookup still
            // propagate.
            try {
                val pi = MyApplication.getInstance().applicationContext.packageManager
                    .getPackageInfo(MyApplication.getInstance().packageName, 0)
                versionCode = pi.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionCode
        }

    /**
     * 获取app版本号
     * @param context
     * @return 版本号，如：1.0
     */
    fun getAppVersionName(context: Context): String {
        var versionName: String? = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName, 0
            )
            versionName = packageInfo.versionName
            // A null or empty name returns "" early. After a caught exception, versionName still
            // holds its initial "", so the result is empty then too.
            if (versionName == null || versionName.isEmpty()) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return versionName ?: ""
    }
}
