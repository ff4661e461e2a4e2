/*
 * Phone-number screen that requests a verification code and then submits the code with the number.
 * On a "200" result it opens BindPhoneActivity and removes itself from the stack. The get-code
 * button is disabled while a request is pending. After a successful request, doRunTime starts a
 * background thread that posts one message per second to handler. The handler writes the remaining
 * seconds on the button and re-enables it on the last tick. The phone field is prefilled from
 * UserMrg.getPhone() as the last step of onCreate.
 */
package com.brabenia.ecg

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lzy.okgo.callback.StringCallback
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.Connectivities
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.base.util.ValidateUtil
import com.brabenia.ecg.databinding.ActivitySignup1Binding
import com.brabenia.ecg.model.BaseResult
import com.brabenia.ecg.model.BaseResult0
import com.brabenia.ecg.model.User
import com.brabenia.ecg.view.widget.DialogTheme
import com.brabenia.ecg.view.widget.ToastTheme
import com.brabenia.ecg.viewmodel.LoginViewModel
import okhttp3.Call
import okhttp3.Response

//安全:输入手机号
class SecurityActivity : BaseActivity() {

    lateinit var binding: ActivitySignup1Binding

    // 验证码倒计时秒数
    private val VERIFY_NUMBER = 120
    /**
     * Built with only a callback, so the Handler binds to the looper of the thread that constructs
     * the activity, which is the main thread. That lets handleMessage touch views even though the
     * messages come from the countdown thread.
     */
    private val handler = Handler(object : Handler.Callback {
        private var time: String = ""
        override fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                1 -> {
                    // Pads single digits to two characters: arg1 5 becomes "05", while 42 stays
                    // "42".
                    time = if (msg.arg1 < 10) {
                        "0" + msg.arg1
                    } else {
                        "" + msg.arg1
                    }
                    // obj is true only on the final tick, which restores the original label and
                    // re-enables the button.
                    if (msg.obj as Boolean) {
                        binding.tvYzm.text = "获取验证码"
                        binding.tvYzm.isEnabled = true
                    } else {
                        binding.tvYzm.text = "还剩" + time + "s"
                        binding.tvYzm.isEnabled = false
                    }
                }
            }
            // Returning false also passes the message to the Handler's own handleMessage.
            return false
        }
    })

    /**
     * Each call starts a new thread that sends VERIFY_NUMBER messages, one second apart. With 120,
     * i = 0 sends arg1 119 with obj false, and i = 119 sends arg1 0 with obj true. The reset
     * therefore arrives about 119 seconds after the first update.
     */
    fun doRunTime() {
        object : Thread() {
            override fun run() {
                super.run()
                for (i in 0 until VERIFY_NUMBER) {
                    try {
                        val message = Message.obtain()
                        message.what = 1
                        message.obj = i + 1 == VERIFY_NUMBER
                        message.arg1 = VERIFY_NUMBER - (i + 1)
                        handler.sendMessage(message)
                        sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup1)
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true)

        val viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        binding.llContainer.setOnClickListener{hideSoftInput(it.getWindowToken())}
        val user = User()
        //设置用户信息
        viewModel.user.value = user
        viewModel.user.observe(this, {
            binding.viewModel = viewModel
        })


        binding.tvYzm.setOnClickListener {
            // The checks run in order: network, empty field, then exactly 11 characters plus
            // ValidateUtil.isPhone. The first one that fails shows a toast and returns without
            // sending a request.
            if(!Connectivities.isConnected(this)){
                ToastTheme.show("请检查网络连接")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.etName.text.toString())) {
                ToastTheme.show("请输入手机号")
                return@setOnClickListener
            }

            if (!(binding.etName.text.toString().length == 11) || !ValidateUtil.isPhone(
                    binding.etName.text.toString()
                )
            ) {
                ToastTheme.show("请输入正确的手机号")
                return@setOnClickListener
            }

            // Disabling the button before the request stops repeated taps from sending again while
            // waiting. It is re-enabled on error or on a non-"200" code.
            binding.tvYzm.isEnabled = false
            val dialog: WaitDialog = DialogTheme.showLoading(getString(R.string.s4))
            Api.getCode(
                object : StringCallback() {
                    override fun onSuccess(s: String?, call: Call?, response: Response?) {
                        // The body is parsed twice. The BaseResult0 parse only toasts its msg when
                        // its code is not "200". The BaseResult code decides between starting the
                        // countdown and re-enabling the button.
                        val baseResult0: BaseResult0 =
                            Gson().fromJson(s, BaseResult0::class.java)
                        if("200"!=baseResult0.code)
                            ToastTheme.show(""+baseResult0.msg)
                        val baseResult =
                            Gson().fromJson(s, BaseResult::class.java)
                        dialog.doDismiss()
                        if ("200" == baseResult.code) {
                            ToastTheme.show("发送成功")
                            // On success the button stays disabled until the countdown's last tick
                            // re-enables it.
                            doRunTime()
                        }else
                            binding.tvYzm.isEnabled = true
                    }

                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        dialog.doDismiss()
                        ToastTheme.show("获取失败,请重新获取")
                        binding.tvYzm.isEnabled = true
                    }
                }, binding.etName.text.toString()
            )
            // Focus moves to the code field as soon as the request is sent, without waiting for
            // the response.
            binding.etCode.requestFocus()
        }

        binding.tvYzm.isEnabled = true
        binding.etName.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length == 11) {
                    binding.tvYzm.text.toString().startsWith("还剩")
                }
            }
        })

        // Submission only checks that both fields are non-empty. Unlike the get-code path, it does
        // no format check. Api.login receives the code first and the phone second.
        binding.rlSignup.setOnClickListener {
            if (binding.etName.text.toString().isNullOrEmpty()) {
                ToastTheme.show("不能为空")
                return@setOnClickListener
            }
            if (binding.etCode.text.toString().isNullOrEmpty()) {
                ToastTheme.show("请输入验证码")
                return@setOnClickListener
            }
            val dialog: WaitDialog = DialogTheme.showLoading(getString(R.string.s4))
            Api.login(
                object : StringCallback() {
                    override fun onSuccess(s: String?, call: Call?, response: Response?) {
                        dialog.doDismiss()
                        val baseResult =
                            Gson().fromJson(s, BaseResult::class.java)
                        if ("200" == baseResult.code) {
                            val intent =
                                Intent(this@SecurityActivity, BindPhoneActivity::class.java)
                            startActivity(intent)
                            // Popping this activity after starting BindPhoneActivity keeps the
                            // back button from returning here.
                            StackManager.getStackManager().popActivity(this@SecurityActivity)

                        }else{
                            ToastTheme.show(baseResult.msg)
                        }


                    }

                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        dialog.doDismiss()
                        ToastTheme.show(getString(R.string.s5))
                    }
                },
                binding.etCode.text.toString(),
                binding.etName.text.toString()
            )
        }
        Log.d("ddd", "onCreate: ${UserMrg.getPhone()}")
        binding.etName.setText(UserMrg.getPhone())
    }
}
