/*
 * Fills one search row from a BaseSearchItem: title, optional URL subtitle, leading icon and
 * trailing action button. Tapping the row reports the item through the row callback. The action
 * button starts a new thread for Query2 and Suggestion2 items and deletes History items.
 */
package com.bravebex.evry.ai.aisearch

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.presentation.search2.SearchItemType
import app.ui.binding.SearchItemBinding

class AiSearchViewHolder(
    private val binding: SearchItemBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(
        item: BaseSearchItem,
        onItemClickListener: (BaseSearchItem) -> Unit,
        onSearchInNewThreadListener: (BaseSearchItem) -> Unit,
        onDeleteClickListener: (BaseSearchItem) -> Unit
    ) = binding.run {
        // The listener is replaced on every bind, so a recycled row reports only its current item.
        itemView.setOnClickListener {
            onItemClickListener(item)
        }
        // The subtitle is hidden for Query2, when text equals url, or when url is null or empty.
        // For example, text "a" with url "a" shows only the title.
        if (item.type == SearchItemType.Query2 || item.text == item.url || item.url.isNullOrEmpty()) {
            titleView.text = item.text

            // The text is cleared as well as hidden, so a recycled row keeps no earlier URL.
            subtitleView.text = ""
            subtitleView.hideView()
        } else {
            titleView.text = item.text
            subtitleView.text = item.url
            subtitleView.showView()
        }

        // Any other type sets neither the icons nor the action listener, so whatever the recycled
        // views held before is kept.
        if (item.type == SearchItemType.Query2) {
            imageView.setImageResource(DrawableResources.ic_search)
            actionView.setImageResource(DrawableResources.ic_plus)
            actionView.setOnClickListener {
                onSearchInNewThreadListener(item)
            }
        } else if (item.type == SearchItemType.History) {
            imageView.setImageResource(DrawableResources.ic_ai_history)
            actionView.setImageResource(DrawableResources.ic_delete)
            actionView.setOnClickListener {
                onDeleteClickListener(item)
            }
        } else if (item.type == SearchItemType.Suggestion2) {
            imageView.setImageResource(DrawableResources.ic_copy_code)
            actionView.setImageResource(DrawableResources.ic_plus)
            actionView.setOnClickListener {
                onSearchInNewThreadListener(item)
            }
        }
    }

}
