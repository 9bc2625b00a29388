/*
 * Builds a second home screen whose onViewCreated places a banner ad through AdSdk and then wires
 * clicks in initEvent. Three feature rows open WordsAct, LearnAct and SkillAct, and the more
 * button asks the hosting MainActivity to switch to position 1. Two video rows open WebPage with
 * inline HTML that wrapperHtml builds around an embedded player iframe. The local-search row opens
 * a single-image gallery picker and passes the chosen file's path to SearchResultActivity under
 * the key search_pic_path.
 */
package com.selrolia.net.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.selrolia.net.R
import com.selrolia.net.act.LearnAct
import com.selrolia.net.act.MainActivity
import com.selrolia.net.act.SkillAct
import com.selrolia.net.act.WebPage
import com.selrolia.net.act.WordsAct
import com.selrolia.net.ad.AdSdk
import com.selrolia.net.scan.SearchResultActivity
import com.selrolia.net.utils.GlideEngine

class HomeFragmentV6 : Fragment() {

    var isSub = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_v6, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner request goes out before the click handlers are set. Neither step depends on
        // the other, and both need only the view inflated in onCreateView.
        AdSdk.getInstance().showBanner(activity, requireView().findViewById<FrameLayout>(R.id.ad_container))

        initEvent()
    }

    private fun initEvent() {
        requireView().findViewById<QMUIRoundLinearLayout>(R.id.cell_camera)
            .setOnClickListener {
                openCamera()
            }

        requireView().findViewById<LinearLayout>(R.id.cell_local)
            .setOnClickListener {
                searchLocal()
            }

        requireView().findViewById<LinearLayout>(R.id.func1)
            .setOnClickListener {
                startActivity(Intent(activity, WordsAct::class.java))
            }
        requireView().findViewById<LinearLayout>(R.id.func2)
            .setOnClickListener {
                startActivity(Intent(activity, LearnAct::class.java))
            }
        requireView().findViewById<LinearLayout>(R.id.func3)
            .setOnClickListener {
                startActivity(Intent(activity, SkillAct::class.java))
            }

        // The cast assumes this fragment is hosted by MainActivity. Under any other host, or with
        // activity null, the tap throws instead of switching pages.
        requireView().findViewById<LinearLayout>(R.id.btn_more).setOnClickListener {
            (activity as MainActivity).setPos(1)
        }

        requireView().findViewById<LinearLayout>(R.id.cell_tech1).setOnClickListener {
            // context?.run skips the launch when the fragment has no context. Inside the block,
            // startActivity is called on that Context, the innermost receiver, rather than on the
            // fragment.
            context?.run {
                startActivity(
                    Intent(context, WebPage::class.java).apply {
                        // With IS_DATA set, LINK carries HTML markup rather than a URL,
                        // built by wrapperHtml around an iframe player.
                        putExtra(WebPage.IS_DATA, true)
                        putExtra(WebPage.TITLE, "树立正确的家庭教育观念")
                        putExtra(
                            WebPage.LINK, wrapperHtml(
                                "<iframe src=\"https://player.bilibili.com/player.html?aid=78339584&cid=134019505&page=15\" height=\"100%\" width=\"100%\"" +
                                        " scrolling=\"no\" border=\"0\" frameborder=\"no\" framespacing=\"0\" allowfullscreen=\"true\"> </iframe>"
                            )
                        )
                    }
                )
            }
        }

        requireView().findViewById<LinearLayout>(R.id.cell_tech2).setOnClickListener {
            context?.run {
                startActivity(
                    Intent(context, WebPage::class.java).apply {
                        // Same construction as the first video row; only the title and the cid and
                        // page values in the player query differ.
                        putExtra(WebPage.IS_DATA, true)
                        putExtra(WebPage.TITLE, "如何正确引导孩子解决问题")
                        putExtra(
                            WebPage.LINK, wrapperHtml(
                                "<iframe src=\"https://player.bilibili.com/player.html?aid=78339584&cid=134018551&page=13\" height=\"100%\" width=\"100%\"" +
                                        " scrolling=\"no\" border=\"0\" frameborder=\"no\" framespacing=\"0\" allowfullscreen=\"true\"> </iframe>"
                            )
                        )
                    }
                )
            }
        }
    }


    /**
     * Inserts the given markup unchanged into a minimal HTML document with no escaping, so the
     * argument must already be valid HTML. For example, "<iframe ...></iframe>" becomes "<!DOCTYPE
     * html><html><body><iframe ...></iframe></body></html>".
     */
    private fun wrapperHtml(url: String): String {
        return "<!DOCTYPE html><html><body>$url</body></html>"
    }

    private fun openCamera() {
    }


    /*本地搜索*/
    private fun searchLocal() {
        // The picker is bound to this fragment, limited to images by PictureMimeType.ofImage() and
        // to one selection by maxSelectNum(1). GlideEngine supplies the thumbnail loading inside
        // the gallery.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .videoMinSecond(3)
            .isPreviewVideo(false)
            .imageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Only the item at index 0 is passed on, as its realPath. The key is a bare string
                // literal, so whatever reads it must use exactly search_pic_path.
                override fun onResult(result: MutableList<LocalMedia>) {
                    startActivity(
                        Intent(activity, SearchResultActivity::class.java).apply {
                            putExtra("search_pic_path", result[0].realPath)
                        }
                    )
                }

                // Cancelling the picker launches nothing and leaves this screen as it was.
                override fun onCancel() {}
            })
    }
}
