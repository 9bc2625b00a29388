/*
 * Builds a home screen fragment. After the layout is inflated, onViewCreated wires all click
 * handlers through initEvent and then asks the AdSdk singleton to fill two ad containers. Most
 * tiles just launch another screen with one Intent extra: three open TopAct with a page key, four
 * open SubAct with a numeric video type, and six image cards load a drawable through Glide and
 * open WebPage with a fixed link. The search icon is the one stateful control: its visibility
 * depends on AdNet.adLimit and AdSdk's ad switch, and its taps are gated by cnt, which a
 * rewarded-ad callback increments.
 */
package com.selrolia.net.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.selrolia.net.R
import com.selrolia.net.act.SubAct
import com.selrolia.net.act.TopAct
import com.selrolia.net.act.TopFragment
import com.selrolia.net.act.WebPage
import com.selrolia.net.ad.AdNet
import com.selrolia.net.ad.AdSdk

class HomeFragmentV14 : Fragment() {
    var isSub = false
    // Number of rewarded ads watched; the search is unlocked once it is non-zero
    var cnt = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates with attachToRoot set to false, because the fragment manager attaches the returned
     * view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_v14, container, false)
    }

    /**
     * initEvent runs first and relies on requireView(), which only succeeds once onCreateView has
     * returned a view; moving that work into onCreate would throw IllegalStateException. The
     * banner goes into ad_container1 and the native ad into ad_container2, with the host activity
     * passed through unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        AdSdk.getInstance().showBanner(activity, requireView().findViewById(R.id.ad_container1))
        AdSdk.getInstance().showQQNative(activity, requireView().findViewById(R.id.ad_container2))
    }



    private fun initEvent() {
        // The icon is visible only when adLimit is false and isAdOpen() returns true; the other
        // three combinations hide it. For example, adLimit false with isAdOpen() false gives GONE.
        if (!AdNet.adLimit) {
            if(AdSdk.getInstance().isAdOpen()){
                requireView().findViewById<ImageView>(R.id.iv_search).visibility = View.VISIBLE
            }
            else{
                requireView().findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
            }
        } else {
            requireView().findViewById<ImageView>(R.id.iv_search).visibility = View.GONE
        }
        // The listener is attached whatever the visibility; a GONE icon simply receives no taps.
        requireView().findViewById<ImageView>(R.id.iv_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // While cnt is 0, each tap offers the rewarded ad instead of searching. After one
                // reward of type 1, cnt becomes 1 and the next tap opens the search. cnt is an
                // instance field, so a newly created fragment starts locked again.
                if(cnt == 0){
                    AdSdk.getInstance().showReward(activity, "你需要看一段广告解锁此功能，是否解锁此功能?", object :AdSdk.OnRewardBack{
                        override fun onReward(type: Int) {
                            // Only callback type 1 counts as a reward; any other type leaves cnt
                            // unchanged, so the search stays locked.
                            if (type == 1) {
                                cnt = cnt + 1
                            }
                        }
                    })
                }
                else{
                    // The query is already percent-encoded, so Uri.parse keeps it as given.
                    // ACTION_VIEW lets the system choose the handling app; if none exists,
                    // startActivity throws ActivityNotFoundException.
                    val uri = Uri.parse("https://www.baidu.com/s?wd=%E7%9C%8B%E9%9F%A9%E5%89%A7")
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }

            }
        })

        // The three top views open the same TopAct and differ only in their page key.
        requireView().findViewById<ImageView>(R.id.top1).setOnClickListener { startActivity(Intent(activity, TopAct::class.java).also {
            it.putExtra(TopFragment.TOPPAGE, TopFragment.AIQING)
         }) }

        requireView().findViewById<ImageView>(R.id.top2).setOnClickListener { startActivity(Intent(activity, TopAct::class.java).also {
            it.putExtra(TopFragment.TOPPAGE, TopFragment.GUZHUANG)
        }) }

        requireView().findViewById<ImageView>(R.id.top3).setOnClickListener { startActivity(Intent(activity, TopAct::class.java).also {
            it.putExtra(TopFragment.TOPPAGE, TopFragment.XIJU)
        }) }

        // The four function tiles map in order to video types 4, 3, 1 and 2, which SubAct reads
        // under SubAct.VIDEO_TYPE.
        requireView().findViewById<ImageView>(R.id.ll_func1).setOnClickListener { startActivity(Intent(activity, SubAct::class.java).also {
            it.putExtra(SubAct.VIDEO_TYPE, 4) }) }

        requireView().findViewById<ImageView>(R.id.ll_func2).setOnClickListener { startActivity(Intent(activity, SubAct::class.java).also {
            it.putExtra(SubAct.VIDEO_TYPE, 3) }) }

        requireView().findViewById<ImageView>(R.id.ll_func3).setOnClickListener { startActivity(Intent(activity, SubAct::class.java).also {
            it.putExtra(SubAct.VIDEO_TYPE, 1) }) }

        requireView().findViewById<ImageView>(R.id.ll_func4).setOnClickListener { startActivity(Intent(activity, SubAct::class.java).also {
            it.putExtra(SubAct.VIDEO_TYPE, 2) }) }

        // Glide.with(this) ties the load to this fragment's lifecycle. Each card's drawable and
        // link are set separately, so changing one card means editing both its load call and its
        // LINK extra. Cards cv1 to cv3 use the new drawables and cv4 to cv6 the old ones.
        Glide.with(this).load(R.drawable.new1).into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv1))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv1).setOnClickListener {
            // WebPage receives its title and link under its own TITLE and LINK keys. The same
            // pattern repeats for every card below, with only the view id, drawable and link
            // differing.
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(WebPage.LINK, "https://docs.example/docs/article1?from=from_copylink")
            startActivity(intent)
        }

        Glide.with(this).load(R.drawable.new2).into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv2))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv2).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(WebPage.LINK, "https://docs.example/docs/article2?from=from_copylink")
            startActivity(intent)
        }

        Glide.with(this).load(R.drawable.new3).into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv3))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv3).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(WebPage.LINK, "https://docs.example/docs/article3?from=from_copylink")
            startActivity(intent)
        }

        Glide.with(this).load(R.drawable.old1).into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv4))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv4).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(WebPage.LINK, "https://docs.example/docs/article4?from=from_copylink")
            startActivity(intent)
        }

        Glide.with(this).load(R.drawable.old2).into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv5))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv5).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(WebPage.LINK, "https://docs.example/docs/article5?from=from_copylink")
            startActivity(intent)
        }

        Glide.with(this).load(R.drawable.old3).into(requireView().findViewById<QMUIRadiusImageView2>(R.id.cv6))
        requireView().findViewById<QMUIRadiusImageView2>(R.id.cv6).setOnClickListener {
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(WebPage.LINK, "https://docs.example/docs/article6?from=from_copylink")
            startActivity(intent)
        }
    }
}
