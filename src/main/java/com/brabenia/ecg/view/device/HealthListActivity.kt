/*
 * Builds a list of health articles by pairing a string array of titles, by index, with the link
 * and drawable arrays, then sends each tap to one of two screens. onCreate fills articles, hands
 * it to HealthListViewAdapter, and installs a click handler that looks the tapped row up in that
 * same list. A row with a non-zero image resource opens HeartKnowledgeActivity through its start
 * helper. Any other row hands its link to HealthListWebActivity as the "url" extra.
 */
package com.brabenia.ecg.view.device

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.R
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.model.HealthBean
import com.brabenia.ecg.model.ReportListResult

class HealthListActivity : BaseActivity() {
    private var listView: ListView? = null
    private var listView1: ListView? = null
    private var listView2: ListView? = null

    /**
     * Wraps the same articles list, so the rows on screen and the click positions both index into
     * one shared list.
     */
    var adapter: HealthListViewAdapter? = null
    var adapter1: ReportListViewAdapter? = null
    var adapter2: ReportListViewAdapter? = null

    /**
     * Row data in display order; each entry's index equals its ListView position, which the click
     * handler relies on.
     */
    var articles: ArrayList<HealthBean> = ArrayList<HealthBean>()
    var deviceInfos1: ArrayList<ReportListResult.DataBean> = ArrayList<ReportListResult.DataBean>()
    var deviceInfos2: ArrayList<ReportListResult.DataBean> = ArrayList<ReportListResult.DataBean>()
    var mTitleDataList: ArrayList<String> = ArrayList()

    private var ivLeft: ImageView? = null
    private var tv2: TextView? = null
    private var tv3: TextView? = null

    private var tv5: TextView? = null
    private var tv6: TextView? = null

    // 文章链接数组
    var articleUrls: Array<String> = arrayOf(
        "https://mp.weixin.qq.com/s/gI14HGsi1udgmkibCi-9Sg",
        "https://mp.weixin.qq.com/s/MhzLThhIq7OjIHZLXUarNQ",
        "https://mp.weixin.qq.com/s/ZUw2wP_yTeiWWm-MfAMxEw",
        "https://mp.weixin.qq.com/s/dIQWEy6XQXkCJYhLFb1Irw",
        "https://mp.weixin.qq.com/s/AbNE6faRU6KHlnck1myYYQ",
        "https://mp.weixin.qq.com/s/xJYoB-RvlVwewOx4FkuHhw",
        "https://mp.weixin.qq.com/s/X6kbgqYhNF_PDZO_lCAUaA",
        "https://mp.weixin.qq.com/s/JCavIj5elDaEoYRO77tbmQ?poc_token=HAb0nWWjL_szrGVSTjw6A4J9hJkoqMiwlBXkG10i",
        "https://mp.weixin.qq.com/s/g1bEQbwTrTi928CRk4jEuA",
        "https://mp.weixin.qq.com/s/cj2PkztdkpUfxHDtxeYzbg",
        "https://mp.weixin.qq.com/s/frIhMy1JdgblhMXCCaRzVQ",
        "https://mp.weixin.qq.com/s/a_rZ89HAzXEAG35DXGOndA",
        "https://mp.weixin.qq.com/s/6bwL8JXoadxAyxRv9Jt2WQ",
        "https://mp.weixin.qq.com/s/-5g4TDKjtyj0aPdbILlbng"
    )
    /**
     * Drawable for each article, matched by index to articleUrls and the title array. Entry i is
     * what a tap on row i shows, and because it is non-zero it decides which screen opens.
     */
    var imageArray: Array<Int> = arrayOf(
        R.drawable.heart_knowledge,
        R.drawable.heart_knowledge_part2,
        R.drawable.heart_world,
        R.drawable.hypertension_effect,
        R.drawable.hypertension_heart_rate,
        R.drawable.hypertension_types,
        R.drawable.sudden_death,
        R.drawable.rapid_heartbeat,
        R.drawable.angina_vs_heart_attack,
        R.drawable.angina_warning,
        R.drawable.heart_monitoring,
        R.drawable.diabetes_knowledge,
        R.drawable.diabetes_cardiovascular,
        R.drawable.heart_disease_prevention
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_health)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)

        ivLeft = findViewById(R.id.ivLeft)
        // The back arrow only closes this screen and returns to whatever started it.
        ivLeft!!.setOnClickListener { finish() }

        // 获取第一个ListView
        listView = findViewById(R.id.listView1)

        // 获取字符串数组
        val strings = resources.getStringArray(R.array.HealthKnowledge_Titles)
        val length = strings.size

        // The loop is bounded by the number of titles and reads articleUrls and imageArray at the
        // same index. Both arrays must have at least as many entries as HealthKnowledge_Titles, or
        // this throws ArrayIndexOutOfBoundsException. Extra links or images past the title count
        // are ignored.
        for (i in 0..<length) {
            val healthBean = HealthBean()
            healthBean.url = articleUrls[i]
            healthBean.imageRes = imageArray[i]
            healthBean.title = strings[i]
            articles.add(healthBean)
        }

        // articles is fully built before the adapter gets it, so the first layout already shows
        // every row.
        adapter = HealthListViewAdapter(this, articles)
        listView!!.adapter = adapter
        // The tap position indexes articles directly, which holds only because no header or footer
        // views are added. Adding one would shift every index by its count. Image rows pass the
        // shared section heading string, not the row's own title, so every picture page shows the
        // same heading.
        listView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                // 获取被点击的条目对应的数据
                val healthBean = articles[position]

                // 判断是否有关联的图片资源
                if (healthBean.imageRes != 0) {
                    // 如果有图片资源，打开 HeartKnowledgeActivity
                    HeartKnowledgeActivity.start(
                        this@HealthListActivity,
                        getString(R.string.HealthKnowledge_Title),
                        healthBean.imageRes
                    )
                } else {
                    // 如果没有图片资源，打开 HealthListWebActivity
                    val intent = Intent(this@HealthListActivity, HealthListWebActivity::class.java)
                    // This key must match the one HealthListWebActivity reads. If they differ,
                    // that screen gets null and loads the text "null".
                    intent.putExtra("url", healthBean.url)
                    startActivity(intent)
                }
            }
    }

    /**
     * Only defers to the base class; no listeners or adapters are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
