/*
 * Renders one social-feed cell from SocialFeedData, or the fixed browse-all cell. Both bind paths
 * set every view the other path touches. Before setting a static image, they cancel any pending
 * Picasso load, so a recycled holder shows nothing from its previous binding.
 */
package ui.feed

import app.ui.binding.ResourceSocialFeedItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.model.data.source.SocialFeedData
import com.squareup.picasso.Picasso

class SocialFeedViewHolder(
    private val binding: ResourceSocialFeedItemBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(source: SocialFeedData) {
        binding.titleTextView.setText(source.title)
        // The added marker and the action image appear only for sources that are already added.
        binding.addedBackground.setViewVisible(source.isSourceAdded)
        binding.actionImageView.setViewVisible(source.isSourceAdded)
        // An empty URL skips Picasso and shows the placeholder directly; a failed load falls back
        // to that same placeholder.
        if (source.backgroundUrl.isNotEmpty()) {
            Picasso
                .get()
                .load(source.backgroundUrl)
                .error(DrawableResources.ic_social_feed_placeholder)
                .placeholder(DrawableResources.ic_social_feed_placeholder)
                .fit()
                .into(binding.backgroundImageView)
        } else {
            // Cancelling stops an earlier load for this recycled view from later overwriting the
            // placeholder.
            Picasso.get().cancelRequest(binding.backgroundImageView)
            binding.backgroundImageView.setImageResource(DrawableResources.ic_social_feed_placeholder)
        }
        if (source.iconUrl.isNotEmpty()) {
            Picasso
                .get()
                .load(source.iconUrl)
                .into(binding.iconImageView)
        } else {
            // With no icon URL, the icon is cleared rather than left showing a prior image.
            Picasso.get().cancelRequest(binding.iconImageView)
            binding.iconImageView.setImageDrawable(null)
        }
    }

    fun bindBrowseAll() {
        binding.titleTextView.setText(StringResourceIds.flat_feed_item_add_social_browse_all)
        binding.addedBackground.setViewVisible(false)
        binding.actionImageView.setViewVisible(false)
        Picasso.get().cancelRequest(binding.iconImageView)
        binding.iconImageView.setImageDrawable(null)
        Picasso.get().cancelRequest(binding.backgroundImageView)
        binding.backgroundImageView.setImageResource(DrawableResources.ic_social_feed_browse_all)
    }
}
