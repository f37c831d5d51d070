/*
 * Renders a fixed "add feed" row that reuses the source item layout, so it can sit in the same
 * list as real sources. createViewHolder inflates that layout, and bindViewHolder fills it with an
 * add icon and fixed title and subtitle strings, hides the main image and routes any tap on the
 * row to the constructor callback. Every instance reports one view type, taken once from
 * AdapterItem.nextViewType() in the companion.
 */
package com.bravebex.evry.presentation.sources

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.hideView

class AddFeedItemDelegate(private val onAddFeedClickListener: () -> Unit) : AdapterItem {

    /**
     * Returns the companion value, so every instance has the same type and the adapter can reuse
     * holders between them.
     */
    override val viewType get() = Companion.viewType

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            LayoutIds.layout_source_item,
            parent,
            false
        )
        return ItemViewHolder(itemView)
    }

    override fun bindViewHolder(holder: ItemViewHolder) {
        val itemView = holder.itemView
        val actionImage = itemView.findViewById<ImageView>(ViewIds.actionImageView)
        val imageView = itemView.findViewById<ImageView>(ViewIds.imageView)
        val titleText = itemView.findViewById<TextView>(ViewIds.titleTextView)
        val subtitleText = itemView.findViewById<TextView>(ViewIds.subtitleTextView)

        // The method reference fits the View-taking listener signature, and onAddFeedClick ignores
        // the view it is given.
        itemView.setOnClickListener(::onAddFeedClick)

        // The safe calls skip any of these views that the inflated layout does not contain.
        actionImage?.setImageResource(DrawableResources.ic_add_card_24dp)
        imageView.hideView()
        titleText?.setText(StringResourceIds.flat_add_feed_title)
        subtitleText?.setText(StringResourceIds.flat_add_feed_subtitle)
    }

    private fun onAddFeedClick(view: View) {
        onAddFeedClickListener.invoke()
    }

    companion object {
        /**
         * Evaluated once, when the companion is first initialized.
         */
        private val viewType = AdapterItem.nextViewType()
    }
}
