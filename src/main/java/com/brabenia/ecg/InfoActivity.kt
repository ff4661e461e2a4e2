/*
 * Shows and edits the signed-in user's profile (name, phone, gender, birthday, source, address,
 * height and weight) and saves it to the server. onCreate fills the form from the values stored in
 * UserMrg, installs the input filters and wires the clicks. onResume then calls
 * fetchAndSaveUserInfo, which loads the server copy through Api.info, writes it into UserMrg and
 * repaints the form through updateUIWithUserInfo. The save button validates the form, sends an
 * InfoRequest through Api.saveInfo, and after a "200" reply stores the same values through
 * saveUserInfoToLocal before leaving. Source values read from storage or from the server pass
 * through normalizeSource, so they end up as "6" or "7".
 */
package com.brabenia.ecg

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.example.zhouwei.library.CustomPopWindow
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.MessageDialog
import com.lzy.okgo.callback.StringCallback
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.base.util.ValidateUtil
import com.brabenia.ecg.databinding.ActivityInfoBinding
import com.brabenia.ecg.model.BaseResult0
import com.brabenia.ecg.model.InfoModel
import com.brabenia.ecg.model.InfoRequest
import com.brabenia.ecg.view.widget.DialogTheme
import com.brabenia.ecg.view.widget.ToastTheme
import java.util.Calendar
import okhttp3.Call
import okhttp3.Response

class InfoActivity : BaseActivity() {
    lateinit var binding: ActivityInfoBinding
    var mCustomPopWindow: CustomPopWindow? = null
    var mCustomPopWindow1: CustomPopWindow? = null
    private var patientDate: String? = null
    /**
     * Current source choice, always "6" or "7". onCreate, updateUIWithUserInfo and the source pop
     * menu set it, and it goes out in the save request; a choice made in the menu is stored
     * locally only after a successful save.
     */
    var source: String = "7"

    /**
     * Maps exactly "7" to "7" and anything else, including null or empty, to "6"; for example "3"
     * becomes "6".
     */
    private fun normalizeSource(src: String?): String {
        if (src == "7") return "7"
        return "6"
    }

    /**
     * Checks every character of the inserted range. If any one fails, the whole insertion is
     * replaced by nothing, so pasting "Ann!" inserts no characters at all; returning null keeps
     * the input as typed.
     */
    private val nameInputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        for (i in start until end) {
            val c = source[i]
            // A character beyond U+FFFF is a surrogate pair; both halves are checked as its code point.
            val cp = Character.codePointAt(source, if (Character.isLowSurrogate(c) && i > start) i - 1 else i)
            // Accepts what Character counts as a letter or digit, the listed CJK blocks and the
            // three punctuation marks. BMP blocks are tested on the char and supplementary blocks
            // on the code point, so spaces and other symbols are rejected.
            val allowed = Character.isLetterOrDigit(c) ||
                    (c in '\u4e00'..'\u9fa5') ||
                    (c in '\u3400'..'\u4dbf') ||
                    (cp in 0x20000..0x2A6DF) ||
                    (cp in 0x2A700..0x2B73F) ||
                    (cp in 0x2B740..0x2B81F) ||
                    (cp in 0x2B820..0x2CEAF) ||
                    (c in '\uF900'..'\uFAFF') ||
                    (cp in 0x2F800..0x2FA1F) ||
                    (c == '.') ||
                    (c == '-') ||
                    (c == '_')
            if (!allowed) return@InputFilter ""
        }
        null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        // The name filter runs first and the length cap second. LengthFilter counts UTF-16 units,
        // so a supplementary character uses 2 of the 10.
        binding.et1.filters = arrayOf(nameInputFilter, InputFilter.LengthFilter(10))
        // Rejects the whole insertion if it holds any non-digit; a deletion has an empty range, so
        // the loop does not run and the deletion passes.
        val digitsFilter = InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                if (!Character.isDigit(source[i])) {
                    return@InputFilter ""
                }
            }
            null
        }
        // Builds the text the field would hold after the edit. With "25" and the cursor at the
        // end, typing "1" gives "251", which is over 250 and is refused, while "0" gives "250" and
        // is kept. Only the upper bound is checked here, because partial input such as "1" must be
        // allowed while typing; the lower bound is checked on save.
        val heightRangeFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val destStr = dest.toString()
            val prefix = destStr.substring(0, dstart)
            val insert = source.subSequence(start, end).toString()
            val suffix = destStr.substring(dend)
            val resultStr = prefix + insert + suffix
            try {
                if (resultStr.isNotEmpty()) {
                    val value = Integer.parseInt(resultStr)
                    if (value > 250) {
                        return@InputFilter ""
                    }
                }
            } catch (e: NumberFormatException) {
                // Text that cannot be parsed, such as a value too large for Int, refuses the edit.
                return@InputFilter ""
            }
            null
        }
        // Same result-text check as for height, with a cap of 200; for example "20" followed by
        // "1" gives "201" and is refused.
        val weightRangeFilter = InputFilter { source, start, end, dest, dstart, dend ->
            val destStr = dest.toString()
            val prefix = destStr.substring(0, dstart)
            val insert = source.subSequence(start, end).toString()
            val suffix = destStr.substring(dend)
            val resultStr = prefix + insert + suffix
            try {
                if (resultStr.isNotEmpty()) {
                    val value = Integer.parseInt(resultStr)
                    if (value > 200) {
                        return@InputFilter ""
                    }
                }
            } catch (e: NumberFormatException) {
                return@InputFilter ""
            }
            null
        }
        // Filters run in array order, each on the output of the one before, so the range filter
        // only ever sees digit-only insertions.
        binding.etHeight.filters =
            arrayOf(
                digitsFilter,
                heightRangeFilter,
                InputFilter.LengthFilter(3)
            )
        binding.etWeight.filters =
            arrayOf(
                digitsFilter,
                weightRangeFilter,
                InputFilter.LengthFilter(3)
            )
        // Tapping the background hides the keyboard.
        binding.llContainer.setOnClickListener {
            hideSoftInput(it.windowToken)
        }
        // A phone number passed in the intent takes precedence over the stored one. In either case
        // the field is locked; with neither it stays editable.
        if (!intent.getStringExtra("phone").isNullOrEmpty()) {
            binding.et5.setText(intent.getStringExtra("phone"))
            binding.et5.setEnabled(false)
        } else if (!UserMrg.getPhone().isNullOrEmpty()) {
            binding.et5.setText(UserMrg.getPhone())
            binding.et5.setEnabled(false)
        }
        if (!UserMrg.getNickName().isNullOrEmpty()) {
            binding.et1.setText(UserMrg.getNickName())
        }
        // "0" checks rb1 and "1" checks rb2; any other value leaves both unchecked, so saving will
        // ask for a gender.
        if (!UserMrg.getSex().isNullOrEmpty()) {
            if ("0".equals(UserMrg.getSex())) {
                binding.rb1.isChecked = true
            }
            if ("1".equals(UserMrg.getSex())) {
                binding.rb2.isChecked = true
            }
        }
        // Shows the stored source and, if normalizing changed it (for example "3" becomes "6"),
        // writes the normalized value back so storage holds only "6" or "7".
        if (!UserMrg.getSource().isNullOrEmpty()) {
            val s = UserMrg.getSource()
            source = normalizeSource(s)
            if (source == "6") {
                binding.tvsource.text = getString(R.string.MyAccount_Userinfo_Source_Member)
            } else {
                binding.tvsource.text = getString(R.string.MyAccount_Userinfo_Source_Test)
            }
            if (source != s) {
                UserMrg.saveSource(source)
            }
        }
        binding.et11.setText(UserMrg.getUserAddress())
        // "0" counts as unset and leaves the field empty, matching the 0 that the save request
        // sends for a blank height.
        if (!UserMrg.getHeight().isNullOrEmpty() && UserMrg.getHeight() != "0") {
            binding.etHeight.setText(UserMrg.getHeight())
        }
        if (!UserMrg.getWeight().isNullOrEmpty() && UserMrg.getWeight() != "0") {
            binding.etWeight.setText(UserMrg.getWeight())
        }
        // Without a birthday the ivRight menu is hidden; updateUIWithUserInfo shows it again once
        // the server returns a birthdate.
        if (!UserMrg.getBirthDay().isNullOrEmpty()) {
            binding.tvAge.text = UserMrg.getBirthDay()
        } else {
            binding.ivRight.visibility = View.INVISIBLE
        }

        binding.ivLeft.setOnClickListener { StackManager.getStackManager().popActivity(this) }
        // Opens the account menu. Its item closes the popup and opens a confirm dialog whose
        // onOkClick calls Api.deleteUser with the member id. On any success callback
        // UserMrg.logOut runs, and a code other than "200" first shows the server message.
        binding.ivRight.setOnClickListener {
            mCustomPopWindow = DialogTheme.showPopMenu(
                this, binding.ivRight,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // mCustomPopWindow is assigned from showPopMenu's return value before the
                        // menu can be clicked.
                        mCustomPopWindow!!.dissmiss()
                        DialogTheme.show(
                            getString(R.string.MyAccount_Userinfo_Sign_Out_Title),
                            getString(R.string.MyAccount_Userinfo_Sign_Out_Tips),
                            getString(R.string.MyAccount_Userinfo_Cancel),
                            getString(R.string.MyAccount_Userinfo_Delete),
                            "",
                            object : DialogTheme.OnButtonClick2 {
                                override fun onOkClick() {
                                    Api.deleteUser(object : StringCallback() {
                                        override fun onSuccess(
                                            s: String?,
                                            call: Call?,
                                            response: Response?
                                        ) {
                                            // 检查响应数据中的code字段，如果不是200则显示提示消息
                                            val result = Gson().fromJson(
                                                s,
                                                BaseResult0::class.java
                                            )
                                            if ("200" != result.code) {
                                                ToastTheme.show("" + result.msg)
                                            }
                                            // 执行退出登录操作
                                            UserMrg.logOut()
                                        }

                                        override fun onError(call: Call?, response: Response?, e: Exception?) {
                                            super.onError(call, response, e)
                                            ToastTheme.show("服务响应失败");
                                        }
                                    }, UserMrg.getMemberId())
                                }

                                override fun onOtherClick(dialog: MessageDialog) {
                                    dialog.dismiss()
                                }

                                override fun onCancleClick() {}
                            })
                    }
                })
        }
        // The first listener selects "6" and shows the Member label, the second selects "7" and
        // shows the Test label. Only the field changes here.
        binding.tvsource.setOnClickListener {
            mCustomPopWindow1 = DialogTheme.showPopMenu1(
                this, binding.tvsource,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mCustomPopWindow1!!.dissmiss()
                        source = "6"
                        binding.tvsource.text =
                            getString(R.string.MyAccount_Userinfo_Source_Member)
                    }
                },
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mCustomPopWindow1!!.dissmiss()
                        source = "7"
                        binding.tvsource.text =
                            getString(R.string.MyAccount_Userinfo_Source_Test)
                    }
                })
        }
        binding.rlExit.setOnClickListener { StackManager.getStackManager().popActivity(this) }
        // Opens a date picker; the type flags switch on the first three columns only.
        binding.llAge.setOnClickListener {
            hideSoftInput(it.windowToken)
            val pvTime = TimePickerBuilder(
                this
            ) { date, v ->
                //时间选择后回调
                hideNavKey(this@InfoActivity)
                val calendar = Calendar.getInstance()
                // Future dates are refused with a toast. A date picked for today passes, because
                // it is compared with the current instant.
                if(date.time <= calendar.time.time){
                    val timeContent = StringBuilder()
                    calendar.time = date
                    // Calendar months start at 0, hence the +1, and month and day are zero-padded:
                    // 5 March 2001 becomes "2001-03-05".
                    timeContent.append(calendar[Calendar.YEAR].toString() + "")
                            .append("-").append(
                                    (calendar[Calendar.MONTH] + 1).let { if (it < 10) "0$it" else it }.toString() + ""
                            ).append("-").append(
                                    (calendar[Calendar.DAY_OF_MONTH]).let { if (it < 10) "0$it" else it }).append("")
                    binding.tvAge.setText(timeContent)
                }else{
                    ToastTheme.show("不能超过当前日期")
                }
            }
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .build()
            pvTime.show()
        }
        // Checks run in order, and the first failure shows a toast and stops the save.
        binding.btnNext.setOnClickListener {
            if (binding.et1.text.isNullOrEmpty()) {
                ToastTheme.show("请输入姓名")
                return@setOnClickListener
            }
            if (binding.et5.text.isNullOrEmpty()) {
                ToastTheme.show("请输入联系电话")
                return@setOnClickListener
            }
            if (!ValidateUtil.isPhone(binding.et5.text.toString())) {
                ToastTheme.show("请输入正确的联系电话")
                return@setOnClickListener
            }
            // -1 means no radio button is checked.
            var gender = -1
            if (binding.rg.checkedRadioButtonId == R.id.rb1) {
                gender = 0
            }
            if (binding.rg.checkedRadioButtonId == R.id.rb2) {
                gender = 1
            }
            if (gender == -1) {
                ToastTheme.show("请选择性别")
                return@setOnClickListener
            }
            if (binding.tvAge.text.isNullOrEmpty()) {
                ToastTheme.show("请输入生日")
                return@setOnClickListener
            }

            val heightStr = binding.etHeight.text.toString()
            val weightStr = binding.etWeight.text.toString()

            // Height is optional, but if given it must be 50–250; for example "45" is stopped
            // here, although the filters allowed it.
            if (heightStr.isNotEmpty()) {
                try {
                    val h = heightStr.toInt()
                    if (h < 50) {
                        ToastTheme.show("身高不能小于50cm")
                        return@setOnClickListener
                    }
                    if (h > 250) {
                        ToastTheme.show("身高不能大于250cm")
                        return@setOnClickListener
                    }
                } catch (e: NumberFormatException) {
                    ToastTheme.show("请输入有效的身高数值")
                    return@setOnClickListener
                }
            }

            // Weight is optional, but if given it must be 20–200.
            if (weightStr.isNotEmpty()) {
                try {
                    val w = weightStr.toInt()
                    if (w < 20) {
                        ToastTheme.show("体重不能小于20kg")
                        return@setOnClickListener
                    }
                    if (w > 200) {
                        ToastTheme.show("体重不能大于200kg")
                        return@setOnClickListener
                    }
                } catch (e: NumberFormatException) {
                    ToastTheme.show("请输入有效的体重数值")
                    return@setOnClickListener
                }
            }

            val infoRequest = InfoRequest()
            infoRequest.birthdate = binding.tvAge.getText().toString()

            infoRequest.gender = gender
            infoRequest.source = normalizeSource(source)

            infoRequest.name = binding.et1.getText().toString()
            infoRequest.phone = binding.et5.getText().toString()
            infoRequest.userAddress = binding.et11.getText().toString()
            // Both ids must be numeric text in UserMrg; fetchAndSaveUserInfo stores them as
            // integer strings.
            infoRequest.memberId = Integer.parseInt(UserMrg.getMemberId())
            infoRequest.userId = Integer.parseInt(UserMrg.getUserId())

            // Blank height and weight are sent as 0, the same "unset" value that onCreate and
            // updateUIWithUserInfo show as an empty field.
            if (heightStr.isNotEmpty()) {
                try {
                    infoRequest.height = heightStr.toInt()
                } catch (e: NumberFormatException) {
                    infoRequest.height = 0
                }
            } else {
                infoRequest.height = 0
            }

            if (weightStr.isNotEmpty()) {
                try {
                    infoRequest.weight = weightStr.toInt()
                } catch (e: NumberFormatException) {
                    infoRequest.weight = 0
                }
            } else {
                infoRequest.weight = 0
            }

            // The loading dialog is shown before the request and dismissed in both callbacks.
            val waitDialog = DialogTheme.showLoading(getString(R.string.s4))
            Api.saveInfo(object : StringCallback() {
                // The reply is parsed twice: as BaseResult0 to show the server message, then as
                // InfoModel to decide success. A non-"200" code therefore shows the server message
                // and then the generic failure toast.
                override fun onSuccess(s: String?, call: Call?, response: Response?) {
                    // 检查响应中的code字段，如果不是200则显示提示消息
                    val result = Gson().fromJson(s, BaseResult0::class.java)
                    if ("200" != result.code) {
                        ToastTheme.show("" + result.msg)
                    }
                    
                    waitDialog.doDismiss()
                    val gson = Gson()
                val infomodel = gson.fromJson(s, InfoModel::class.java)
                    if (infomodel != null && "200".equals(infomodel.code)) {
                        // Empty height and weight are stored as "0", which the next screen load
                        // shows as blank.
                        val height = if (!heightStr.isNullOrEmpty()) heightStr else "0"
                        val weight = if (!weightStr.isNullOrEmpty()) weightStr else "0"
                        // 保存用户信息
                        saveUserInfoToLocal(
                            binding.tvAge.getText().toString(),
                            binding.et1.getText().toString(),
                            gender.toString(),
                            source,
                            binding.et11.getText().toString(),
                            binding.et5.getText().toString(),
                            height,
                            weight
                        )
                        
                        // When the intent carries a userId, the form goes on to MainActivity and
                        // is removed from the stack; otherwise it just closes with a success
                        // toast. The local intent variable below hides the activity's intent.
                        val userId = intent.getStringExtra("userId")
                        if (userId != null && userId.isNotEmpty()) {
                            // 如果传递过来的 userId 不为空，则跳转到 MainActivity
                            var intent = Intent(this@InfoActivity, MainActivity::class.java)
                            startActivity(intent)
                            StackManager.getStackManager().popActivity(this@InfoActivity)
                        } else {
                            // 如果传递过来的 userId 为空，则关闭当前页面并提示保存成功
                            finish()
                            ToastTheme.show("信息保存成功")
                        }
                    } else {
                        ToastTheme.show("服务返回失败")
                    }
                }

                // On network failure the form is left as it was, so the user can retry.
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    waitDialog.doDismiss()
                    ToastTheme.show(getString(R.string.s5))
                }
            }, infoRequest)
        }
    }
    /**
     * This runs on every resume, including the first one after onCreate, so the form first shows
     * stored values and then is replaced by the server copy.
     */
    override fun onResume() {
        super.onResume()
        // 调用接口获取最新的用户数据并保存
        fetchAndSaveUserInfo()
    }
    
    /**
     * 调用接口获取用户数据并保存
     */
    private fun fetchAndSaveUserInfo() {
        // Acts only on code "200" with non-null data. Each non-null field is stored separately, so
        // a missing field keeps its old local value.
        Api.info(object : StringCallback() {
            override fun onSuccess(s: String?, call: Call?, response: Response?) {
                try {
                    val gson = Gson()
                    val infomodel = gson.fromJson(s, InfoModel::class.java)
                    
                    if (infomodel != null && "200" == infomodel.code && infomodel.data != null) {
                        // 保存用户数据
                        infomodel.data!!.name?.let { UserMrg.saveNickName(it) }
                        infomodel.data!!.phone?.let { UserMrg.savePhone(it) }
                        infomodel.data!!.gender?.let { UserMrg.saveSex(it) }
                        infomodel.data!!.birthdate?.let { UserMrg.saveBirthDay(it) }
                        // The source is normalized before storing, so storage keeps only "6" or
                        // "7".
                        infomodel.data!!.source?.let { UserMrg.saveSource(normalizeSource(it)) }
                        infomodel.data!!.userAddress?.let { UserMrg.saveUserAddress(it) }
                        infomodel.data!!.height?.let { UserMrg.saveHeight(it) }
                        infomodel.data!!.weight?.let { UserMrg.saveWeight(it) }
                        
                        // The ids are passed through toInt() so they are stored as plain integer
                        // text, which btnNext reads back with parseInt.
                        infomodel.data!!.memberId?.let { UserMrg.saveMemberId(it.toInt().toString()) }
                        infomodel.data!!.userId?.let { UserMrg.saveUserId(it.toInt().toString()) }

                        // 使用接口获取的最新数据更新界面
                        updateUIWithUserInfo(infomodel.data!!)
                    }
                } catch (e: Exception) {
                }
            }
            
            // Failures are ignored, and the form keeps showing the locally stored values.
            override fun onError(call: Call?, response: Response?, e: Exception?) {
            }
        })
    }
    
    /**
     * 保存用户信息到本地
     */
    fun saveUserInfoToLocal(
        birthday: String,
        name: String,
        sex: String,
        source: String,
        address: String,
        phone: String,
        height: String,
        weight: String,
    ) {
        // The values are written in this order. If one throws, the rest are skipped and the
        // exception is swallowed.
        try {
            // 使用UserMrg保存
            UserMrg.saveBirthDay(birthday)
            UserMrg.saveNickName(name)
            UserMrg.saveSex(sex)
            UserMrg.saveSource(source)
            UserMrg.saveUserAddress(address)
            UserMrg.savePhone(phone)
            UserMrg.saveHeight(height)
            UserMrg.saveWeight(weight)

        } catch (e: Exception) {
        }
    }
    
    /**
     * 使用用户信息更新UI
     */
    private fun updateUIWithUserInfo(userInfo: InfoModel.DataDTO) {
        // Only non-empty server values overwrite the name, phone, gender, source, address and
        // birthday, so blank server fields keep the current text. Height and weight are instead
        // cleared when empty or "0".
        try {
            if (userInfo.name != null && !userInfo.name!!.isEmpty()) {
                binding.et1.setText(userInfo.name)
            }
            if (userInfo.phone != null && !userInfo.phone!!.isEmpty()) {
                binding.et5.setText(userInfo.phone)
            }
            if (userInfo.gender != null && !userInfo.gender!!.isEmpty()) {
                if (userInfo.gender == "0") {
                    binding.rb1.isChecked = true
                } else if (userInfo.gender == "1") {
                    binding.rb2.isChecked = true
                }
            }
            if (userInfo.source != null && !userInfo.source!!.isEmpty()) {
                // This also updates the field sent on save, so a source picked in the menu but not
                // yet saved is replaced on resume.
                source = normalizeSource(userInfo.source)
                if (source == "6") {
                    binding.tvsource.text = getString(R.string.MyAccount_Userinfo_Source_Member)
                } else {
                    binding.tvsource.text = getString(R.string.MyAccount_Userinfo_Source_Test)
                }
            }
            if (userInfo.userAddress != null && !userInfo.userAddress!!.isEmpty()) {
                binding.et11.setText(userInfo.userAddress)
            }
            if (userInfo.birthdate != null && !userInfo.birthdate!!.isEmpty()) {
                binding.tvAge.text = userInfo.birthdate
                // Shows the account menu that onCreate hid when no birthday was stored.
                binding.ivRight.visibility = View.VISIBLE
            }
            // 处理身高，为空或为0时显示空字符串
            if (userInfo.height != null && !userInfo.height!!.isEmpty() && userInfo.height != "0") {
                binding.etHeight.setText(userInfo.height)
            } else {
                binding.etHeight.setText("")
            }
            // 处理体重，为空或为0时显示空字符串
            if (userInfo.weight != null && !userInfo.weight!!.isEmpty() && userInfo.weight != "0") {
                binding.etWeight.setText(userInfo.weight)
            } else {
                binding.etWeight.setText("")
            }
        } catch (e: Exception) {
        }
    }
}
