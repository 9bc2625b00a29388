package com.selrolia.net.widget

import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrolia.net.R
import com.selrolia.net.act.WebPage
import com.selrolia.net.model.HanJu

/**
 * One poster per HanJu. HanJu has no title, so the title view is hidden.
 */
class TopAdapter(data: MutableList<HanJu>?) : BaseQuickAdapter<HanJu, BaseViewHolder>(R.layout.item_picture, data) {

    override fun convert(holder: BaseViewHolder, item: HanJu) {
        // item.id is a drawable resource ID.
        Glide.with(context).load(item.id).into(holder.getView<ImageView>(R.id.item_pic))
        holder.setGone(R.id.item_title, true)

        // A tap opens WebPage with an empty title and this item's link.
        holder.itemView.setOnClickListener { v ->
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, "")
            intent.putExtra(WebPage.LINK, item.link)
            v.context?.startActivity(intent)
        }
    }
}
