/*
 * Fills one search row from a BaseSearchItem: a title with an optional URL subtitle, a
 * type-specific icon tinted with colorIconPrimary, and a delete action shown only for History. The
 * row click listener is replaced on every bind, so a reused row reports the item it was bound to
 * last. The item's type picks both the subtitle rule and the icon branch.
 */
package com.bravebex.evry.presentation.search2

import app.ui.binding.SearchItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView

class SearchItemViewHolder(
    private val binding: SearchItemBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {
    fun bind(
        item: BaseSearchItem,
        onItemClickListener: (BaseSearchItem) -> Unit,
        onDeleteClickListener: (BaseSearchItem) -> Unit
    ) {
        val context = itemView.context
        itemView.setOnClickListener { onItemClickListener(item) }
        binding.apply {
            // The subtitle is hidden for Query2 rows, when the URL repeats the text, or when the
            // URL is empty. For example, a History item with text "kotlin" and url "kotlin" shows
            // only the title.
            if (item.type == SearchItemType.Query2 || item.text == item.url || item.url.isEmpty()) {
                titleView.text = item.text
                // The text is cleared as well as hidden, so a recycled row keeps no earlier URL.
                subtitleView.text = ""
                subtitleView.hideView()
            } else {
                titleView.text = item.text
                subtitleView.text = item.url
                subtitleView.showView()
            }

            when (item.type) {
                SearchItemType.Query2 -> {
                    imageView.setImageResource(DrawableResources.ic_search)
                    imageView.setColorFilter(
                        context.getColorById(resId = ColorResources.colorIconPrimary)
                    )
                    // Query2 and Suggestion2 hide the action view, so only History rows expose the
                    // delete callback.
                    actionView.hideView()
                }

                SearchItemType.History -> {
                    imageView.setImageResource(DrawableResources.ic_ai_history)
                    imageView.setColorFilter(
                        context.getColorById(resId = ColorResources.colorIconPrimary)
                    )
                    // The delete listener is set on each bind, so it always captures the item
                    // currently shown.
                    actionView.showView()
                    actionView.setOnClickListener {
                        onDeleteClickListener(item)
                    }
                }

                SearchItemType.Suggestion2 -> {
                    imageView.setImageResource(DrawableResources.ic_copy_code)
                    imageView.setColorFilter(
                        context.getColorById(resId = ColorResources.colorIconPrimary)
                    )
                    actionView.hideView()
                }
            }
        }
    }
}
