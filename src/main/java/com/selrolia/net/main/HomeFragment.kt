/*
 * Home screen built on fragment_main. After the view is created, it requests a banner ad into
 * ad_container and then wires the tool icons. Three icons start SkillAct, LearnAct and WordsAct,
 * iv_tool1 calls openCamera, and iv_tool2 opens a one-image gallery picker whose chosen path is
 * passed to SearchResultActivity.
 */
package com.selrolia.net.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.selrolia.net.R
import com.selrolia.net.act.LearnAct
import com.selrolia.net.act.SkillAct
import com.selrolia.net.act.WordsAct
import com.selrolia.net.ad.AdSdk
import com.selrolia.net.scan.SearchResultActivity
import com.selrolia.net.utils.GlideEngine

class HomeFragment : Fragment() {
    /**
     * Read only in initEvent: true hides top_bar, false shows it. A change made after
     * onViewCreated takes effect only when the view is rebuilt.
     */
    var isSub = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ad request and the listener wiring both need the inflated view, so they run here
        // rather than in onCreate.
        AdSdk.getInstance().showBanner(activity, requireView().findViewById<FrameLayout>(R.id.ad_container))
        initEvent()
    }

    private fun initEvent() {
        // Both branches look up the same top_bar, and only the visibility they set differs.
        if (isSub) {
            val topBar = requireView().findViewById<QMUITopBarLayout>(R.id.top_bar)
            topBar.visibility = View.GONE
        } else {
            val topBar = requireView().findViewById<QMUITopBarLayout>(R.id.top_bar)
            topBar.visibility = View.VISIBLE
        }

        requireView().findViewById<ImageView>(R.id.iv_tool3).setOnClickListener { startActivity(Intent(activity, SkillAct::class.java)) }
        requireView().findViewById<ImageView>(R.id.iv_tool4).setOnClickListener { startActivity(Intent(activity, LearnAct::class.java)) }
        requireView().findViewById<ImageView>(R.id.iv_tool5).setOnClickListener { startActivity(Intent(activity, WordsAct::class.java)) }
        requireView().findViewById<ImageView>(R.id.iv_tool1).setOnClickListener  {
            openCamera()
        }
        requireView().findViewById<ImageView>(R.id.iv_tool2).setOnClickListener {
            searchLocal()
        }
    }

    private fun searchLocal() {
        // Opens the gallery for images only, allows at most one pick, and shows thumbnails through
        // the GlideEngine image engine.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .videoMinSecond(3)
            .isPreviewVideo(false)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: List<LocalMedia?>) {
                    // Only the first picked item's realPath is sent, under the key
                    // "search_pic_path". With maxSelectNum(1), that item is the only one. The
                    // extra is null if that entry is null.
                    startActivity(Intent(activity, SearchResultActivity::class.java).apply { putExtra("search_pic_path", result[0]?.realPath) })
                }

                // Cancelling the picker leaves the fragment unchanged.
                override fun onCancel() {

                }
            })
    }

    private fun openCamera() {

    }

}
