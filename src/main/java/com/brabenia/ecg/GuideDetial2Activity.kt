/*
 * Shows a full-screen guide page with three inline video players and six tappable pictures that
 * open a swipeable preview gallery. onCreate sets up the window before inflating the data-bound
 * layout. It then gives each player a video source and a cover thumbnail, and hides each player's
 * title, back and fullscreen controls. Playback runs through the shared GSYVideoManager, which
 * this activity pauses, resumes and releases in step with its own lifecycle. Every picture tap
 * builds the same six-item list through makeImage and starts the preview at that picture's
 * position.
 */
package com.brabenia.ecg

import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import com.githang.statusbar.StatusBarCompat
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityGuideDetial2Binding

class GuideDetial2Activity : BaseActivity() {
    private var patientDate:String ?= null
    /**
     * Assigned once in onCreate from DataBindingUtil; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityGuideDetial2Binding
    /**
     * References to the player views inside the bound layout, filled in onCreate, so the !! uses
     * below assume onCreate has already run.
     */
    var videoPlayer: StandardGSYVideoPlayer? = null
    var videoPlayer1: StandardGSYVideoPlayer? = null
    var videoPlayer2: StandardGSYVideoPlayer? = null

    override fun onPause(){
        super.onPause()
        // Pauses whatever the shared manager is playing, so sound does not continue while the
        // activity is in the background.
        GSYVideoManager.onPause()
    }

    override fun onResume(){
        super.onResume()
        // Resumes the shared playback that onPause suspended.
        GSYVideoManager.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come before setContentView below, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFormat(PixelFormat.TRANSLUCENT)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_detial2)
        // The third argument false keeps light status bar icons over the primary-coloured bar.
        StatusBarCompat.setStatusBarColor(this, getColor(R.color.colorPrimary), false)
        // A tap on the container's empty area passes its window token to the base class
        // hideSoftInput to dismiss the keyboard.
        binding.llContainer.setOnClickListener { view ->
            hideSoftInput(view.windowToken)
        }
        // The header comes from the "title" extra; if the caller omits it, getStringExtra returns
        // null and the TextView shows empty text.
        binding.tvTitle.text = intent.getStringExtra("title")
        // The back arrow hands this activity to StackManager's popActivity instead of calling
        // finish directly.
        binding.ivLeft.setOnClickListener { StackManager.getStackManager().popActivity(this) }
        videoPlayer=binding.videoView
        // In GSYVideoPlayer's setUp(url, cacheWithPlay, title), true caches the video while it
        // plays, and the null title does not matter because the title view is hidden below.
        videoPlayer!!.setUp("https://media.example/video/sbjs.mp4", true, null)
        // Each player gets its own ImageView, because a view can have only one parent, and a
        // shared cover view would fail when the second player tried to attach it.
        val imageView=ImageView(this)
        imageView.scaleType=ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(R.drawable.cover)
        videoPlayer!!.thumbImageView=imageView
        videoPlayer!!.titleTextView.visibility = View.GONE
        videoPlayer!!.backButton.visibility = View.GONE
        videoPlayer!!.fullscreenButton.visibility = View.GONE
        // Turns off swipe gestures for seeking, volume and brightness, and the next line skips
        // orientation handling, since no fullscreen mode is offered.
        videoPlayer!!.setIsTouchWiget(false)
        videoPlayer!!.setNeedOrientationUtils(false)

        // Same setup as the first player, with its own video source and its own cover view.
        videoPlayer1=binding.videoView1
        videoPlayer1!!.setUp("https://media.example/video/pdsb.mp4", true, null)
        val imageView1=ImageView(this)
        imageView1.scaleType=ImageView.ScaleType.CENTER_CROP
        imageView1.setImageResource(R.drawable.cover)
        videoPlayer1!!.thumbImageView=imageView1
        videoPlayer1!!.titleTextView.visibility = View.GONE
        videoPlayer1!!.backButton.visibility = View.GONE
        videoPlayer1!!.fullscreenButton.visibility = View.GONE
        videoPlayer1!!.setIsTouchWiget(false)
        videoPlayer1!!.setNeedOrientationUtils(false)

        videoPlayer2=binding.videoView2
        videoPlayer2!!.setUp("https://media.example/video/sjsc.mp4", true, null)
        val imageView2=ImageView(this)
        imageView2.scaleType=ImageView.ScaleType.CENTER_CROP
        imageView2.setImageResource(R.drawable.cover)
        videoPlayer2!!.thumbImageView=imageView2
        videoPlayer2!!.titleTextView.visibility = View.GONE
        videoPlayer2!!.backButton.visibility = View.GONE
        videoPlayer2!!.fullscreenButton.visibility = View.GONE
        videoPlayer2!!.setIsTouchWiget(false)
        videoPlayer2!!.setNeedOrientationUtils(false)


        // Each thumbnail shows one of cp1 to cp6 and, when tapped, opens the same ordered gallery
        // at its own position. For example, iv1 opens at index 0 and iv4 opens at index 3, which
        // shows cp4.
        binding.iv1.setImageResource(R.drawable.cp1)
        binding.iv1.setOnClickListener {
            // The list is rebuilt on every tap, and its order must match the index passed to
            // setIndex, or the tap would open on the wrong picture.
            val list = ArrayList<ImageInfo>()
            list.add(makeImage(R.drawable.cp1))
            list.add(makeImage(R.drawable.cp2))
            list.add(makeImage(R.drawable.cp3))
            list.add(makeImage(R.drawable.cp4))
            list.add(makeImage(R.drawable.cp5))
            list.add(makeImage(R.drawable.cp6))
            ImagePreview
                    .instance
                    .setContext(this)
                    .setIndex(0)
                    .setImageInfoList(list)
                    .setShowDownButton(false)
                    .start()
        }
        binding.iv2.setImageResource(R.drawable.cp2)
        binding.iv2.setOnClickListener {
            val list = ArrayList<ImageInfo>()
            list.add(makeImage(R.drawable.cp1))
            list.add(makeImage(R.drawable.cp2))
            list.add(makeImage(R.drawable.cp3))
            list.add(makeImage(R.drawable.cp4))
            list.add(makeImage(R.drawable.cp5))
            list.add(makeImage(R.drawable.cp6))
            ImagePreview
                    .instance
                    .setContext(this)
                    .setIndex(1)
                    .setImageInfoList(list)
                    .setShowDownButton(false)
                    .start()
        }
        binding.iv3.setImageResource(R.drawable.cp3)
        binding.iv3.setOnClickListener {
            val list = ArrayList<ImageInfo>()
            list.add(makeImage(R.drawable.cp1))
            list.add(makeImage(R.drawable.cp2))
            list.add(makeImage(R.drawable.cp3))
            list.add(makeImage(R.drawable.cp4))
            list.add(makeImage(R.drawable.cp5))
            list.add(makeImage(R.drawable.cp6))
            ImagePreview
                    .instance
                    .setContext(this)
                    .setIndex(2)
                    .setImageInfoList(list)
                    .setShowDownButton(false)
                    .start()
        }
        binding.iv4.setImageResource(R.drawable.cp4)
        binding.iv4.setOnClickListener {
            val list = ArrayList<ImageInfo>()
            list.add(makeImage(R.drawable.cp1))
            list.add(makeImage(R.drawable.cp2))
            list.add(makeImage(R.drawable.cp3))
            list.add(makeImage(R.drawable.cp4))
            list.add(makeImage(R.drawable.cp5))
            list.add(makeImage(R.drawable.cp6))
            ImagePreview
                    .instance
                    .setContext(this)
                    .setIndex(3)
                    .setImageInfoList(list)
                    .setShowDownButton(false)
                    .start()
        }
        binding.iv5.setImageResource(R.drawable.cp5)
        binding.iv5.setOnClickListener {
            val list = ArrayList<ImageInfo>()
            list.add(makeImage(R.drawable.cp1))
            list.add(makeImage(R.drawable.cp2))
            list.add(makeImage(R.drawable.cp3))
            list.add(makeImage(R.drawable.cp4))
            list.add(makeImage(R.drawable.cp5))
            list.add(makeImage(R.drawable.cp6))
            ImagePreview
                    .instance
                    .setContext(this)
                    .setIndex(4)
                    .setImageInfoList(list)
                    .setShowDownButton(false)
                    .start()
        }
        binding.iv6.setImageResource(R.drawable.cp6)
        // Index 5 is the last entry of the six-item list; a larger index would point past its end.
        binding.iv6.setOnClickListener {
            val list = ArrayList<ImageInfo>()
            list.add(makeImage(R.drawable.cp1))
            list.add(makeImage(R.drawable.cp2))
            list.add(makeImage(R.drawable.cp3))
            list.add(makeImage(R.drawable.cp4))
            list.add(makeImage(R.drawable.cp5))
            list.add(makeImage(R.drawable.cp6))
            ImagePreview
                    .instance
                    .setContext(this)
                    .setIndex(5)
                    .setImageInfoList(list)
                    .setShowDownButton(false)
                    .start()
        }
        // Posted to the view's message queue so the scroll runs after the first layout pass, since
        // a scroll inside onCreate has no measured content to move yet.
        binding.scrollView.post {
            binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
        }
    }

    fun makeImage(rec: Int): ImageInfo {
        val info = ImageInfo()
        info.thumbnailUrl = Uri.parse("android.resource://com.brabenia.ecg/$rec").toString()
        info.originUrl = Uri.parse("android.resource://com.brabenia.ecg/$rec").toString()
        return info
    }

    override fun onBackPressed() {
        // Removes the callbacks of the videoView player before the default back handling finishes
        // the activity.
        videoPlayer!!.setVideoAllCallBack(null)
        super.onBackPressed()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by the shared manager once the activity is destroyed, so no
        // playback outlives the page.
        GSYVideoManager.releaseAllVideos()
    }
}
