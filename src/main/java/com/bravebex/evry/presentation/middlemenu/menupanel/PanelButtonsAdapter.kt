/*
 * RecyclerView adapter whose rows are pages of panel buttons. Each row is bound by a
 * PanelButtonViewHolder using the click callback passed in at construction.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import app.ui.binding.MenuPanelBinding

class PanelButtonsAdapter(
    private val onButtonClickListener: (PanelButton) -> Unit
): HeaderFooterAdapter<PanelButtonsPages>() {

    private val diffCallback = PanelButtonDiffCallback()
    override var items: List<PanelButtonsPages> = listOf()
        set(value) {
            // The diff is computed against the old list before the field is replaced. It is
            // dispatched only after the new list is stored, so rebinding reads it. toList copies
            // the caller's list.
            val result = diffCallback.calculateDiff(items, value)
            field = value.toList()
            result.dispatchUpdatesTo(this)
        }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        // Every row uses the same menu panel layout, and viewType is not consulted.
        val binding = MenuPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PanelButtonViewHolder(binding)
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val items = items[position]
        if (holder is PanelButtonViewHolder) {
            holder.bindPages(items.buttons, onButtonClickListener)
        }
    }

    private class PanelButtonDiffCallback: ItemDiffCallback<PanelButtonsPages>() {
        /**
         * Contents match when the button lists are equal element by element under PanelButton
         * equality.
         */
        override fun areContentsTheSame(oldItem: PanelButtonsPages, newItem: PanelButtonsPages): Boolean {
            return oldItem.buttons == newItem.buttons
        }

        /**
         * Rows with the same page number count as the same item.
         */
        override fun areItemsTheSame(oldItem: PanelButtonsPages, newItem: PanelButtonsPages): Boolean {
            return oldItem.page == newItem.page
        }
    }
}
