/*
 * Settings screen where each row opens another screen. The two WebViewAct rows differ only in the
 * "type" extra, "2" or "1". Logout goes through a confirmation dialog and calls UserMrg.logOut
 * only on OK. The phone number is reread in onResume, so it reflects any change made on screens
 * opened from here.
 */
package com.brabenia.ecg

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivitySettingBinding
import com.brabenia.ecg.view.widget.DialogTheme

class SettingActivity : BaseActivity() {
    lateinit var binding: ActivitySettingBinding
    private var patientDate: String? = null


    override fun onResume() {
        super.onResume()
        // onResume runs after onCreate, so binding is always assigned by this point.
        binding.tvv.setText(UserMrg.getPhone())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        binding.llContainer.setOnClickListener{hideSoftInput(it.getWindowToken())}
        binding.ivLeft.setOnClickListener { StackManager.getStackManager().popActivity(this) }
        // Opens SecurityActivity, the phone and verification-code screen.
        binding.cvv1v11.setOnClickListener { startActivity(Intent(this, SecurityActivity::class.java)) }
        binding.cvv2.setOnClickListener {
            val intent = Intent(this@SettingActivity, WebViewAct::class.java)
            intent.putExtra("type", "2")
            startActivity(intent)
        }
        binding.cvv22.setOnClickListener {
            val intent = Intent(this@SettingActivity, WebViewAct::class.java)
            intent.putExtra("type", "1")
            startActivity(intent)
        }
        binding.cvv222.setOnClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        binding.cvv2222.setOnClickListener {
            startActivity(Intent(this, AboutActivity::class.java))
        }
        binding.btnNext.setOnClickListener {
            DialogTheme.show(
                getString(R.string.s6),
                getString(R.string.s7),
                object : DialogTheme.OnButtonClick {
                    override fun onOkClick() {
                        UserMrg.logOut();
                    }

                    // Cancel performs no action here.
                    override fun onCancleClick() {

                    }
                })
        }
    }
}
