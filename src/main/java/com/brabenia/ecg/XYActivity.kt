/*
 * Shows the user agreement. It sets the title text, makes the back arrow pop the activity and
 * loads a fixed web page into the webview.
 */
package com.brabenia.ecg

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityXyBinding

//用户协议
class XYActivity : BaseActivity() {
    private var patientDate: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityXyBinding = DataBindingUtil.setContentView(this, R.layout.activity_xy)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        binding.llContainer.setOnClickListener{hideSoftInput(it.getWindowToken())}
        binding.tv.text = "用户协议"
        binding.ivLeft.setOnClickListener { StackManager.getStackManager().popActivity(this) }
        binding.webview.loadUrl("https://www.vendor.example/terms.html")
    }
}
