/*
 * Shows a list of help topics; tapping a card opens AnswerActivity with that card's label as
 * "title" and a fixed integer "type" from 1 to 14, one per card. Titles are read from the
 * on-screen TextViews at tap time, so they match the language the layout was shown in. The last
 * topic opens only when LanguageUtils.isChinese() holds; otherwise a coming-soon toast appears.
 * The back arrow leaves through StackManager rather than finish().
 */
package com.brabenia.ecg

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.LanguageUtils
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityGuideBinding
import com.brabenia.ecg.view.widget.ToastTheme

class GuideActivity : BaseActivity() {
    lateinit var binding: ActivityGuideBinding

    private var patientDate: String? = null

    /**
     * Only defers to BaseActivity; nothing on this screen is refreshed when returning from
     * AnswerActivity.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<ActivityGuideBinding>(this, R.layout.activity_guide)
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)
        // Tapping outside an input hides the soft keyboard using the tapped view's window token.
        binding.llContainer.setOnClickListener { view: View? ->
            hideSoftInput(
                view!!.windowToken
            )
        }
        // Back goes through StackManager.popActivity rather than finish().
        binding.ivLeft.setOnClickListener { view: View? -> StackManager.getStackManager().popActivity(this) }
        // Every card below follows this pattern: the text of its paired TextView goes in "title",
        // and "type" is a fixed number counting up from 1 for this first card to 13 for
        // cvv22221111www.
        binding.cvv1v11.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv1v11TV.text.toString())
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        // cvv2 sends type 2; each following id adds one more digit and moves up one type, e.g.
        // cvv22 is 3 and cvv2222111 is 8.
        binding.cvv2.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv2TV.text.toString())
            intent.putExtra("type", 2)
            startActivity(intent)
        }
        binding.cvv22.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv22TV.text.toString())
            intent.putExtra("type", 3)
            startActivity(intent)
        }
        binding.cvv222.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv222TV.text.toString())
            intent.putExtra("type", 4)
            startActivity(intent)
        }
        binding.cvv2222.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv2222TV.text.toString())
            intent.putExtra("type", 5)
            startActivity(intent)
        }
        binding.cvv22221.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv22221TV.text.toString())
            intent.putExtra("type", 6)
            startActivity(intent)
        }
        binding.cvv222211.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv222211TV.text.toString())
            intent.putExtra("type", 7)
            startActivity(intent)
        }
        binding.cvv2222111.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv2222111TV.text.toString())
            intent.putExtra("type", 8)
            startActivity(intent)
        }
        binding.cvv22221111.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv22221111TV.text.toString())
            intent.putExtra("type", 9)
            startActivity(intent)
        }
        // The ids ending in e, w, ww and www carry types 10 to 13, with labels from the matching
        // TVe, TVw, TVww and TVwww views.
        binding.cvv22221111e.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv22221111TVe.text.toString())
            intent.putExtra("type", 10)
            startActivity(intent)
        }
        binding.cvv22221111w.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv22221111TVw.text.toString())
            intent.putExtra("type", 11)
            startActivity(intent)
        }
        binding.cvv22221111ww.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv22221111TVww.text.toString())
            intent.putExtra("type", 12)
            startActivity(intent)
        }
        binding.cvv22221111www.setOnClickListener {
            val intent: Intent =
                Intent(this@GuideActivity, AnswerActivity::class.java)
            intent.putExtra("title", binding.cvv22221111TVwww.text.toString())
            intent.putExtra("type", 13)
            startActivity(intent)
        }
        // Type 14 opens only when LanguageUtils reports Chinese; in any other language the tap
        // shows the coming-soon string and no activity starts.
        binding.cvv22221111q.setOnClickListener {
            if (LanguageUtils.isChinese()) {
                val intent: Intent =
                    Intent(this@GuideActivity, AnswerActivity::class.java)
                intent.putExtra("title", binding.cvv22221111TVq.text.toString())
                intent.putExtra("type", 14)
                startActivity(intent)
            } else {
                ToastTheme.show(getString(R.string.Common_Tips_Function_Comming_Soon))
            }
        }
    }
}
