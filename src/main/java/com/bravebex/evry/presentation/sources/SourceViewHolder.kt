/*
 * Fills one reusable source row from a SourceItem: title, provider name as subtitle, an action
 * icon for the import state, a progress indicator and the source icon. A tap passes the Source
 * captured at bind time to the callback supplied by the adapter. Holders are rebound for different
 * items, so the subtitle and progress views are set visible or hidden on every bind rather than
 * only when needed.
 */
package com.bravebex.evry.presentation.sources

import android.view.View
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import source.state.SourceItem
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setInvisibleIf
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.FeedSubType
import com.bravebex.evry.model.data.source.Source
import com.bravebex.flat.utils.ImageUtils
import source.state.ImportState
import app.ui.binding.SourceItemBinding

class SourceViewHolder constructor(
    private val binding: SourceItemBinding,
    private val onItemClickListener: (Source) -> Unit
) : ItemViewHolder(binding.root) {

    fun bind(item: SourceItem) {
        // The click listener captures this copy, so a tap reports the source as it was when the
        // row was bound.
        val source = item.getSourceCopy()
        itemView.setOnClickListener { onItemClick(source, itemView) }

        binding.titleTextView.text = source.title

        val sourceType = FeedSubType.getProviderName(source)
        // An empty provider name hides the subtitle row instead of showing a blank line.
        if (sourceType.isEmpty()) {
            binding.subtitleTextView.hideView()
        } else {
            binding.subtitleTextView.showView()
            binding.subtitleTextView.text = sourceType
        }

        if (item.isEditable) {
            when (item.state) {
                ImportState.None -> binding.actionImageView.setImageResource(DrawableResources.ic_add_card_24dp)
                ImportState.Added -> binding.actionImageView.setImageResource(DrawableResources.ic_added_card_24dp)
                else -> Unit
            }
            val isLoading = item.state == ImportState.InProcess
            binding.progressView.setViewVisible(isLoading)
            // Only one of progress and action icon shows at a time, so a loading row shows the
            // spinner where the icon would be.
            binding.actionImageView.setInvisibleIf(isLoading)
        } else {
            // Non-editable rows show neither control, whatever their import state.
            binding.progressView.hideView()
            binding.actionImageView.hideView()
        }

        // The icon is reloaded on every bind because the holder may still show the previous item's
        // image.
        ImageUtils.loadImage(itemView.context, source.iconUrl, binding.imageView)
    }

    private fun onItemClick(source: Source, view: View) {
        onItemClickListener(source)
    }
}
