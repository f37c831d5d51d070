/*
 * Binds one AI platform entry to a grid cell. It shows the title, passes taps on the preview card
 * to an optional listener, and uses the item's import state to choose which indicator is visible.
 * The background shows the platform image if its path is non-empty, and a placeholder drawable
 * otherwise.
 */
package com.bravebex.evry.presentation.sources.ai.platforms

import app.ui.binding.AiPlatformItemBinding
import aiplatform.AiPlatformItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.flat.utils.ImageUtils
import source.state.ImportState

internal class AiPlatformItemViewHolder(private val binding: AiPlatformItemBinding) :
    HeaderFooterAdapter.ItemViewHolder(binding.root) {
    fun bind(item: AiPlatformItem, onItemClickListener: ((AiPlatformItem) -> Unit)?) {
        binding.apply {
            titleTextView.text = item.platform.title
            // The listener is nullable, so taps do nothing when none is given. The lambda captures
            // this item, so rebinding the holder replaces it.
            previewCardView.setOnClickListener {
                onItemClickListener?.invoke(item)
            }
            // Each state shows at most one indicator: Added shows the action icon, InProcess shows
            // progress, and None hides both.
            when (item.state) {
                ImportState.None -> {
                    progressView.hideView()
                    actionImageView.hideView()
                }

                ImportState.Added -> {
                    progressView.hideView()
                    actionImageView.showView()
                }

                ImportState.InProcess -> {
                    progressView.showView()
                    actionImageView.hideView()
                }
            }
        }
        val placeholder = DrawableResources.ic_platform_placeholder
        // An empty path never reaches the loader. Setting the placeholder here also replaces any
        // image left over when the holder is recycled.
        if (item.platform.image.isNotEmpty()) {
            ImageUtils.loadImage(
                context = itemView.context,
                imagePath = item.platform.image,
                imageView = binding.backgroundImageView,
            )
        } else {
            binding.backgroundImageView.setImageResource(placeholder)
        }
    }
}
