/*
 * Binds one wrapped RSS item into a list row. It sets the title and feed URL text, shows a radio
 * icon for the selected or unselected state, and loads the image with Picasso, falling back to an
 * icon. Clicks pass the unwrapped RssItem, not the wrapper, to the listener the adapter supplies.
 */
package com.bravebex.evry.presentation.sources.create

import android.view.View
import app.rss.RssItem
import app.ui.binding.SourceItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.sources.create.WrappedRssItem.ItemState.SelectedState
import com.bravebex.evry.presentation.sources.create.WrappedRssItem.ItemState.UnselectedState
import com.squareup.picasso.Picasso

class RssItemViewHolder(
    private val binding: SourceItemBinding,
    private val onItemClickListener: (item: RssItem) -> Unit,
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(item: WrappedRssItem) {
        val rssItem: RssItem = item.item
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        itemView.setOnClickListener { view: View ->
            onItemClickListener(rssItem)
        }
        binding.titleTextView.text = rssItem.title
        binding.subtitleTextView.text = rssItem.rssUrl

        when (item.state) {
            UnselectedState -> {
                binding.actionImageView.setImageResource(DrawableResources.ic_radio_normal_24dp)
            }

            SelectedState -> {
                binding.actionImageView.setImageResource(DrawableResources.ic_radio_selected_24dp)
            }
        }
        // These run on every bind, so a recycled row always starts with the progress indicator
        // hidden and the radio icon visible.
        binding.progressView.hideView()
        binding.actionImageView.showView()

        val icon = DrawableResources.ic_browser_24dp
        // A blank URL skips Picasso. Otherwise the browser icon serves as both placeholder and
        // error image, and fit plus centerCrop scale the picture to the view's bounds.
        if (rssItem.image.isNotBlank()) {
            Picasso.get()
                .load(rssItem.image)
                .placeholder(icon)
                .error(icon)
                .fit()
                .centerCrop()
                .into(binding.imageView)
        } else {
            binding.imageView.setImageResource(icon)
        }
    }
}
