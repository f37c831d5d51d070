/*
 * Binds one category row: a title for the current locale, an icon and a click handler.
 */
package com.bravebex.evry.presentation.sources.ai.categories

import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.utils.LocaleUtils
import com.bravebex.flat.utils.ImageUtils
import app.ui.binding.SourceCategoryItemBinding

class SourceCategoryViewHolder(private val binding: SourceCategoryItemBinding) :
    ItemViewHolder(binding.root) {

    fun bind(item: SourceCategory, onItemClickListener: ((SourceCategory) -> Unit)?) {
        val locale: String? = LocaleUtils.getCurrentLocaleTag()

        // The title is looked up by the current locale tag. If there is no entry, the value is
        // null and the title shows empty.
        binding.titleTextView.text = item.locales[locale]

        // The handler is reset on every bind, so a recycled row reports its current item.
        itemView.setOnClickListener { onItemClick(onItemClickListener, item) }

        ImageUtils.loadImage(
            itemView.context,
            item.icon,
            binding.imageView
        )
    }

    private fun onItemClick(
        onItemClickListener: ((SourceCategory) -> Unit)?,
        item: SourceCategory
    ) {
        onItemClickListener?.invoke(item)
    }
}
