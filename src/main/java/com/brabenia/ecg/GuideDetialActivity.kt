/*
 * Shows a full-screen guide page with two inline video players, each with its own cover thumbnail
 * and with its title, back and fullscreen controls hidden. onCreate requests a title-less
 * full-screen window before inflating the data-bound layout. It then wires the back arrow and a
 * container tap that hides the keyboard. Playback goes through the shared GSYVideoManager, which
 * the matching lifecycle callbacks pause, resume and release.
 */
package com.brabenia.ecg

import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.githang.statusbar.StatusBarCompat
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityGuideDetialBinding

class GuideDetialActivity : BaseActivity() {
    private var patientDate:String ?= null
    lateinit var binding: ActivityGuideDetialBinding
    var videoPlayer: StandardGSYVideoPlayer? = null
    var videoPlayer1: StandardGSYVideoPlayer? = null

    override fun onPause(){
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume(){
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView, because window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFormat(PixelFormat.TRANSLUCENT)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_detial)
        StatusBarCompat.setStatusBarColor(this, getColor(R.color.colorPrimary), false)
        binding.llContainer.setOnClickListener { view ->
            hideSoftInput(view.windowToken)
        }
        // Header text comes from the "title" extra; a missing extra yields null, which shows as
        // empty text.
        binding.tvTitle.text = intent.getStringExtra("title")
        binding.ivLeft.setOnClickListener { StackManager.getStackManager().popActivity(this) }
        videoPlayer=binding.videoView
        videoPlayer!!.setUp("https://media.example/video/gsjs.mp4", true, null)
        // Each player needs its own cover view, because one ImageView cannot sit in two parents.
        val imageView=ImageView(this)
        imageView.scaleType=ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(R.drawable.cover)
        videoPlayer!!.thumbImageView=imageView
        videoPlayer!!.titleTextView.visibility = View.GONE
        videoPlayer!!.backButton.visibility = View.GONE
        videoPlayer!!.fullscreenButton.visibility = View.GONE
        // Turns off gesture controls, and the next line turns off orientation handling, because
        // these inline players have no fullscreen mode.
        videoPlayer!!.setIsTouchWiget(false)
        videoPlayer!!.setNeedOrientationUtils(false)

        videoPlayer1=binding.videoView1
        videoPlayer1!!.setUp("https://media.example/video/cpjs.mp4", true, null)
        val imageView1=ImageView(this)
        imageView1.scaleType=ImageView.ScaleType.CENTER_CROP
        imageView1.setImageResource(R.drawable.cover)
        videoPlayer1!!.thumbImageView=imageView1
        videoPlayer1!!.titleTextView.visibility = View.GONE
        videoPlayer1!!.backButton.visibility = View.GONE
        videoPlayer1!!.fullscreenButton.visibility = View.GONE
        videoPlayer1!!.setIsTouchWiget(false)
        videoPlayer1!!.setNeedOrientationUtils(false)

    }

    override fun onBackPressed() {
        // Drops the videoView player's callbacks before the default back handling finishes the
        // activity.
        videoPlayer!!.setVideoAllCallBack(null)
        super.onBackPressed()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Frees every player kept by the shared manager when the page is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

}
