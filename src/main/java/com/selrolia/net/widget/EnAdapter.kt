/*
 * Binds each EnInfo into an item_text row showing its title, date and content. The constructor
 * copies the given list into a mutable list the adapter owns.
 */
package com.selrolia.net.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrolia.net.R
import com.selrolia.net.model.EnInfo

/**
 * English articles: title, date and full content in one row.
 */
class EnAdapter(data: List<EnInfo>) : BaseQuickAdapter<EnInfo, BaseViewHolder>(R.layout.item_text, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: EnInfo) {
        holder.setText(R.id.text_title, item.title)
        holder.setText(R.id.text_sub, item.date)
        holder.setText(R.id.text_body, item.content)
    }
}
