/*
 * Shows stored alerts, read as a JSON list through UserMrg, in a list view and reloads them
 * whenever the activity receives a new intent. The alerts list is shared with
 * AlertListViewAdapter, so a refresh clears and refills that same list and then notifies the
 * adapter. doFinish leaves the screen either by opening EcgActivity or by relaunching the app,
 * depending on ServiceHelper's checks. A settings dialog toggles the notification and sound
 * preferences kept in AppConfig, and leaving goes through StackManager's popActivity.
 */
package com.brabenia.ecg.view.device

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.githang.statusbar.StatusBarCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brabenia.ecg.AppConfig
import com.brabenia.ecg.MainActivity
import com.brabenia.ecg.R
import com.brabenia.ecg.ServiceHelper
import com.brabenia.ecg.UserMrg
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.LogUtil
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.model.AlertBean
import com.brabenia.ecg.model.ReportListResult

class AlertListActivity : BaseActivity() {
    var adapter: AlertListViewAdapter? = null
    var adapter1: ReportListViewAdapter? = null
    var adapter2: ReportListViewAdapter? = null
    private var ivLeft: ImageView? = null
    private var listView: ListView? = null
    private var listView1: ListView? = null
    private var listView2: ListView? = null
    private var swtTipSound: SwitchMaterial? = null
    private var tv2: TextView? = null
    private var tv3: TextView? = null
    private var tv5: TextView? = null
    private var tv6: TextView? = null
    private var tvSettings: TextView? = null
    /**
     * The same instance is handed to the adapter in onCreate. Change its contents rather than
     * reassign it, or the adapter keeps showing the old list.
     */
    var alerts = ArrayList<AlertBean>()
    var deviceInfos1 = ArrayList<ReportListResult.DataBean>()
    var deviceInfos2 = ArrayList<ReportListResult.DataBean>()
    var mTitleDataList = ArrayList<String>()

    @Synchronized
    fun getPackageName(context: Context): String? {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return packageInfo.packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_alert)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        ivLeft = findViewById(R.id.ivLeft)
        ivLeft!!.setOnClickListener { StackManager.getStackManager().popActivity(this@AlertListActivity) }
        // findViewById gives null when the layout lacks this view, so the settings dialog is wired
        // only when it is there.
        tvSettings = findViewById(R.id.tvSettings)
        if (tvSettings != null) {
            tvSettings!!.setOnClickListener { showSettingsDialog() }
        }
        listView = findViewById(R.id.listView1)
        listView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {}
        })
        val gson = Gson()
        val alert: String? = UserMrg.getAlert()
        // A null or empty stored string leaves alerts empty. The TypeToken keeps the
        // List<AlertBean> element type that Gson would otherwise lose to erasure.
        if (!TextUtils.isEmpty(alert)) {
            val storedAlerts: List<AlertBean> =
                gson.fromJson(alert, object : TypeToken<List<AlertBean?>?>() {}.getType())
            alerts.addAll(storedAlerts)
        }
        adapter = AlertListViewAdapter(this@AlertListActivity, alerts)
        listView!!.setAdapter(adapter)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("ddddd", "onResume: " + alerts.size)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The list is cleared first so reloading does not add the stored alerts a second time next
        // to those read in onCreate.
        alerts.clear()
        val gson = Gson()
        val alert: String? = UserMrg.getAlert()
        if (!TextUtils.isEmpty(alert)) {
            val storedAlerts: List<AlertBean> =
                gson.fromJson(alert, object : TypeToken<List<AlertBean?>?>() {}.getType())
            alerts.addAll(storedAlerts)
        }
        // onNewIntent is only delivered to an existing instance, so onCreate has already set the
        // adapter.
        adapter!!.notifyDataSetChanged()
        LogUtil.d("ddddd", "onNewIntent: " + alerts.size)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StackManager.getStackManager().popActivity(this@AlertListActivity)
    }

    fun doFinish() {
        LogUtil.d(
            "noti",
            "${ServiceHelper.isAppAlive(
                this, getPackageName(this)
            )}onCreate: ${ServiceHelper.isExsitMianActivity(
                this,
                MainActivity::class.java
            )}"
        )
        // Any result other than 0 is treated as the app running.
        if (ServiceHelper.isAppAlive(this, getPackageName(this))!=0) {
            // App is running: open EcgActivity only if MainActivity is not in the stack
            if (!ServiceHelper.isExsitMianActivity(
                    this,
                    MainActivity::class.java
                )
            ) {
                // This runs only when MainActivity is not found. FLAG_ACTIVITY_NEW_TASK is
                // combined with RESET_TASK_IF_NEEDED for the start.
                val startIntent = Intent(this, EcgActivity::class.java)
                startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                startActivity(startIntent)
            }
        } else {
            // App is not running: relaunch it through its launch intent
            val intent = baseContext.packageManager.getLaunchIntentForPackage(getPackageName())
            intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        // This runs on both branches, so this screen is removed whether or not another activity
        // was started.
        StackManager.getStackManager().popActivity(this@AlertListActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun showSettingsDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_alert_settings, null)

        val switchNotify = dialogView.findViewById<SwitchMaterial>(R.id.switchNotify)
        val switchSound = dialogView.findViewById<SwitchMaterial>(R.id.switchSound)
        val ivClose = dialogView.findViewById<ImageView>(R.id.ivClose)

        val isNotifyOn = AppConfig.isNotificationEnabled()
        val isSoundOn = AppConfig.getNotificationSoundEnabled()

        // Initial states are set before any listener is attached, so filling them in does not
        // write back to AppConfig.
        switchNotify.isChecked = isNotifyOn
        switchSound.isChecked = isSoundOn
        // Sound can be changed only while notifications are on.
        switchSound.isEnabled = isNotifyOn

        // 主通知开关：控制声音开关可用性
        switchNotify.setOnCheckedChangeListener { _, isChecked ->
            AppConfig.saveNotificationEnabled(isChecked)
            switchSound.isEnabled = isChecked
            // 开关了就恢复声音选项为开启，关闭了就恢复声音选项为关闭
            switchSound.isChecked = isChecked
            AppConfig.saveNotificationSoundEnabled(isChecked)
        }

        // 声音开关监听
        switchSound.setOnCheckedChangeListener { _, isChecked ->
            AppConfig.saveNotificationSoundEnabled(isChecked)
        }

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // Outside touches are ignored and returning true for KEYCODE_BACK consumes the back key,
        // so ivClose is the only way to dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

        ivClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
