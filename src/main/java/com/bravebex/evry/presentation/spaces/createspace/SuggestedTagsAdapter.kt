/*
 * Shows suggested tags as plain text rows and reports a tapped tag to an optional listener.
 */
package com.bravebex.evry.presentation.spaces.createspace

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.R

class SuggestedTagsAdapter : HeaderFooterAdapter<String>() {

    var itemClickListener: ((String) -> Unit)? = null

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val textView = holder.itemView as TextView
        textView.text = item
        // The listener is read at click time, so a listener set after binding still receives
        // clicks. While it is null, taps do nothing.
        textView.setOnClickListener { itemClickListener?.invoke(item) }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_suggested_tag_item, parent, false))
    }
}
