/*
 * Fills one recycled source card from a SourceItem. It sets the title and the click action. It
 * shows a progress or action indicator depending on the import state. It also sets a background
 * image, loaded with Picasso or taken from a placeholder.
 */
package com.bravebex.evry.presentation.sources.selectpanel

import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.source.Source
import com.squareup.picasso.Picasso
import app.ui.binding.SocialFeedItemBinding
import source.state.ImportState
import source.state.SourceItem

class SelectPanelViewHolder(private val binding: SocialFeedItemBinding) : ItemViewHolder(binding.root) {

    fun bind(
        item: SourceItem,
        onItemClickListener: (Source) -> Unit
    ) {

        // The click lambda below captures this value, so the callback receives the source as it
        // was when the row was bound.
        val source = item.getSourceCopy()

        binding.titleTextView.text = source.title

        binding.previewCardView.setOnClickListener { onItemClickListener(source) }

        // Each branch sets both views explicitly, so a recycled holder never keeps the previous
        // row's visibility. None hides both views, Added shows only the action icon, and InProcess
        // shows only the progress view.
        when(item.state){
            ImportState.None -> {
                binding.progressView.hideView()
                binding.actionImageView.hideView()
            }
            ImportState.Added -> {
                binding.progressView.hideView()
                binding.actionImageView.showView()
            }
            ImportState.InProcess -> {
                binding.progressView.showView()
                binding.actionImageView.hideView()
            }
        }

        // A null or empty URL skips Picasso and sets the placeholder directly. Otherwise the
        // placeholder shows while the image loads and again if loading fails.
        if (source.tallIconUrl.isNullOrEmpty()) {
            binding.backgroundImageView.setImageResource(DrawableResources.ic_platform_placeholder)
        }else {
            Picasso.get()
                .load(source.tallIconUrl)
                .placeholder(DrawableResources.ic_platform_placeholder)
                .error(DrawableResources.ic_platform_placeholder)
                .into(binding.backgroundImageView)
        }
    }

}
