/*
 * Shows one FAQ answer chosen by the integer extra "type", with the screen title taken from the
 * "title" extra. Types 1 to 13 each put a matching string resource into the answer text view. Some
 * types, including 14, also reveal a fixed set of drawables. Tapping a shown picture opens a
 * full-screen ImagePreview over that type's whole set, starting at the tapped picture, and
 * makeImage turns each drawable id into the entry the preview needs. Any other type, including the
 * default 0, sets up only the title and the tap handlers.
 */
package com.brabenia.ecg

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.base.util.StackManager
import com.brabenia.ecg.databinding.ActivityXy1Binding

class AnswerActivity : BaseActivity() {

    private var patientDate: String? = null




    fun makeImage(rec: Int): ImageInfo {
        val imageInfo = ImageInfo()

        // The package segment is fixed text rather than packageName, so it must match the
        // installed package for a loader to find the resource by its numeric id.
        imageInfo.setThumbnailUrl(Uri.parse("android.resource://com.brabenia.ecg/$rec").toString())
        imageInfo.setOriginUrl(Uri.parse("android.resource://com.brabenia.ecg/$rec").toString())

        return imageInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityXy1Binding>(this, R.layout.activity_xy1)

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)


        // Tapping the background container hides the soft keyboard, using the window token of the
        // tapped view.
        binding.llContainer.setOnClickListener { v -> hideSoftInput(v.windowToken) }


        // getStringExtra returns null when the extra is absent, and a TextView shows null as empty
        // text.
        binding.tv.text = intent.getStringExtra("title")


        binding.ivLeft.setOnClickListener {
            StackManager.getStackManager().popActivity(this)
        }
        // A missing extra gives 0, which matches none of the branches below. The branches are
        // separate ifs, but since type is one value at most one of them runs.
        val type = intent.getIntExtra("type", 0)
        // Type 1 shows the answer text plus three pictures, i1 to i3, in iv1 to iv3. iv4 is not
        // touched, so it keeps its layout state.
        if (type == 1) {
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content1))
            binding.tvVersion.visibility = View.VISIBLE

            binding.iv1.setImageResource(R.drawable.i1)
            // Each tap rebuilds the same three-item list and opens at the tapped view's position:
            // iv1 at 0, iv2 at 1, iv3 at 2. The add order must match this view order, or the
            // viewer opens on the wrong picture.
            binding.iv1.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.i1))
                imageList.add(makeImage(R.drawable.i2))
                imageList.add(makeImage(R.drawable.i3))

                // The builder comes from getInstance, so every tap sets the context, start index
                // and list again before start. setShowDownButton(false) hides the viewer's
                // download button.
                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
            // Same list as iv1's handler; only the start index differs.
            binding.iv2.setImageResource(R.drawable.i2)
            binding.iv2.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.i1))
                imageList.add(makeImage(R.drawable.i2))
                imageList.add(makeImage(R.drawable.i3))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(1)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
            // Last of the three; index 2 is the final entry of the three-item list.
            binding.iv3.setImageResource(R.drawable.i3)
            binding.iv3.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.i1))
                imageList.add(makeImage(R.drawable.i2))
                imageList.add(makeImage(R.drawable.i3))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(2)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
            binding.iv1.visibility = View.VISIBLE
            binding.iv2.visibility = View.VISIBLE
            binding.iv3.visibility = View.VISIBLE
        }

        // Type 2 reuses iv1 to iv3 and adds iv4 for a four-picture set, ii1 to ii4. The images and
        // visibility are set before the listeners here.
        if (type == 2) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content2))

            binding.iv1.setImageResource(R.drawable.ii1)
            binding.iv2.setImageResource(R.drawable.ii2)
            binding.iv3.setImageResource(R.drawable.ii3)
            binding.iv4.setImageResource(R.drawable.ii4)

            binding.iv1.visibility = View.VISIBLE
            binding.iv2.visibility = View.VISIBLE
            binding.iv3.visibility = View.VISIBLE
            binding.iv4.visibility = View.VISIBLE

            // Start index per view: iv1 to 0, iv2 to 1, iv3 to 2, iv4 to 3. This matches the order
            // in which ii1 to ii4 are added.
            binding.iv1.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.ii1))
                imageList.add(makeImage(R.drawable.ii2))
                imageList.add(makeImage(R.drawable.ii3))
                imageList.add(makeImage(R.drawable.ii4))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
            binding.iv2.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()
                imageList.add(makeImage(R.drawable.ii1))
                imageList.add(makeImage(R.drawable.ii2))
                imageList.add(makeImage(R.drawable.ii3))
                imageList.add(makeImage(R.drawable.ii4))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(1)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
            binding.iv3.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()
                imageList.add(makeImage(R.drawable.ii1))
                imageList.add(makeImage(R.drawable.ii2))
                imageList.add(makeImage(R.drawable.ii3))
                imageList.add(makeImage(R.drawable.ii4))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(2)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
            binding.iv4.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()
                imageList.add(makeImage(R.drawable.ii1))
                imageList.add(makeImage(R.drawable.ii2))
                imageList.add(makeImage(R.drawable.ii3))
                imageList.add(makeImage(R.drawable.ii4))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(3)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }


        }

        // Types 3, 5, 6, 7 and 10 to 13 show only their answer text, with no pictures and no
        // preview.
        if (type == 3) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content3))

        }

        // Type 4 uses the separate views iv5 and iv6, not iv1 to iv3, for a two-picture set, iii1
        // and iii2.
        if (type == 4) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content4))

            binding.iv5.setImageResource(R.drawable.iii1)
            binding.iv6.setImageResource(R.drawable.iii2)
            binding.iv5.visibility = View.VISIBLE
            binding.iv6.visibility = View.VISIBLE

            // iv5 opens the pair at index 0 and iv6 at index 1. A third index would fall outside
            // this two-item list.
            binding.iv5.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.iii1))
                imageList.add(makeImage(R.drawable.iii2))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
            binding.iv6.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.iii1))
                imageList.add(makeImage(R.drawable.iii2))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(1)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }

        }

        if (type == 5) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content5))
        }
        if (type == 6) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content6))
        }
        if (type == 7) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content7))
        }
        // Type 8 follows type 4's pattern on the same iv5 and iv6 views, with the pictures iiii1
        // and iiii2.
        if (type == 8) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content8))

            binding.iv5.setImageResource(R.drawable.iiii1)
            binding.iv6.setImageResource(R.drawable.iiii2)
            binding.iv5.visibility = View.VISIBLE
            binding.iv6.visibility = View.VISIBLE

            // As in type 4, the two-item list is rebuilt on each tap, and iv5 starts at index 0.
            binding.iv5.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.iiii1))
                imageList.add(makeImage(R.drawable.iiii2))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
            binding.iv6.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.iiii1))
                imageList.add(makeImage(R.drawable.iiii2))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(1)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
        }
        // Type 9 shows one picture in iv8. Its preview list has a single entry, so the only valid
        // start index is 0.
        if (type == 9) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content9))
            binding.iv8.setImageResource(R.drawable.iddd)
            binding.iv8.visibility = View.VISIBLE
            binding.iv8.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.iddd))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }

        }
        if (type == 10) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content10))
        }
        if (type == 11) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content11))
        }
        if (type == 12) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content12))
        }

        if (type == 13) {
            binding.tvVersion.visibility = View.VISIBLE
            binding.tvVersion.setText(getString(R.string.MyAccount_FAQ_Content13))
        }

        // Type 14 shows only the picture in iv7 and sets no answer text, so tvVersion keeps
        // whatever text and visibility the layout gives it.
        if (type == 14) {

            binding.iv7.visibility = View.VISIBLE
            binding.iv7.setImageResource(R.drawable.levels)
            // A one-entry preview of the same drawable shown in iv7, opened at index 0.
            binding.iv7.setOnClickListener {
                val imageList = mutableListOf<ImageInfo>()

                imageList.add(makeImage(R.drawable.levels))

                ImagePreview
                    .getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImageInfoList(imageList)
                    .setShowDownButton(false)
                    .start()
            }
        }

    }


}
