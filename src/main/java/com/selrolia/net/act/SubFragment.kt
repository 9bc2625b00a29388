/*
 * Shows a vertical list of content items chosen by a numeric type, then mixes feed ads into it
 * once they load. The type arrives through the fragment arguments in onCreate, which runs before
 * onViewCreated reads it to set the title and fill the list. Each content entry is wrapped in
 * FeedAdWrap with 2 and each ad with 1. Both kinds go through the same CommonFeedAdapter, which is
 * held in feedAdapter so the ad callback can reach it later.
 */
package com.selrolia.net.act

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qq.e.ads.nativ.NativeExpressADView
import com.selrolia.net.R
import com.selrolia.net.ad.AdFeed
import com.selrolia.net.ad.AdSdk
import com.selrolia.net.ad.FeedAdWrap
import com.selrolia.net.adapter.CommonFeedAdapter
import com.selrolia.net.utils.AssetUtil

class SubFragment : Fragment() {

    var type: Int = 1

    var feedAdapter : CommonFeedAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_learn, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments must be present, as SubAct provides them. If the key is missing, getInt yields
        // 0, which matches none of the lists below.
        type = arguments!!.getInt(SubAct.VIDEO_TYPE)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inside MainActivity the screen gets a fixed title and no back button. Anywhere else it
        // gets a type-based title and a back button that finishes the host activity.
        if (activity is MainActivity) {
            requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle("影视剧透")
        } else {
            when(type) {
                1 -> requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle("新剧剖析")
                2 -> requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle ("人气韩影")
                3 -> requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle ("综艺推荐")
                4 -> requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle ("娱乐热点")
                else -> {
                    requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle("")
                }
            }

            val back: QMUIAlphaImageButton = requireView().findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton()
            back.setImageResource(R.drawable.qmui_icon_topbar_back)
            back.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.finish()
                }
            })
        }

        requireView().findViewById<RecyclerView>(R.id.skill_list).layoutManager = LinearLayoutManager(context)

        // Types 1 to 4 each load their own asset list. Any other value leaves feedAdapter null, so
        // the list shows nothing and the ad callback adds nothing.
        when(type) {
            1 -> {
                val datas = AssetUtil.getFunc1(activity)
                val data = datas.map { FeedAdWrap(2, it) }.toMutableList()
                feedAdapter = CommonFeedAdapter(data)
            }
            2 -> {
                val datas = AssetUtil.getFunc2(activity)
                val data = datas.map { FeedAdWrap(2, it) }.toMutableList()
                feedAdapter = CommonFeedAdapter(data)
            }
            3 -> {
                val datas = AssetUtil.getFunc3(activity)
                val data = datas.map { FeedAdWrap(2, it) }.toMutableList()
                feedAdapter = CommonFeedAdapter(data)
            }
            4 -> {
                val datas = AssetUtil.getFunc4(activity)
                val data = datas.map { FeedAdWrap(2, it) }.toMutableList()
                feedAdapter = CommonFeedAdapter(data)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.skill_list).adapter = feedAdapter

        // The callback may fire after the list is already attached, and it touches feedAdapter
        // only through null-safe calls.
        AdSdk.getInstance().loadFeed(this.activity, 3, object : AdFeed.OnAdListInterface {
            override fun onTTAd(ads: MutableList<TTNativeExpressAd>?) {

                // At most the first three ads are used, requested at positions 1, 4 and 8 in that
                // order. For example, a result of two ads fills only positions 1 and 4.
                if (ads?.size?:0 > 0) {
                    feedAdapter?.addData(1, FeedAdWrap(1, ads!![0]))
                }

                if (ads?.isNotEmpty() == true && ads.size > 1) {
                    feedAdapter?.addData(4, FeedAdWrap(1, ads[1]))
                }

                if (ads?.isNotEmpty() == true && ads.size > 2) {
                    feedAdapter?.addData(8, FeedAdWrap(1, ads[2]))
                }
            }

            override fun onQQAd(ads: MutableList<NativeExpressADView>?) {

            }
        })
    }
}
