/*
 * Lets the user bind a phone number by requesting an SMS code and then submitting it with the
 * stored member and user ids. Tapping tvYzm validates the number, calls Api.getCode and, on a
 * "200" reply, starts doRunTime, whose background thread posts one message per second to handler,
 * which relabels the button on the main thread. Tapping rlSignup sends an InfoRequest through
 * Api.saveInfo and, on success, stores the phone via UserMrg and finishes. Both callbacks dismiss
 * their loading dialog on every outcome.
 */
package com.brabenia.ecg

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.Connectivities
import com.brabenia.ecg.base.util.ValidateUtil
import com.brabenia.ecg.databinding.ActivitySignup2Binding
import com.brabenia.ecg.model.BaseResult
import com.brabenia.ecg.model.BaseResult0
import com.brabenia.ecg.model.InfoRequest
import com.brabenia.ecg.model.User
import com.brabenia.ecg.view.widget.DialogTheme
import com.brabenia.ecg.view.widget.ToastTheme
import com.brabenia.ecg.viewmodel.LoginViewModel
import okhttp3.Call
import okhttp3.Response

class BindPhoneActivity : BaseActivity() {
    lateinit var binding: ActivitySignup2Binding
    /**
     * Countdown length in one-second ticks, so the code button stays locked for about two minutes
     * after a successful send.
     */
    private val VERIFY_NUMBER = 120
    /**
     * Created without an explicit Looper, so it is tied to the thread that constructs the
     * activity, the main thread; this lets ticks from the countdown thread update binding.tvYzm.
     */
    private val handler: Handler = Handler(object : Handler.Callback {
        var time: String = ""
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 1) {
                // arg1 is the seconds left, padded to two digits: 9 becomes "09", 45 stays "45".
                time = if (msg.arg1 < 10) {
                    "0" + msg.arg1
                } else {
                    "" + msg.arg1
                }
                // obj is true only on the final tick, which restores the get-code label and
                // re-enables the button; earlier ticks show the time left and keep it disabled.
                if (msg.obj as Boolean) {
                    //获取验证码
                    binding.tvYzm.text = getString(R.string.BindPhone_Get_Code)
                    binding.tvYzm.setEnabled(true)
                } else {
                    binding.tvYzm.text = getString(R.string.BindPhone_Time_Remaining, time)
                    binding.tvYzm.setEnabled(false)
                }
            }
            // Returning false lets Handler's own handleMessage run too; it is not overridden here.
            return false
        }
    })

    // 验证码倒计时
    fun doRunTime() {
        // Each pass sends one message, then sleeps a second: i = 0 sends arg1 = 119, i = 119 sends
        // arg1 = 0 with obj = true, so the label resets about 119 seconds after the first update.
        object : Thread() {
            override fun run() {
                super.run()
                for (i in 0 until VERIFY_NUMBER) {
                    try {
                        val message: Message = Message.obtain()
                        message.what = 1
                        message.obj = i + 1 == VERIFY_NUMBER
                        message.arg1 = VERIFY_NUMBER - (i + 1)
                        handler.sendMessage(message)
                        sleep(1000)
                    } catch (e: InterruptedException) {
                        // An interrupt only logs and the loop goes on to the next tick, so
                        // interrupting the thread does not stop the countdown.
                        e.printStackTrace()
                    }
                }
            }
        }.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<ActivitySignup2Binding>(this, R.layout.activity_signup2)
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true)
        val model: LoginViewModel = ViewModelProvider(this).get<LoginViewModel>(
            LoginViewModel::class.java
        )
        binding.llContainer.setOnClickListener { view: View? ->
            hideSoftInput(
                view!!.windowToken
            )
        }
        val user = User()

        // The observer receives the value just set once the activity starts, and that is what
        // attaches the model to the binding.
        model.user.value = user
        model.user.observe(this) { user: User? -> binding.viewModel = model }

        // Checks run in order and the first failure toasts and returns: network, empty number,
        // then format.
        binding.tvYzm.setOnClickListener {
            if (!Connectivities.isConnected(this)) {
                ToastTheme.show("请检查网络连接")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.etName.text.toString())) {
                ToastTheme.show("请输入手机号")
                return@setOnClickListener
            }
            // A number is rejected when its length is not 11 or ValidateUtil.isPhone fails.
            if (binding.etName.text.toString().length != 11 || !ValidateUtil.isPhone(binding.etName.text.toString() + "")) {
                ToastTheme.show("请输入正确的手机号")
                return@setOnClickListener
            }

            // 获取验证码
            binding.tvYzm.isEnabled = false
            // The button was disabled just above so taps cannot fire several requests at once;
            // every path below either re-enables it or leaves that to the countdown.
            val dialog = DialogTheme.showLoading(getString(R.string.s4))
            Api.getCode(object : StringCallback() {
                override fun onSuccess(t: String?, call: Call?, response: Response?) {

                    // The body is parsed twice: BaseResult0 only supplies the message shown on a
                    // non-"200" code, while BaseResult decides success.
                    val base: BaseResult0 = Gson().fromJson(t, BaseResult0::class.java)
                    if (!"200".equals(base.code)) {
                        ToastTheme.show("" + base.msg)
                    }
                    val result: BaseResult = Gson().fromJson(t, BaseResult::class.java)
                    dialog.doDismiss()
                    if (result != null && "200" == result.code) {
                        ToastTheme.show("发送成功")
                        doRunTime()
                    } else {
                        binding.tvYzm.isEnabled = true
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    dialog.doDismiss()
                    ToastTheme.show("获取失败,请重新获取")
                    binding.tvYzm.isEnabled = true
                }
            }, binding.etName.text.toString())
            // Runs as soon as the request is queued, not after the reply.
            binding.etCode.requestFocus()
        }

        binding.tvYzm.isEnabled = true

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (s.length == 11) {
                    if (binding.tvYzm.text.toString() == getString(R.string.BindPhone_Get_Code)) {
                    }
                }
            }
        })

        // Only emptiness is checked here; the number's format is checked only when a code is
        // requested.
        binding.rlSignup.setOnClickListener { view ->
            if (binding.etName.text.toString().length == 0) {
                ToastTheme.show("不能为空")
                return@setOnClickListener
            }
            if (binding.etCode.text.toString().length == 0) {
                ToastTheme.show("请输入验证码")
                return@setOnClickListener
            }
            // 保存信息 绑定手机号
            var dialog = DialogTheme.showLoading(getString(R.string.s4))
            val request = InfoRequest()
            request.phone = binding.etName.text.toString()
            request.name = UserMrg.getNickName()
            request.smsCode = binding.etCode.text.toString()
            // parseInt throws NumberFormatException if the stored id is not a decimal integer, and
            // then no request is sent.
            request.memberId = Integer.parseInt(UserMrg.getMemberId())
            request.userId = Integer.parseInt(UserMrg.getUserId())
            Api.saveInfo(object : StringCallback() {
                override fun onSuccess(t: String?, call: Call?, response: Response?) {

                    val base: BaseResult0 = Gson().fromJson(t, BaseResult0::class.java)
                    // A non-"200" code shows the server message and then also the generic failure
                    // toast from the else branch below.
                    if (!"200".equals(base.code)) {
                        ToastTheme.show("" + base.msg)
                    }
                    dialog.doDismiss()
                    val result: BaseResult? = Gson().fromJson(t, BaseResult::class.java)
                    if (result != null && "200" == result.code) {
                        UserMrg.savePhone(binding.etName.text.toString())
                        ToastTheme.show("绑定成功")
                        finish()
                    } else {
                        ToastTheme.show("服务返回失败")
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    dialog.doDismiss()
                    ToastTheme.show(getString(R.string.s5))
                }
            }, request)
        }
    }
}
