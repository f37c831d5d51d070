package com.bravebex.evry.presentation.epicredeem

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import databinding.ItemEpicMeaningBinding

/**
 * The epic meanings, one EpicMeaningHolder each, below the headers.
 */
class EpicMeaningsAdapter(
    private val context: Context?,
    private val onWatchVideoClickListener: (String) -> Unit,
    private val onOpenUrlClickListener: (String) -> Unit,
) : HeaderFooterAdapter<ChatUserItem>() {

    @JvmName("showItems")
    fun setItems(items: List<ChatUserItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder =
        EpicMeaningHolder(
            ItemEpicMeaningBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false),
            viewType.toInt(),
        )

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        (holder as? EpicMeaningHolder)?.bind(items[position], onWatchVideoClickListener, onOpenUrlClickListener)
    }
}
