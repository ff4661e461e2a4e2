/*
 * Shows a feedback form whose send button displays a success toast and pops the screen through
 * StackManager, just as the back arrow does; no field of the form is read.
 */
package com.brabenia.ecg

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityFeedbacktBinding
import com.brabenia.ecg.view.widget.ToastTheme

class FeedbackActivity : BaseActivity() {
    private var patientDate: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityFeedbacktBinding>(this, R.layout.activity_feedbackt)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        // Tapping the background hides the soft keyboard.
        binding.llContainer.setOnClickListener { view: View? ->
            hideSoftInput(
                view!!.windowToken
            )
        }
        binding.ivLeft.setOnClickListener { view: View? -> StackManager.getStackManager().popActivity(this) }
        // Shows the "sent successfully" toast without any network call.
        binding.btnNext.setOnClickListener { view: View? ->
            ToastTheme.show("发送成功")
            StackManager.getStackManager().popActivity(this)
        }
    }
}
