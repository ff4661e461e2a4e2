/*
 * Shows the privacy policy in a web view under a titled header, with back navigation and
 * tap-to-hide-keyboard handling.
 */
package com.brabenia.ecg

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityXyBinding

class PrivacyActivity : BaseActivity() {
    private var patientDate: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityXyBinding>(this, R.layout.activity_xy)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        // Tapping the container hides the soft keyboard for that view's window.
        binding.llContainer.setOnClickListener { view ->
            hideSoftInput(view.windowToken)
        }
        binding.tv.text = "隐私政策"
        // Back pops this activity through StackManager rather than calling finish directly.
        binding.ivLeft.setOnClickListener { StackManager.getStackManager().popActivity(this) }

        binding.webview.loadUrl("https://www.app-host.example/privacy.html")
    }
}
