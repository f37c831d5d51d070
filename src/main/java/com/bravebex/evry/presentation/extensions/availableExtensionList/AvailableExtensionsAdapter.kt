/*
 * Feeds extension items into a header and footer aware RecyclerView adapter and hands row events
 * back through three constructor callbacks. New lists are diffed against the current one, and rows
 * are bound by AvailableExtensionViewHolder. ExtensionDragCallback calls the elevation and swap
 * methods while a row is dragged. A swap does not reorder items here; it is only reported through
 * swapListener, so stored items change only when a new list is assigned to items.
 */
package com.bravebex.evry.presentation.extensions.availableExtensionList

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.appextensions.AppExtensionItem
import com.bravebex.evry.presentation.tabs.dpToPx
import app.ui.binding.AvailableExtensionItemBinding

class AvailableExtensionsAdapter(
    private val swapListener: (String, Int) -> Unit,
    private val dragListener: (RecyclerView.ViewHolder) -> Unit,
    private val onAddToHomeListener: (AppExtensionItem) -> Unit
) : InfScrollRecyclerViewAdapter<AppExtensionItem>() {

    override var items: List<AppExtensionItem>
        get() = super.items
        set(value) {
            // Header and footer counts go into the diff so its updates line up with adapter
            // positions rather than data indices. Moves are not detected, so a reordered list is
            // applied as removals and insertions.
            val diffResult = diffCallback.calculateDiff(
                oldItems = super.items,
                newItems = value,
                headerCount = getHeaderCount(),
                footerCount = getFooterCount(),
                detectMoves = false
            )
            setItemsWithDiff(value.toList(), diffResult)
        }

    private val diffCallback = object : ItemDiffCallback<AppExtensionItem>() {
        override fun areItemsTheSame(oldItem: AppExtensionItem, newItem: AppExtensionItem): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: AppExtensionItem, newItem: AppExtensionItem): Boolean =
            oldItem.extension == newItem.extension
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): AvailableExtensionViewHolder =
        AvailableExtensionViewHolder(
            AvailableExtensionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    @SuppressLint("ClickableViewAccessibility")
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        if (holder is AvailableExtensionViewHolder) {
            holder.bind(items[position], dragListener, onAddToHomeListener)
        }
    }

    fun resetItemElevation(viewHolder: RecyclerView.ViewHolder) {
        ViewCompat.setTranslationZ(viewHolder.itemView, 0f)
    }

    fun liftItemElevation(viewHolder: RecyclerView.ViewHolder) {
        ViewCompat.setTranslationZ(viewHolder.itemView, viewHolder.itemView.context.dpToPx(4).toFloat())
    }

    fun onItemSwapped(firstPosition: Int, secondPosition: Int) {
        val firstDataPosition = toDataPosition(firstPosition)
        val secondDataPosition = toDataPosition(secondPosition)
        // Reports the dragged item's package name and the data index it now covers. Both adapter
        // positions are first turned into data indices.
        swapListener(items[firstDataPosition].extension.packageName, secondDataPosition)
    }
}
