/*
 * Runs a phone-number and SMS-code sign-in screen. onCreate wires the code button: it validates
 * the number and calls Api.getCode, and on success doRunTime starts a thread that posts 60
 * one-second ticks to handler, which rewrites the button label as a countdown. The label is the
 * shared state: a new code may be requested only while it equals the default resource text. The
 * sign-in button validates its inputs, calls Api.login, stores the token, then calls Api.info to
 * choose between InfoActivity and MainActivity. A non-cancelable bottom dialog is shown at start
 * and must be answered before the form can be used.
 */
package com.brabenia.ecg

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.Connectivities
import com.brabenia.ecg.base.util.DisplayUtil
import com.brabenia.ecg.base.util.LogUtil
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.base.util.ValidateUtil
import com.brabenia.ecg.databinding.ActivitySignupBinding
import com.brabenia.ecg.model.BaseResult
import com.brabenia.ecg.model.BaseResult0
import com.brabenia.ecg.model.InfoModel
import com.brabenia.ecg.model.User
import com.brabenia.ecg.view.widget.DialogTheme
import com.brabenia.ecg.view.widget.ToastTheme
import com.brabenia.ecg.viewmodel.LoginViewModel

import me.shaohui.bottomdialog.BottomDialog

import okhttp3.Call
import okhttp3.Response

class LoginActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is attached, so every callback below can use it.
     */
    lateinit var binding: ActivitySignupBinding

    /**
     * Number of one-second ticks in the resend countdown; it is also the value the tick counter
     * must reach to restore the label.
     */
    private val VERIFY_NUMBER = 60

    /**
     * Handler with a callback and no explicit Looper, built while the activity is constructed, so
     * it uses the main thread's looper and may touch views. It expects what == 1, arg1 = seconds
     * left and obj = Boolean last-tick flag.
     */
    private val handler = Handler { msg ->
        if (msg.what == 1) {
            // Pads to two digits, so arg1 7 shows as "07s" and arg1 42 as "42s".
            time = if (msg.arg1 < 10) {
                "0" + msg.arg1
            } else {
                "" + msg.arg1
            }
            // obj is true only on the last tick (arg1 0). The default text is restored there,
            // which is exactly what the resend guard in the code button listener checks for.
            if (msg.obj as Boolean) {
                binding.tvYzm.text = getString(R.string.LoginScreen_Button_Code)
            } else {
                binding.tvYzm.text = "${time}s"
            }
        }
        // Returning false lets Handler fall through to handleMessage, which does nothing in the
        // base class.
        false
    }
    /**
     * Last formatted countdown value. Only the handler writes it.
     */
    private var time = ""
    /**
     * Each call starts a new thread. Callers reach it only after a successful getCode, which the
     * label guard blocks during a running countdown.
     */
    fun doRunTime() {
        object : Thread() {
            override fun run() {
                super.run()
                var i = 0
                // i runs from 1 to 60. The first message is sent at once with arg1 59, and the
                // 60th carries arg1 0 with obj true, so about a minute passes from "59s" to the
                // restored label.
                while (i < VERIFY_NUMBER) {
                    i++
                    try {
                        val message = Message.obtain()
                        message.what = 1
                        message.obj = i == VERIFY_NUMBER
                        message.arg1 = VERIFY_NUMBER - i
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup)
        StatusBarCompat.setStatusBarColor(this, Color.WHITE, true)
        // The ViewModel is scoped to this activity.
        val model = ViewModelProvider(this).get(
            LoginViewModel::class.java
        )

        //设置点击空白处隐藏键盘
        binding.llContainer.setOnClickListener { hideSoftInput(it.windowToken) }

        val user = User()

        model.user.value = user
        // LiveData hands its current value to a new observer once it is active, so the binding
        // gets the model even though the value was set before observing.
        model.user.observe(this) { binding.viewModel = model }

        binding.tvYzm.setOnClickListener { v: View? ->
            if (!Connectivities.isConnected(this)) {
                ToastTheme.show("请检查网络连接")
                return@setOnClickListener
            }
            // The number must be non-empty, exactly 11 characters and accepted by
            // ValidateUtil.isPhone. The sign-in button repeats the same check.
            if (TextUtils.isEmpty(binding.etName.text.toString()) ||
                !(binding.etName.text.toString().length == 11) ||
                !ValidateUtil.isPhone(binding.etName.text.toString())
            ) {
                ToastTheme.show(getString(R.string.LoginScreen_Button_Code_Invalid_Phone))
                return@setOnClickListener
            }
            // During a countdown the label reads something like "42s", so it no longer matches and
            // a repeat request is refused.
            if (!getString(R.string.LoginScreen_Button_Code).equals(
                    binding.tvYzm.text.toString()
                )
            ) {
                ToastTheme.show(getString(R.string.LoginScreen_Button_Code_repeat))
                return@setOnClickListener
            }

            // The loading dialog is dismissed in both callbacks below.
            val dialog = DialogTheme.showLoading(getString(R.string.LoginScreen_Button_Code_Wait))
            Api.getCode(object : StringCallback() {
                override fun onSuccess(t: String?, call: Call?, response: Response?) {
                    // The body is parsed twice: BaseResult0 supplies msg for a toast on any
                    // non-200 code, and BaseResult decides the branch.
                    val base = Gson().fromJson(t, BaseResult0::class.java)
                    if ("200" != base.code) ToastTheme.show("" + base.msg)

                    val result = Gson().fromJson(t, BaseResult::class.java)
                    dialog.doDismiss()
                    if ("200".equals(result.code)) {
                        ToastTheme.show(getString(R.string.LoginScreen_Button_Code_Success))
                        // The countdown starts only on code "200"; otherwise the label is reset so
                        // the user can try again.
                        doRunTime()
                    } else {
                        binding.tvYzm.text = getString(R.string.LoginScreen_Button_Code)
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    dialog.doDismiss()
                    binding.tvYzm.text = getString(R.string.LoginScreen_Button_Code)
                }
            }, binding.etName.text.toString())
            // Focus moves to the code field right after the request is sent, without waiting for
            // the reply.
            binding.etCode.requestFocus()
        }
        binding.tvYzm.isEnabled = true
        binding.tvYzm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length == 11) {
                    binding.tvYzm.text.toString().startsWith("还剩")
                }
            }
        })

        // Checks run in this order: clause checkbox, network, phone format, then a non-empty code.
        // The code's length is not checked.
        binding.rlSignup.setOnClickListener {
            if (!binding.rbRegisterClause.isChecked) {
                ToastTheme.show(getString(R.string.LoginScreen_Button_Login_Check))
                return@setOnClickListener
            }
            if (!Connectivities.isConnected(this)) {
                ToastTheme.show("请检查网络连接")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.etName.text.toString()) ||
                !(binding.etName.text.toString().length == 11) ||
                !ValidateUtil.isPhone(binding.etName.text.toString())
            ) {
                ToastTheme.show(getString(R.string.LoginScreen_Button_Code_Invalid_Phone))
                return@setOnClickListener
            }
            if (binding.etCode.text.toString().isEmpty()) {
                ToastTheme.show(getString(R.string.LoginScreen_Button_Code_Invalid_Code))
                return@setOnClickListener
            }

            // This dialog stays open through both the login call and the nested info call. It is
            // closed by info's callbacks or by login's failure branches.
            val dialog = DialogTheme.showLoading(getString(R.string.LoginScreen_Button_Code_Wait))
            // Arguments are the code first, then the phone number.
            Api.login(object : StringCallback() {
                override fun onSuccess(t: String?, call: Call?, response: Response?) {
                    val baseBean = Gson().fromJson(t, BaseResult0::class.java)
                    if ("200" != baseBean.code) ToastTheme.show("" + baseBean.msg)
                    val result = Gson().fromJson(t, BaseResult::class.java)
                    if ("200".equals(result.code)) {
                        // The token is saved only when data is non-empty; otherwise saveToken is
                        // not called.
                        if (!result.data.isNullOrEmpty()) {
                            AppConfig.saveToken(result.data)
                        }
                        LogUtil.logDeviceInfoManually(this@LoginActivity)
                        UserMrg.saveHadRecyleTime("")
                        // after login, load the profile to decide where to go next
                        Api.info(object : StringCallback() {
                            // Runs after a successful login, with the sign-in dialog still
                            // showing.
                            override fun onSuccess(t: String?, call: Call?, response: Response?) {
                                val infoBase = Gson().fromJson(t, BaseResult0::class.java)
                                if ("200" != infoBase.code) ToastTheme.show("" + infoBase.msg)
                                val info = Gson().fromJson(t, InfoModel::class.java)
                                dialog.doDismiss()
                                if (null != info && "200".equals(info.code)) {
                                    val data = info.data
                                    if (null != data) {
                                        // A null or empty birthdate sends the user to InfoActivity
                                        // with the entered code and phone plus member and user
                                        // ids. Null ids become "".
                                        if (null == data.birthdate || data.birthdate.isEmpty()) {
                                            val intent =
                                                Intent(this@LoginActivity, InfoActivity::class.java)
                                            intent.putExtra("code", binding.etCode.text.toString())
                                            intent.putExtra("phone", binding.etName.text.toString())
                                            intent.putExtra("memberId", data.memberId?.toString() ?: "")
                                            intent.putExtra("userId", data.userId?.toString() ?: "")
                                            UserMrg.savePhone(binding.etName.text.toString())
                                            UserMrg.saveMemberId(data.memberId?.toString() ?: "")
                                            UserMrg.saveUserId(data.userId?.toString() ?: "")
                                            startActivity(intent)
                                            // Every branch that navigates passes this activity to
                                            // StackManager.popActivity after startActivity.
                                            StackManager.getStackManager().popActivity(this@LoginActivity)
                                        } else {
                                            // With a birthdate present, the full profile is copied
                                            // into UserMrg, with null fields stored as "".
                                            val intent =
                                                Intent(this@LoginActivity, MainActivity::class.java)
                                            startActivity(intent)
                                            UserMrg.savePhone(binding.etName.text.toString())
                                            UserMrg.saveMemberId(data.memberId?.toString() ?: "")
                                            UserMrg.saveUserId(data.userId?.toString() ?: "")
                                            UserMrg.saveBirthDay(data.birthdate ?: "")
                                            UserMrg.saveNickName(data.name ?: "")
                                            UserMrg.saveSex(data.gender ?: "")
                                            UserMrg.saveSource(data.source ?: "")
                                            UserMrg.saveUserAddress(data.userAddress ?: "")
                                            StackManager.getStackManager().popActivity(this@LoginActivity)
                                        }
                                    }
                                } else {
                                    // When info is null or its code is not "200", the app goes to
                                    // MainActivity without saving any profile fields.
                                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                                    startActivity(intent)
                                    StackManager.getStackManager().popActivity(this@LoginActivity)
                                }
                            }

                            override fun onError(call: Call?, response: Response?, e: Exception?) {
                                super.onError(call, response, e)
                                dialog.doDismiss()
                                // The s5 resource text is shown on a network error, here and for
                                // the login call.
                                ToastTheme.show(getString(R.string.s5))
                            }
                        })
                    } else {
                        dialog.doDismiss()
                        // Failure branch of login: the dialog is closed and the server message
                        // shown.
                        ToastTheme.show(result.msg)
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    dialog.doDismiss()
                    ToastTheme.show(getString(R.string.s5))
                }
            }, binding.etCode.text.toString(), binding.etName.text.toString())
        }
        // Must run after setContentView, because it rewrites the text already bound into
        // txRegisterClause2.
        registerClause2Handle()


        // Shown every time onCreate runs, on top of the form.
        val dialog: BottomDialog = BottomDialog.create(supportFragmentManager)
        dialog.setLayoutRes(R.layout.dialog_shxg99)
            .setViewListener { v: View ->
                v.findViewById<TextView>(R.id.xy).setOnClickListener {
                    // Opens WebViewAct with type "2", the same extra the agreement link in
                    // registerClause2Handle sends.
                    val intent = Intent(this, WebViewAct::class.java)
                    intent.putExtra("type", "2")
                    startActivity(intent)
                }
                v.findViewById<TextView>(R.id.ys).setOnClickListener {
                    // Type "1", matching the privacy-policy link in registerClause2Handle.
                    val intent = Intent(this, WebViewAct::class.java)
                    intent.putExtra("type", "1")
                    startActivity(intent)
                }
                v.findViewById<TextView>(R.id.cancel_action).setOnClickListener {
                    // Declining closes the dialog and finishes the activity, so sign-in cannot go
                    // ahead.
                    dialog.dismiss()
                    finish()
                }
                v.findViewById<TextView>(R.id.cancel_action1).setOnClickListener {
                    // Accepting ticks the clause checkbox, which satisfies the first check of the
                    // sign-in button.
                    binding.rbRegisterClause.isChecked = true
                    dialog.dismiss()
                }
            }
            .setDimAmount(0.6f)
            .setHeight(DisplayUtil.dip2px(this, 300f))
            .setCancelOutside(false)
            .show()
        // Turns off cancellation in addition to the outside-touch setting above.
        dialog.setCancelable(false)
    }

    /**
     * Finds each of two resource strings inside txRegisterClause2's text and overlays a colour
     * span and a click span on that range. If a string is absent, indexOf gives -1 and that link
     * is skipped rather than spanning from -1.
     */
    private fun registerClause2Handle() {
        val s = getString(R.string.LoginScreen_Register_Clause2_User_Agreement)
        val ss = SpannableString(binding.txRegisterClause2.text)
        // Example: if the agreement text starts at offset 10 and is 4 characters long, the spans
        // cover [10, 14).
        var index = binding.txRegisterClause2.text.indexOf(s)
        var end = index + s.length
        if (index >= 0) {
            ss.setSpan(ForegroundColorSpan(Color.parseColor("#4F7CDB")),
                index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A ClickableSpan gets clicks only because a LinkMovementMethod is set at the end of
            // this method.
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // onClick already runs on the main thread, so runOnUiThread executes the block
                    // immediately.
                    runOnUiThread {
                        val intent = Intent(this@LoginActivity, WebViewAct::class.java)
                        intent.putExtra("type", "2")
                        startActivity(intent)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // super sets the link colour and underline, and the underline is then removed.
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            }, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val s1 = getString(R.string.LoginScreen_Register_Clause2_Privacy_Policy)
        // index and end are reused for the second link, so each span pair uses its own freshly
        // computed range.
        index = binding.txRegisterClause2.text.indexOf(s1)
        end = index + s1.length
        if (index >= 0) {
            ss.setSpan(ForegroundColorSpan(Color.parseColor("#4F7CDB")),
                index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    runOnUiThread {
                        val intent = Intent(this@LoginActivity, WebViewAct::class.java)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false //去除超链接的下划线
                }
            }, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Set once, after both links are spanned, so both end up in the view.
        binding.txRegisterClause2.text = ss
        // Without this movement method, taps on the ClickableSpans are not delivered.
        binding.txRegisterClause2.movementMethod = LinkMovementMethod.getInstance()
    }
}
