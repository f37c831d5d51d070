/*
 * Shows the locale choices in a list. Each LocaleItem is bound into a LocaleViewHolder inflated
 * from ThemeItemBinding, and taps go to the listener passed to the constructor. Assigning a new
 * list diffs it against the old one.
 */
package com.bravebex.evry.presentation.localesettings

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import app.ui.binding.ThemeItemBinding

class LocaleAdapter(
    private val onLocaleSelectListener: (LocaleItem) -> Unit
) : HeaderFooterAdapter<LocaleItem>() {
    /**
     * The diff is computed against the old field before the field is overwritten and dispatched
     * afterwards, so the adapter already reads the new list when updates arrive.
     */
    override var items: List<LocaleItem> = emptyList()
        set(value) {
            val diffResult = diffCallback.calculateDiff(field, value)
            field = value
            diffResult.dispatchUpdatesTo(this)
        }
    private val diffCallback = LocaleDiffCallback()

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? LocaleViewHolder)?.bind(
            items[position],
            onLocaleSelectListener
        )
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): LocaleViewHolder {
        return LocaleViewHolder(
            ThemeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Items count as the same only when all fields are equal, while contents are compared by
     * locale alone.
     */
    private class LocaleDiffCallback: ItemDiffCallback<LocaleItem>() {
        override fun areItemsTheSame(oldItem: LocaleItem, newItem: LocaleItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LocaleItem, newItem: LocaleItem): Boolean {
            return oldItem.locale == newItem.locale
        }
    }
}
