/*
 * An adapter item for the add-shortcut footer. It inflates its own layout, and on bind it forwards
 * clicks on footerContainer to the callback given at construction. Every instance shares one view
 * type, which is allocated once.
 */
package com.bravebex.evry.presentation.shortcuts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds

class AddShortCutFooter(
        private val onClickListener: () -> Unit
) : AdapterItem {

    override val viewType: Short
        get() = VIEW_TYPE

    override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.layout_footer_shortcuts, parent, false)

        return HeaderFooterAdapter.ItemViewHolder(view)
    }

    override fun bindViewHolder(viewHolder: HeaderFooterAdapter.ItemViewHolder) {
        // The `!!` requires the footer layout to contain footerContainer; without it, binding
        // throws NullPointerException.
        viewHolder.itemView.findViewById<FrameLayout>(ViewIds.footerContainer)!!.setOnClickListener(
                this::onFooterClick
        )
    }

    private fun onFooterClick(view: View) {
        onClickListener.invoke()
    }

    companion object {
        /**
         * Allocated once, when the companion is first initialised, and shared by every footer
         * instance.
         */
        private val VIEW_TYPE: Short = AdapterItem.nextViewType()
    }
}
