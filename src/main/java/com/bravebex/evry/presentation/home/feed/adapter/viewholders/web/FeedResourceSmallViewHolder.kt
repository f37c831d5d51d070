/*
 * Renders a compact feed card for a Resource: a styled title, a formatted URL line, an optional
 * Glide-loaded preview image and a social bar. The views are looked up once when the holder is
 * built and reused on every bind. So each bind must overwrite, reset or hide them, or a recycled
 * card would show the previous item. bind reports clicks to the caller keyed by the item's url.
 * bindWithMenu runs bind first and then adds a menu handler to the social bar.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.web

import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bravebex.evry.components.simplesocialbar.BaseSocialbarLayout
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.BaseFeedViewHolder
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StringUtils
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.mobile.R
import app.feed.Resource

class FeedResourceSmallViewHolder(
    itemView: View,
    private val preloadImageSize: Pair<Int, Int>,
    showComments: Boolean = false,
) : BaseFeedViewHolder<Resource>(itemView, showComments) {

    override val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)!!
    val resourceNameView: TextView = itemView.findViewById(R.id.resourceNameTextView)!!
    override val previewImageView: ImageView = itemView.findViewById(R.id.previewImageView)!!
    private val previewCardView: CardView = itemView.findViewById(R.id.previewCardView)!!
    override val socialBarLayout: BaseSocialbarLayout<*> = itemView.findViewById(R.id.socialBarLayout)!!

    override fun bind(
        item: Resource,
        onItemClickListener: (String) -> Unit,
        onCommentsClickListener: ((String) -> Unit)?
    ) {
        titleTextView.text = SpannableString.valueOf(TextFormatter.format(item.title)).apply {
            StyledTextHelper.applyStyles(context, this)
        }
        resourceNameView.text = StringUtils.formatUrl(item.url)
        itemView.setOnClickListener {
            onItemClickListener(item.url)
        }

        if (item.imageUrl.isNotEmpty()) {
            previewImageView.showView()
            // Clearing cancels any pending load from the item this recycled view showed before, so
            // a late image cannot land over this one.
            Glide.with(context).clear(previewImageView)
            Glide
                .with(context)
                .load(item.imageUrl)
                .run {
                    // The decode size comes from the constructor's pair. For example, Pair(120,
                    // 80) requests a 120 by 80 pixel image, and the placeholder shows until it
                    // arrives.
                    override(preloadImageSize.first, preloadImageSize.second)
                        .placeholder(R.drawable.ic_feed_small_placeholder)
                }
                .into(previewImageView)
        } else {
            // Hiding the view keeps a previous item's image out of sight when this item has no
            // image URL.
            previewImageView.hideView()
        }

        if (isSocialBarHidden) {
            socialBarLayout.hideView()
        } else {
            // Reset clears state left by the previously bound item before the new resource is
            // applied.
            socialBarLayout.reset()

            socialBarLayout.setResource(item)
            // When the caller passes no comments listener, the tap does nothing.
            socialBarLayout.onCommentsClickListener = {
                onCommentsClickListener?.invoke(item.url)
            }
        }
    }

    fun bindWithMenu(
        item: Resource,
        onItemClickListener: (String) -> Unit,
        onCommentsClickListener: (String) -> Unit,
        onMenuClickListener: (Resource) -> Unit
    ) {
        bind(item, onItemClickListener, onCommentsClickListener)
        // This is assigned after bind, so the reset inside bind has already run when the menu
        // handler is attached.
        socialBarLayout.onMenuClickListener = {
            onMenuClickListener.invoke(item)
        }
    }
}
