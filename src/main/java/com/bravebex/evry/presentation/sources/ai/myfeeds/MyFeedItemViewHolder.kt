/*
 * Binds one MyFeedItem into a list row: sets the deck's display title, loads its icon and reports
 * taps with the bound deck. loadIcon picks one of three paths from the icon string.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.R
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.utils.IconDecoder
import app.ui.binding.LayoutMyFeedItemBinding

class MyFeedItemViewHolder(
    private val binding: LayoutMyFeedItemBinding,
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(
        item: MyFeedItem,
        onItemClickListener: ((FeedDeck) -> Unit)?,
    ) {
        val widget = item.widget

        binding.titleTextView.text = widget.getDisplayTitle(itemView.context)

        loadIcon(
            context = itemView.context,
            imagePath = item.icon,
            imageView = binding.imageView,
        )

        // The listener is set even when the callback is null, in which case a tap does nothing;
        // each bind replaces it, so recycled rows report their current deck.
        itemView.setOnClickListener {
            onItemClickListener?.invoke(widget)
        }
    }

    private fun loadIcon(
        context: Context,
        imagePath: String,
        imageView: ImageView,
    ) {
        val placeholderResId = R.drawable.ic_ai_source_placeholder
        // Computed first because a data URL is also non-blank and must be kept out of the first
        // branch.
        val isPngDataUrl = IconDecoder.isPngDataUrl(imagePath)
        when {
            // Any other non-blank string goes to Glide as-is, with the placeholder shown while
            // loading and on failure.
            imagePath.isNotBlank() && !isPngDataUrl -> {
                Glide.with(context)
                    .load(imagePath)
                    .transform(AlignedCropTransformation(context, 0f, 0f))
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .into(imageView)
            }
            isPngDataUrl -> {
                try {
                    val decodedBitmap = IconDecoder.decodeIcon(imagePath)
                    Glide.with(context)
                        .load(decodedBitmap)
                        .transform(AlignedCropTransformation(context, 0f, 0f))
                        .into(imageView)
                } catch (e: Exception) {
                    // A decode exception leaves the placeholder instead of failing the bind.
                    imageView.setImageResource(placeholderResId)
                }
            }
            else -> {
                // Blank strings land here, such as the empty icon the presenter gives pages with
                // no matching icon entry.
                imageView.setImageResource(placeholderResId)
            }
        }
    }
}
