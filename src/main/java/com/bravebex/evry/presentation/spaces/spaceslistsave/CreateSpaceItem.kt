/*
 * Supplies a list row that shows a fixed create-space title and icon and calls the given callback
 * when tapped. The clickable flag is read only in bindViewHolder, so a change made with
 * setClickable shows on screen only after the row is bound again.
 */
package com.bravebex.evry.presentation.spaces.spaceslistsave

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds

class CreateSpaceItem(private val onCreateSpaceClickListener: () -> Unit) : AdapterItem {

    /**
     * Applied to the row view on each bind; it starts as true.
     */
    private var clickable: Boolean = true

    override val viewType: Short get() {
        return VIEW_TYPE
    }

    override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder {
        return HeaderFooterAdapter.ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.layout_space_item, parent, false)
        )
    }

    override fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder) {
        with(holder.itemView) {
            findViewById<TextView>(ViewIds.titleTextView)?.setText(StringResourceIds.flat_spaces_create_space)
            findViewById<ImageView>(ViewIds.imageView)?.setImageResource(DrawableResources.ic_save_to_space)
            setOnClickListener {
                onCreateSpaceClickListener()
            }
            isClickable = clickable
        }
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    companion object {
        /**
         * Computed once for the class, so every instance reports the same view type.
         */
        private val VIEW_TYPE = AdapterItem.nextViewType()
    }
}
