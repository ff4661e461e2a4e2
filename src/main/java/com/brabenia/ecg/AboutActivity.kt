/*
 * Shows the about screen. It binds the layout, wires taps for hiding the keyboard and going back,
 * and fills in the app label and a version line whose detail depends on the environment.
 */
package com.brabenia.ecg

import android.graphics.Color
import android.os.Bundle
import com.githang.statusbar.StatusBarCompat
import com.syvero.xn.base.util.VersionHelper
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityAboutBinding
import androidx.databinding.DataBindingUtil

class AboutActivity : BaseActivity() {

    private var patientDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityAboutBinding>(this, R.layout.activity_about)

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)


        binding.llContainer.setOnClickListener { v -> hideSoftInput(v.windowToken) }

        binding.ivLeft.setOnClickListener {
            StackManager.getStackManager().popActivity(this)
        }

        // The label comes from the package manager's entry for this package. If that lookup
        // throws, the app_name string resource is used instead, so a failed lookup does not stop
        // the screen.
        val appName = try {
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            packageManager.getApplicationLabel(appInfo).toString()
        } catch (e: Exception) {
            getString(R.string.app_name)
        }
        binding.tvAppName.text = appName

        // Development builds add the code in parentheses: name 1.2.0 and code 12 give V1.2.0 (12).
        // Other builds show only V1.2.0. The text colour is set inside also while the string is
        // chosen.
        val version = if (Api.isDevelopmentEnvironment()) {
            "版本号：V${VersionHelper.localVersionName} (${VersionHelper.localVersionCode})"
                .also { binding.tvVersion.setTextColor(Color.parseColor("#FF6B35")) } // 开发环境用橙色显示
        } else {
            "版本号：V${VersionHelper.localVersionName}"
                .also { binding.tvVersion.setTextColor(Color.parseColor("#666666")) } // 生产环境用正常灰色
        }
        binding.tvVersion.text = version
    }
}
