/*
 * Binds PData tiles into item_picture rows. Glide loads the drawable resource id in pic, the title
 * shows beneath it, and a tap opens WebPage with that lesson's title and link.
 */
package com.selrolia.net.widget

import android.content.Intent
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrolia.net.R
import com.selrolia.net.act.WebPage
import com.selrolia.net.model.PData

/**
 * Video lesson tiles; starts empty, items come through addData.
 */
class VideoAdapter : BaseQuickAdapter<PData, BaseViewHolder>(R.layout.item_picture) {

    override fun convert(holder: BaseViewHolder, item: PData) {
        Glide.with(context).load(item.pic).into(holder.getView<ImageView>(R.id.item_pic))
        holder.setText(R.id.item_title, item.title)

        // Set on each bind so that a recycled holder opens the lesson it now shows.
        holder.itemView.setOnClickListener { v ->
            val intent = Intent(context, WebPage::class.java)
            intent.putExtra(WebPage.TITLE, item.title)
            intent.putExtra(WebPage.LINK, item.link)
            v.context?.startActivity(intent)
        }
    }
}
