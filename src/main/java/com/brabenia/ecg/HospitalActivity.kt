/*
 * Shows a static page from a data-bound layout with a header text fixed in code and a blue status
 * bar with dark icons. It also wires a back arrow that pops the activity through StackManager and
 * a container tap that hides the keyboard.
 */
package com.brabenia.ecg

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityXy22Binding

class HospitalActivity : BaseActivity() {
    private var patientDate:String ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityXy22Binding>(this, R.layout.activity_xy22)
        // Passing true asks StatusBarCompat for dark icons on the blue bar.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        binding.llContainer.setOnClickListener { view ->
            hideSoftInput(view.windowToken)
        }
        binding.tv.text="合作医院"
        binding.ivLeft.setOnClickListener { StackManager.getStackManager().popActivity(this) }
    }
}
