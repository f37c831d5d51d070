/*
 * A list header row that inflates a title layout with a "more" button and forwards taps on that
 * button to the callback passed in by whoever builds the list.
 */
package com.bravebex.evry.presentation.earning.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.presentation.widgets.categories.TitleAndMoreButtonLayout
import com.bravebex.mobile.R

class ViewAllQuestsHeader(private val onClickListener: () -> Unit) : AdapterItem {
    companion object {
        /**
         * Set once when the companion object is initialized, so every instance of this header
         * reports the same view type.
         */
        private val viewType: Short = AdapterItem.nextViewType()
    }

    override val viewType: Short get() {
        return Companion.viewType
    }

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_view_all_quests_header, parent, false)
        return ItemViewHolder(view)
    }

    override fun bindViewHolder(holder: ItemViewHolder) {
        // The safe call means a layout without viewMoreLayout binds nothing, and each bind
        // replaces any earlier listener on that view.
        holder.itemView.findViewById<TitleAndMoreButtonLayout>(R.id.viewMoreLayout)?.onMoreClickListener = {
            onClickListener()
        }
    }
}
