/*
 * Holds the WidgetPage list for the horizontal shortcut strip. Setting items computes a diff
 * against the current list and applies it. Each shortcut holder is created with a width derived
 * from screenWidth and the list size at that moment.
 */
package com.bravebex.evry.presentation.shortcuts

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ShortcutItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.model.data.WidgetPage

class ShortCutsAdapter(
    private val screenWidth: Int
) : LoadingRecyclerViewAdapter<WidgetPage>(
    loadingLayoutId = LayoutIds.layout_social_networks_empty_item
) {

    private val diffCallback: WidgetPageDiffCallback = WidgetPageDiffCallback()

    private var onItemClickListener: ((WidgetPage) -> Unit)? = null

    override var items: List<WidgetPage>
        get() = super.items as List<WidgetPage>

        set(value) {
            // Header and footer counts are passed so the diff can account for rows around the
            // items.
            val diffResult = diffCallback.calculateDiff(
                super.items as List<WidgetPage>,
                value,
                getHeaderCount(),
                getFooterCount(),
            )
            // A copy is stored, so later changes to the caller's list do not change the adapter's
            // list.
            setItemsWithDiff(value.toList(), diffResult)
        }

    override fun bindItem(vh: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        // Holders of other types, such as the footer, are skipped here.
        if (vh is ShortCutViewHolder) {
            (vh.bind(items[position], onItemClickListener))
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): HeaderFooterAdapter.ItemViewHolder {
        val view = inflateView(LayoutIds.layout_item_shortcut, parent)
        // Example: with screenWidth 1000, five or more items give 1000/4.2 = 238 px, so part of
        // the next item peeks in; four or fewer give 250 px. The size is read when a holder is
        // created, so holders made while the list was short keep the wider size.
        val rowsCount = if (items.size > 4) {
            4.2f
        } else {
            4f
        }
        view.layoutParams.width = (screenWidth / rowsCount).toInt()
        view.requestLayout()
        val binding = ShortcutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShortCutViewHolder(
            binding,
            width = (screenWidth / rowsCount).toInt()
        )
    }

    fun setOnItemClickListener(listener: ((WidgetPage) -> Unit)?) {
        this.onItemClickListener = listener
    }
}
