/*
 * Binds one social-platform row: it shows the source title, passes card clicks on to a
 * caller-supplied listener, sets the progress and action icons from the item's state and fills the
 * background with the tall icon through Picasso or a placeholder. Because holders are recycled,
 * bind resets the listener, the icon visibility and the image on each call.
 */
package com.bravebex.evry.presentation.sources.socialplatforms

import android.view.View
import app.ui.binding.SocialFeedItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.source.Source
import com.squareup.picasso.Picasso

internal class SourceViewHolder(
    binding: SocialFeedItemBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {
    private val titleView = binding.titleTextView
    private val previewCardView = binding.previewCardView
    private val backgroundImageView = binding.backgroundImageView
    private val actionImageView = binding.actionImageView
    private val progressView = binding.progressView

    fun bind(
        item: SocialPlatformsItem,
        onItemClickListener: (Source) -> Unit
    ) {
        val source = item.item.source
        titleView.text = source.title
        // The listener is replaced on each bind, so a click always reports the source bound last
        // rather than one from an earlier use of this recycled holder.
        previewCardView.setOnClickListener { view ->
            onItemClicked(onItemClickListener, source, view)
        }
        // IdleState hides both views, SelectedState shows only the action icon and LoadingState
        // shows only the progress view; any other state leaves visibility as the previous bind set
        // it.
        when (item.state) {
            SocialPlatformsItem.ItemState.IdleState -> {
                progressView.hideView()
                actionImageView.hideView()
            }
            SocialPlatformsItem.ItemState.SelectedState -> {
                progressView.hideView()
                actionImageView.showView()
            }
            SocialPlatformsItem.ItemState.LoadingState -> {
                progressView.showView()
                actionImageView.hideView()
            }
            else -> {
            }
        }
        // A null or empty URL sets the placeholder directly without calling Picasso; otherwise the
        // placeholder shows while loading and again if the load fails.
        if (source.tallIconUrl.isNullOrEmpty()) {
            backgroundImageView.setImageResource(DrawableResources.ic_platform_placeholder)
        } else {
            Picasso
                .get()
                .load(source.tallIconUrl)
                .error(DrawableResources.ic_platform_placeholder)
                .placeholder(DrawableResources.ic_platform_placeholder)
                .into(backgroundImageView)
        }
    }

    /**
     * Passes only the source to the listener; the clicked view is not forwarded.
     */
    private fun onItemClicked(
        onItemClickListener: (Source) -> Unit,
        source: Source,
        view: View
    ) {
        onItemClickListener(source)
    }
}
