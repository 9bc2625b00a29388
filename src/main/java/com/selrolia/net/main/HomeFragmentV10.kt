/*
 * Home screen variant built on fragment_v10. Once the view exists, it requests a banner ad into
 * ad_container and a native ad into ad_container_native, then binds the entry cells. cell_camera
 * calls openCamera, and func5 opens a one-image gallery picker whose chosen path goes to
 * SearchResultActivity as "search_pic_path". Each of the other func views starts one activity:
 * WordsAct, SkillAct, VideoTechAct, DailyAct, EnAct or EdAct.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.selrolia.net.R
import com.selrolia.net.act.DailyAct
import com.selrolia.net.act.EdAct
import com.selrolia.net.act.EnAct
import com.selrolia.net.act.SkillAct
import com.selrolia.net.act.VideoTechAct
import com.selrolia.net.act.WordsAct
import com.selrolia.net.ad.AdSdk
import com.selrolia.net.scan.SearchResultActivity
import com.selrolia.net.utils.GlideEngine

class HomeFragmentV10 : Fragment() {
    var isSub = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_v10, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two ads go into separate containers. Both requests pass the host activity, which
        // Fragment.activity returns as null while the fragment is detached.
        AdSdk.getInstance().showBanner(activity, requireView().findViewById<FrameLayout>(R.id.ad_container))
        AdSdk.getInstance().showQQNative(activity, requireView().findViewById<FrameLayout>(R.id.ad_container_native))
        initEvent()
    }

    private fun initEvent() {
        // cell_camera and func0 are looked up as QMUIRoundLinearLayout and the remaining func
        // views as ImageView, so any change to these ids in the layout must keep those view types.
        requireView().findViewById<QMUIRoundLinearLayout>(R.id.cell_camera).setOnClickListener {
            openCamera()
        }

        requireView().findViewById<ImageView>(R.id.func5).setOnClickListener {
            searchLocal()
        }

        requireView().findViewById<QMUIRoundLinearLayout>(R.id.func0).setOnClickListener {
            startActivity(Intent(activity, WordsAct::class.java))
        }

        requireView().findViewById<ImageView>(R.id.func1).setOnClickListener {
            startActivity(Intent(activity, SkillAct::class.java))
        }

        requireView().findViewById<ImageView>(R.id.func2).setOnClickListener {
            startActivity(Intent(activity, VideoTechAct::class.java))
        }

        requireView().findViewById<ImageView>(R.id.func3).setOnClickListener {
            startActivity(Intent(activity, DailyAct::class.java))
        }

        requireView().findViewById<ImageView>(R.id.func4).setOnClickListener {
            startActivity(Intent(activity, EnAct::class.java))
        }

        requireView().findViewById<ImageView>(R.id.func6).setOnClickListener {
            startActivity(Intent(activity, EdAct::class.java))
        }
    }

    private fun searchLocal() {
        // Same picker setup as the image search: images only, one pick, GlideEngine thumbnails.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .videoMinSecond(3)
            .isPreviewVideo(false)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: List<LocalMedia?>) {
                    // Passes the first picked item's realPath under "search_pic_path". With one
                    // pick allowed, that item is the only one, and the extra is null if the entry
                    // is null.
                    startActivity(Intent(activity, SearchResultActivity::class.java).apply { putExtra("search_pic_path", result[0]?.realPath) })
                }

                // Cancelling the picker does nothing, and the fragment stays as it was.
                override fun onCancel() {

                }
            })
    }

    private fun openCamera() {

    }

}
