package com.selrolia.net.widget

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selrolia.net.R
import com.selrolia.net.model.WordItem

/**
 * Word list: the word as title, its meaning below; the body line is unused.
 */
class WordsAdapter(data: List<WordItem>) : BaseQuickAdapter<WordItem, BaseViewHolder>(R.layout.item_text, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: WordItem) {
        holder.setText(R.id.text_title, item.word)
        holder.setText(R.id.text_sub, item.mean)
        holder.setGone(R.id.text_body, true)
    }
}
