/*
 * Builds a home screen that mixes ad slots with navigation. After the layout is inflated,
 * onViewCreated wires every click handler through initEvent and then asks AdSdk to fill two ad
 * containers. The search icon is shown only when AdNet.adLimit is false and AdSdk reports ads
 * open. While cnt is zero, a tap runs a rewarded ad, and once the reward callback reports success,
 * later taps open a web search in an external browser. Four category tiles start TopAct with a
 * page key, and the banner plus nine image cards open WebPage on a fixed document link, each card
 * first getting a local drawable through Glide.
 */
package com.selrolia.net.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.selrolia.net.R
import com.selrolia.net.act.TopAct
import com.selrolia.net.act.TopFragment
import com.selrolia.net.act.WebPage
import com.selrolia.net.ad.AdNet
import com.selrolia.net.ad.AdSdk

class HomeFragmentV22 : Fragment() {

    /**
     * Counts rewarded ads completed in this fragment instance. Zero keeps the search icon on the
     * ad path, and any positive value sends taps to the browser. It is held only in memory, so a
     * new instance of the fragment starts again at zero.
     */
    var cnt: Int = 0

    var isSub = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself, and attaching here as well would add it twice.
        return inflater.inflate(R.layout.fragment_v22, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initEvent and the ad calls both rely on requireView(), which succeeds here because
        // onCreateView has already returned the inflated layout.
        initEvent()

        // AdSdk gets the host activity, which is nullable on a Fragment, and the container that
        // receives the ad view: ad_container1 takes a banner and ad_container2 a native ad.
        AdSdk.getInstance().showBanner(activity, requireView().findViewById<FrameLayout>(R.id.ad_container1))
        AdSdk.getInstance().showQQNative(activity, requireView().findViewById<FrameLayout>(R.id.ad_container2))
    }


    private fun initEvent() {
        // Visibility table: adLimit true hides the icon whatever isAdOpen says, and adLimit false
        // shows it only when isAdOpen is true. For example, adLimit=false with isAdOpen=false
        // gives GONE, and adLimit=false with isAdOpen=true gives VISIBLE.
        if (!AdNet.adLimit) {
            if (AdSdk.getInstance().isAdOpen) {
                requireView().findViewById<ImageView>(R.id.iv_search).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_search).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.iv_search).visibility =
                View.GONE
        }

        // The search is unlocked by watching a rewarded ad once
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            // cnt == 0 is the locked state, in which a tap shows a rewarded ad with a prompt text
            // instead of searching.
            if (cnt == 0) {
                AdSdk.getInstance().showReward(
                    activity,
                    "你需要看一段广告解锁此功能，是否解锁此功能?"
                ) {
                    // The callback receives a result code, and only 1 increments cnt. Any other
                    // code leaves cnt at 0, so the next tap shows another ad rather than
                    // searching.
                    if (it == 1) {
                        cnt++
                    }
                }
            } else {
                // The query text is already percent-encoded inside the literal, so Uri.parse is
                // used directly with no further encoding step.
                val uri = Uri.parse("https://www.baidu.com/s?wd=%E7%9C%8B%E9%9F%A9%E5%89%A7")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // ACTION_VIEW with an https URI is resolved by the system to an app that can show
                // web pages. startActivity throws ActivityNotFoundException if no installed app
                // can handle it.
                startActivity(intent)
            }
        }




        // Each tile is looked up with findViewById<ImageView>, so the ll_func views in the layout
        // must be ImageView instances or the cast fails at runtime when initEvent runs.
        requireView().findViewById<ImageView>(R.id.ll_func1).setOnClickListener {
            val intent = Intent(activity, TopAct::class.java)
            // The four tiles differ only in the page key handed to TopAct.
            intent.putExtra(TopFragment.TOPPAGE, TopFragment.AIQING)
            startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.ll_func2).setOnClickListener {
            val intent = Intent(activity, TopAct::class.java)
            intent.putExtra(TopFragment.TOPPAGE, TopFragment.GUZHUANG)
            startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.ll_func3).setOnClickListener {
            val intent = Intent(activity, TopAct::class.java)
            intent.putExtra(TopFragment.TOPPAGE, TopFragment.XUANYI)
            startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.ll_func4).setOnClickListener {
            val intent = Intent(activity, TopAct::class.java)
            intent.putExtra(TopFragment.TOPPAGE, TopFragment.XIJU)
            startActivity(intent)
        }

        requireView().findViewById<ImageView>(R.id.banner).setOnClickListener {
            // The intent is built from the fragment's context, which is nullable, while the tiles
            // above pass activity. Both name the hosting activity while the fragment is attached.
            val intent = Intent(context, WebPage::class.java)
            // Each card gives WebPage an empty title and a plain document link under LINK.
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccnQlqgfKDKQ8e7U5Q9M5TBHb?from=from_copylink"
            )
            startActivity(intent)
        }

        // Each card follows the same two steps: Glide.with(this) loads a local drawable into the
        // QMUIRadiusImageView2 with the request tied to this fragment's lifecycle, then a click
        // handler opens WebPage. Drawable and link are paired only by sitting next to each other
        // here.
        Glide.with(this).load(R.drawable.new1)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv11))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv11).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccnoUz6ZwUCcZXaU57OBcK3ud?from=from_copylink"
            )
            startActivity(intent)
        }
        Glide.with(this).load(R.drawable.new2)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv22))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv22).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccn1tBn7BJ02A2Duqk4Pg22qc?from=from_copylink"
            )
            startActivity(intent)
        }
        Glide.with(this).load(R.drawable.new3)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv33))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv33).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccn1tBn7BJ02A2Duqk4Pg22qc?from=from_copylink"
            )
            startActivity(intent)
        }

        // Cards cv1 to cv6 repeat the load-then-listen pattern of cv11 to cv33, each with its own
        // drawable and link.
        Glide.with(this).load(R.drawable.sn1)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv1))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv1).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccnJpOQgEtgM7MRMAojOS0VFc?from=from_copylink"
            )
            startActivity(intent)
        }
        Glide.with(this).load(R.drawable.sn2)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv2))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv2).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccnNfPpnonvdx60HRubVI0lnf?from=from_copylink"
            )
            startActivity(intent)
        }
        Glide.with(this).load(R.drawable.sn3)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv3))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv3).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccnznvMC4yMT2oARVqQpp9AIb?from=from_copylink"
            )
            startActivity(intent)
        }

        Glide.with(this).load(R.drawable.bk1)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv4))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv4).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccn36rF8Nwxi9A6U1Zw0VS1if?from=from_copylink"
            )
            startActivity(intent)
        }
        Glide.with(this).load(R.drawable.bk2)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv5))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv5).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccnKSorQGm3JBqtL2D53F4Jtf?from=from_copylink"
            )
            startActivity(intent)
        }
        Glide.with(this).load(R.drawable.bk3)
            .into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv6))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv6).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(
                WebPage.LINK,
                "https://docs.example/docs/doccn3lQeNhNnWliYz2hjWLitzc?from=from_copylink"
            )
            startActivity(intent)
        }
    }
}
