/*
 * Fills one category row from a FeedCategory: title text, an added or not-added action icon chosen
 * by isEnable, and an optional icon loaded with Glide.
 */
package com.bravebex.evry.presentation.home.feed.categories

import com.bumptech.glide.Glide
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.R
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.local.entity.FeedCategory
import app.ui.binding.FeedCategoryItemBinding

class CategoryViewHolder(private val binding: FeedCategoryItemBinding) :
    HeaderFooterAdapter.ItemViewHolder(
        binding.root
    ) {

    fun bind(
        item: FeedCategory,
        onItemClickListener: ((item: FeedCategory) -> Unit)
    ) {
        // Reset on every bind, so a recycled row reports the item it now shows, not the one it
        // showed before.
        itemView.setOnClickListener {
            onItemClickListener.invoke(item)
        }
        binding.titleTextView.text = item.title

        if (item.isEnable) {
            binding.actionImageView.setImageResource(R.drawable.ic_added_card_24dp)
        } else {
            binding.actionImageView.setImageResource(R.drawable.ic_add_card_24dp)
        }

        // An empty iconUrl hides the image; otherwise it is shown again, because a recycled row
        // may have been hidden by an earlier bind.
        if (item.iconUrl.isEmpty()) {
            binding.imageView.hideView()
        } else {
            binding.imageView.showView()
            // The same placeholder drawable is shown while loading and when the load fails.
            Glide.with(itemView.context)
                .load(item.iconUrl)
                .placeholder(R.drawable.ic_feed_small_placeholder)
                .error(R.drawable.ic_feed_small_placeholder)
                .into(binding.imageView)
        }
    }
}
