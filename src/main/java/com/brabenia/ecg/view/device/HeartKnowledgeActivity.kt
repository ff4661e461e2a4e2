/*
 * Displays one picture under a heading, both taken from intent extras that the companion's start
 * helper packs under private keys. Missing extras fall back to a default title string and the
 * heart_knowledge drawable.
 */
package com.brabenia.ecg.view.device

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.R
import com.brabenia.ecg.base.BaseActivity

class HeartKnowledgeActivity : BaseActivity() {

    private var ivLeft: ImageView? = null
    private var tvTitle: TextView? = null
    private var ivContent: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heart_knowledge)
        
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        
        ivLeft = findViewById(R.id.ivLeft)
        ivLeft!!.setOnClickListener { finish() }
        
        tvTitle = findViewById(R.id.tvTitle)
        ivContent = findViewById(R.id.ivHeartKnowledge)
        
        // 获取传入的参数
        val title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.HeartKnowledge_Default_Title)
        // getIntExtra never returns null; an absent key yields the given default drawable.
        val imageRes = intent.getIntExtra(EXTRA_IMAGE_RES, R.drawable.heart_knowledge)
        
        tvTitle?.text = title
        ivContent?.setImageResource(imageRes)
    }
    
    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_IMAGE_RES = "extra_image_res"
        
        /**
         * The keys are private, so callers outside this class can set the extras only through
         * here. A non-Activity context would need FLAG_ACTIVITY_NEW_TASK for startActivity; the
         * caller shown passes an Activity.
         */
        fun start(context: Context, title: String, imageResId: Int) {
            val intent = Intent(context, HeartKnowledgeActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_IMAGE_RES, imageResId)
            context.startActivity(intent)
        }
    }
}
