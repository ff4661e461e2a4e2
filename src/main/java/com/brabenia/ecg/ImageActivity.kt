/*
 * Shows a static page from a data-bound layout with a header text fixed in code, a blue status bar
 * and a container tap that hides the keyboard. It wires no back arrow.
 */
package com.brabenia.ecg

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.databinding.ActivityXy33Binding

class ImageActivity : BaseActivity() {
    private var patientDate:String ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityXy33Binding>(this, R.layout.activity_xy33)
        // Passing true requests dark status bar icons over the fixed blue colour.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        binding.llContainer.setOnClickListener { view ->
            hideSoftInput(view.windowToken)
        }
        binding.tv.text="图片查看"
    }
}
