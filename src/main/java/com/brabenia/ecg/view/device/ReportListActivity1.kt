/*
 * Shows the current member's reports in a list, fetched through Api.getReportList and optionally
 * narrowed to a start and end time picked in two date-time pickers. onCreate binds the views and
 * adapter, sets up the picker, reset and query click handlers, then loads the unfiltered list.
 * Each of these handlers feeds getData, which builds a ReportListRequest and, on success, refills
 * the adapter's list in place before splitting the items by doctorState. The two pickers share the
 * local timeStart and timeEnd values, and compare them before any filtered query is sent.
 */
package com.brabenia.ecg.view.device

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.lzy.okgo.callback.StringCallback
import com.brabenia.ecg.Api
import com.brabenia.ecg.R
import com.brabenia.ecg.UserMrg
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.model.BaseResult0
import com.brabenia.ecg.model.ReportListRequest
import com.brabenia.ecg.model.ReportListResult
import com.brabenia.ecg.view.widget.DialogTheme
import com.brabenia.ecg.view.widget.ToastTheme
import java.util.Calendar
import okhttp3.Call
import okhttp3.Response

class ReportListActivity1 : BaseActivity() {
    /**
     * The adapter holds this same list instance, so getData must clear and refill it in place
     * rather than replace it, or notifyDataSetChanged would show stale rows.
     */
    var reports = ArrayList<ReportListResult.DataBean>()
    /**
     * Filled only in getData's success path, from doctorState; it is not bound to any view.
     */
    var pendingReports = ArrayList<ReportListResult.DataBean>()
    var issuedReports = ArrayList<ReportListResult.DataBean>()
    var mTitleDataList = ArrayList<String>()
    private lateinit var ivLeft: ImageView
    private lateinit var listView: ListView
    private var listView1: ListView? = null
    private var listView2: ListView? = null

    private lateinit var tv2: TextView
    private lateinit var tv3: TextView
    private lateinit var tv5: TextView
    private lateinit var tv6: TextView
    var adapter: ReportListViewAdapter? = null
    var adapter1: ReportListViewAdapter? = null
    var adapter2: ReportListViewAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_report1)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#" + "0091d8"), true)
        ivLeft = findViewById(R.id.ivLeft)
        ivLeft.setOnClickListener(View.OnClickListener { finish() })
        listView = findViewById(R.id.listView1)
        tv2 = findViewById(R.id.tv2)
        tv3 = findViewById(R.id.tv3)
        tv5 = findViewById(R.id.tv5)
        tv6 = findViewById(R.id.tv6)
        // Epoch milliseconds of the picked start and end; -1 marks "not picked yet". Both picker
        // lambdas capture these locals, so each picker can compare its choice against the other's
        // last value.
        var timeStart = -1L
        var timeEnd = -1L
        tv2.setOnClickListener(View.OnClickListener {
            val pvTime = TimePickerBuilder(this) { date, v ->
                hideNavKey(this)
                //要得到系统当前日期
                val calendar = Calendar.getInstance()
                // A choice later than the current moment is refused with a toast, and tv2 and
                // timeStart keep their previous values.
                if (date.time <= calendar.time.time) {
                    timeStart = date.time
                    //将calendar的时间设置为用户选定的时间
                    calendar.time = date

                    //获取年
                    val year = "" + calendar[Calendar.YEAR]

                    ////获取月  一月是0
                    val m = calendar[Calendar.MONTH] + 1
                    // Calendar.MONTH is zero-based, hence the +1; single digits get a leading
                    // zero, so month 3 becomes "03" while 12 stays "12". The same padding is
                    // applied to day, hour, minute and second below.
                    val month: String = if (m < 10) "0$m" else (calendar[Calendar.MONTH] + 1).toString() + ""

                    ////获取每天的日期
                    val d = calendar[Calendar.DAY_OF_MONTH]
                    val day: String = if (d < 10) "0$d" else calendar[Calendar.DAY_OF_MONTH].toString() + ""

                    ////获取小时
                    val h = calendar[Calendar.HOUR_OF_DAY]
                    val hour: String = if (h < 10) "0$h" else calendar[Calendar.HOUR_OF_DAY].toString() + ""

                    ////获取分
                    val mi = calendar[Calendar.MINUTE]
                    val minute: String = if (mi < 10) "0$mi" else calendar[Calendar.MINUTE].toString() + ""

                    ////获取秒
                    val s = calendar[Calendar.SECOND]
                    val second: String = if (s < 10) "0$s" else calendar[Calendar.SECOND].toString() + ""
                    // The label text in yyyy-MM-dd HH:mm:ss form is what getData later sends as
                    // startTime.
                    tv2.setText("$year-$month-$day $hour:$minute:$second")

                    // A query is sent only when the end label no longer shows the placeholder,
                    // i.e. both bounds were chosen. With timeStart 5000 and timeEnd 3000 the toast
                    // is shown and no request is made.
                    if (getString(R.string.MyAccount_Records_Select) != tv5.text.toString()) {
                        if (timeStart > timeEnd) {
                            ToastTheme.show("开始时间不能大于结束时间")
                        } else {
                            getData(tv2.text.toString(), tv5.text.toString())
                        }
                    }
                } else {
                    ToastTheme.show("不能超过当前日期")
                }
            }
                //以下设置dialog的参数是否可见
                .setType(booleanArrayOf(true, true, true, true, true, true))
                .build()
            pvTime.show()
        })
        tv3.setOnClickListener(View.OnClickListener {
            // Both labels go back to the placeholder text, which getData treats as no bound, and
            // the full list is reloaded.
            tv2.setText(getString(R.string.MyAccount_Records_Select))
            tv5.setText(getString(R.string.MyAccount_Records_Select))
            getData(null, null)
        })
        tv5.setOnClickListener(View.OnClickListener {
            val pvTime = TimePickerBuilder(this) { date, v ->
                hideNavKey(this)
                //要得到系统当前日期
                val calendar = Calendar.getInstance()
                if (date.time <= calendar.time.time) {
                    // Mirror of the start picker: the same future-date check, formatting and
                    // ordering rule, applied to the end bound.
                    timeEnd = date.time
                    //将calendar的时间设置为用户选定的时间
                    calendar.time = date

                    //获取年
                    val year = "" + calendar[Calendar.YEAR]

                    ////获取月  一月是0
                    val m = calendar[Calendar.MONTH] + 1
                    val month: String = if (m < 10) "0$m" else (calendar[Calendar.MONTH] + 1).toString() + ""

                    ////获取每天的日期
                    val d = calendar[Calendar.DAY_OF_MONTH]
                    val day: String = if (d < 10) "0$d" else calendar[Calendar.DAY_OF_MONTH].toString() + ""

                    ////获取小时
                    val h = calendar[Calendar.HOUR_OF_DAY]
                    val hour: String = if (h < 10) "0$h" else calendar[Calendar.HOUR_OF_DAY].toString() + ""

                    ////获取分
                    val mi = calendar[Calendar.MINUTE]
                    val minute: String = if (mi < 10) "0$mi" else calendar[Calendar.MINUTE].toString() + ""

                    ////获取秒
                    val s = calendar[Calendar.SECOND]
                    val second: String = if (s < 10) "0$s" else calendar[Calendar.SECOND].toString() + ""
                    tv5.setText("$year-$month-$day $hour:$minute:$second")
                    // Queries only once the start label has been set as well.
                    if (getString(R.string.MyAccount_Records_Select) != tv2.text.toString()) {
                        if (timeStart > timeEnd) {
                            ToastTheme.show("开始时间不能大于结束时间")
                        } else {
                            getData(tv2.text.toString(), tv5.text.toString())
                        }
                    }
                } else {
                    ToastTheme.show("不能超过当前日期")
                }
            }
                //以下设置dialog的参数是否可见
                .setType(booleanArrayOf(true, true, true, true, true, true))
                .build()
            pvTime.show()
        })
        // Re-runs the query from whatever the labels show; a label still holding the placeholder
        // is dropped by getData, so a single picked bound is sent alone.
        tv6.setOnClickListener(View.OnClickListener { getData(tv2.text.toString(), tv5.text.toString()) })
        adapter = ReportListViewAdapter(this, reports)
        listView.adapter = adapter
        // The first load has no time filter.
        getData(null, null)
    }

    /**
     * Shows a loading dialog, sends the request and rebuilds reports from the response; startTime
     * and endTime are the label texts or null.
     */
    private fun getData(startTime: String?, endTime: String?) {
        val dialog = DialogTheme.showLoading(getString(R.string.Common_Tips_Loading))
        val params = ReportListRequest()
        params.detectionType = 27
        // A bound equal to the placeholder string is left unset. A null argument is not equal to
        // it, so null is assigned and the request carries no bound either way.
        if (startTime != getString(R.string.MyAccount_Records_Select)) params.startTime = startTime
        if (endTime != getString(R.string.MyAccount_Records_Select)) params.endTime = endTime
        params.memberId = UserMrg.getMemberId().toInt()
        Api.getReportList(object : StringCallback() {
            override fun onSuccess(s: String, call: Call, response: Response) {
                //获取结果集
                val baseResult = Gson().fromJson(s, BaseResult0::class.java)
                // A non-200 code only shows the server message; handling goes on, and the second
                // parse below then fails the 200 check, leaving the list empty.
                if ("200" != baseResult.code) {
                    ToastTheme.show("" + baseResult.msg)
                }
                dialog.doDismiss()
                // Cleared before the result is checked, so an error code or an empty data array
                // empties the visible list.
                reports.clear()
                val reportListResult = Gson().fromJson(s, ReportListResult::class.java)
                // Concatenating with "" turns code into a string, so the comparison with "200"
                // works whatever type the model gives code.
                if ("200" == "" + reportListResult.code && reportListResult.data != null && reportListResult.data!!.size > 0) {
                    reports.addAll(reportListResult.data!!)
                    for (i in 0 until reportListResult.data!!.size) {
                        val doctorState = reportListResult.data!![i].doctorState
                        // A null doctorState and any value other than 2 go to pendingReports. Only 2
                        // goes to issuedReports.
                        if (doctorState == null || doctorState != 2) {
                            pendingReports.add(reportListResult.data!![i])
                        } else {
                            issuedReports.add(reportListResult.data!![i])
                        }
                    }
                }
                // Only reports is bound to the adapter, so only it drives the visible list.
                adapter!!.notifyDataSetChanged()
            }

            // Only the loading dialog is dismissed here; reports is left untouched, so the
            // previously shown list stays on screen.
            override fun onError(call: Call, response: Response?, e: Exception) {
                super.onError(call, response, e)
                ToastTheme.show("服务响应出错")
                dialog.doDismiss()
            }
        }, params)
    }

    /**
     * Does nothing beyond the base class's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
