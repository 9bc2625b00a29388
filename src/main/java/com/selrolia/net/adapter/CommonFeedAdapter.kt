/*
 * Binds a mixed feed where each FeedAdWrap's kind chooses both the row layout and the bind branch.
 * Ad rows move the SDK's prebuilt view into the row's ad_box. Content rows fill in the title, pv,
 * p and picture, and a tap opens WebPage with the row's title and link. Kinds other than 1 and 2
 * get no layout here and are bound by neither branch.
 */
package com.selrolia.net.adapter

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrolia.net.R
import com.selrolia.net.act.WebPage
import com.selrolia.net.ad.FeedAdWrap
import com.selrolia.net.model.EdFeedInfo

/**
 * Feed list mixing content rows (kind 2, EdFeedInfo) and ad rows (kind 1, TTNativeExpressAd).
 */
class CommonFeedAdapter(data: MutableList<FeedAdWrap>) : BaseMultiItemQuickAdapter<FeedAdWrap, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_feed_ad)
        addItemType(2, R.layout.item_feed)
    }

    override fun convert(holder: BaseViewHolder, item: FeedAdWrap) {
        when (item.kind) {
            1 -> {
                // The cast holds only while kind 1 rows carry a TTNativeExpressAd and kind 2 rows
                // carry an EdFeedInfo.
                val ad = item.item as TTNativeExpressAd
                val adView = ad.expressAdView
                // A rebound ad view may still sit in its old box; a view can have only one parent.
                (adView.parent as? ViewGroup)?.removeView(adView)
                val box = holder.getView<FrameLayout>(R.id.ad_box)
                box.removeAllViews()
                box.addView(adView)
                ad.render()
            }
            2 -> {
                val info = item.item as EdFeedInfo
                holder.setText(R.id.feed_title, info.t)
                holder.setText(R.id.feed_pv, info.pv)
                holder.setText(R.id.feed_p, info.p)
                Glide.with(context).load(info.i).into(holder.getView<ImageView>(R.id.feed_pic))

                // The listener is set again on every bind because holders are recycled, and it
                // must capture this row's info.
                holder.itemView.setOnClickListener { v ->
                    val intent = Intent(context, WebPage::class.java)
                    intent.putExtra(WebPage.TITLE, info.t)
                    intent.putExtra(WebPage.LINK, info.u)
                    v.context?.startActivity(intent)
                }
            }
        }
    }
}
