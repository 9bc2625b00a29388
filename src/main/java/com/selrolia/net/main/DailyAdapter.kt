/*
 * Binds each DailyInfo to a daily_page_layout row: Glide loads its drawable id into daily_picture,
 * and tapping the row opens WebPage with the item's link and an empty title.
 */
package com.selrolia.net.main

import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrolia.net.R
import com.selrolia.net.act.WebPage

class DailyAdapter(data: MutableList<DailyInfo>) : BaseQuickAdapter<DailyInfo, BaseViewHolder>(R.layout.daily_page_layout, data) {

    var clickCnt = 0
    override fun convert(holder: BaseViewHolder, item: DailyInfo) {
        // The listener captures this item, so a recycled row opens whichever link was bound to it
        // most recently.
        holder.itemView.setOnClickListener { v ->
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(WebPage.LINK, item.link)
            v.context?.startActivity(intent)
        }

        Glide.with(context).load(item.id).into(holder.getView<ImageView>(R.id.daily_picture))
    }

}
