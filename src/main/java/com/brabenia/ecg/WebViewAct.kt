/*
 * Sets up one agreement screen: it inflates the web view layout through data binding, colours the
 * status bar, and picks the title and page from the "type" extra. Taps on the container close the
 * keyboard through BaseActivity.hideSoftInput. The back icon goes through
 * StackManager.popActivity, which also finishes the activity.
 */
package com.brabenia.ecg

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityWebviewBinding

/**
 * The agreements, from the network: extra "type" "1" is the privacy policy, "2" the user agreement.
 */
class WebViewAct : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityWebviewBinding = DataBindingUtil.setContentView(this, R.layout.activity_webview)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        binding.llContainer.setOnClickListener { hideSoftInput(it.windowToken) }
        binding.ivLeft.setOnClickListener { StackManager.getStackManager().popActivity(this) }
        // "1" is the receiver of equals, so a missing extra (null) shows the user agreement.
        if ("1" == intent.getStringExtra("type")) {
            binding.tv.text = "隐私政策"
            binding.webview.loadUrl("https://www.app-host.example/privacy.html")
        } else {
            binding.tv.text = "用户协议"
            binding.webview.loadUrl("https://www.vendor.example/terms.html")
        }
    }
}
