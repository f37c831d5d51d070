/*
 * Binds a Resource into a large card. The title is formatted and styled, the URL's domain becomes
 * the resource name, and a tap on the row passes the URL to the item listener. When the item has a
 * preview URL, the image height is computed and the image is loaded with Glide; otherwise the
 * preview card is hidden. Views are looked up once at construction, and only previewCardView may
 * be absent. Subclasses can change how the preview is hidden or sized through the two open hooks.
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
import app.feed.ResourceImageHelper

/**
 * preloadImageSize.first is the width and second the height, as passed to Glide's override. The
 * same pair and aspectRatioEnabled also go to ResourceImageHelper for both the URL and the height.
 */
open class FeedResourceLargeViewHolder(itemView: View, private val preloadImageSize: Pair<Int, Int>, showAvatar: Boolean, private val aspectRatioEnabled: Boolean = false) : BaseFeedViewHolder<Resource>(itemView, showAvatar) {

    override val titleTextView: TextView
    open val resourceNameTextView: TextView
    override val previewImageView: ImageView
    open val previewCardView: CardView?
    override val socialBarLayout: BaseSocialbarLayout<*>

    private val defaultImageHeight by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(R.dimen.feed_resource_for_you_item_image_height)
    }
    /**
     * This is the width passed to getPreviewHeight. For example, if widthPixels is 1080 and
     * size_32dp resolves to 96 px, the value is 984.
     */
    private val dimensionWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(R.dimen.size_32dp)
    }

    init {
        titleTextView = itemView.findViewById(R.id.titleTextView)!!
        resourceNameTextView = itemView.findViewById(R.id.resourceNameTextView)!!
        previewImageView = itemView.findViewById(R.id.previewImageView)!!
        // null when the layout has no CardView with this id
        previewCardView = itemView.findViewById<View>(R.id.previewCardView) as? CardView
        socialBarLayout = itemView.findViewById(R.id.socialBarLayout)!!
    }

    override fun bind(
        item: Resource,
        onItemClickListener: (url: String) -> Unit,
        onCommentsClickListener: ((url: String) -> Unit)?
    ) {
        // The formatted title is wrapped in a SpannableString so StyledTextHelper can add spans to
        // it in place before it is shown.
        titleTextView.text = SpannableString.valueOf(TextFormatter.format(item.title)).apply {
            StyledTextHelper.style(context, this)
        }
        resourceNameTextView.text = StringUtils.getDomain(item.url)
        itemView.setOnClickListener { onItemClickListener.invoke(item.url) }
        if (item.previewUrl.isNotEmpty()) {
            val imageUrl = ResourceImageHelper.getPreviewUrl(item, preloadImageSize, aspectRatioEnabled)
            setImageHeight(
                ResourceImageHelper.getPreviewHeight(
                    dimensionWidth,
                    defaultImageHeight,
                    preloadImageSize,
                    aspectRatioEnabled
                )
            )
            previewCardView.showView()
            previewImageView.showView()
            // Clearing first cancels any load still pending for this recycled ImageView. Without
            // it, an earlier item's image could arrive after this one's.
            Glide.with(context)
                .clear(previewImageView)
            Glide.with(context)
                .load(imageUrl)
                .override(preloadImageSize.first, preloadImageSize.second)
                .placeholder(R.drawable.ic_feed_large_placeholder)
                .into(previewImageView)
        } else {
            hidePreviewCard()
        }

        if (isSocialBarHidden) {
            socialBarLayout.hideView()
        } else {
            // reset runs before setResource, so each item starts from the bar's reset state. The
            // listener is replaced on every bind so it captures this item's URL, and a null
            // callback makes comment taps do nothing.
            socialBarLayout.reset()
            socialBarLayout.setResource(item)
            socialBarLayout.onCommentsClickListener = {
                onCommentsClickListener?.invoke(item.url)
            }
        }
    }

    /**
     * This is a subclass hook for when there is no preview URL.
     */
    protected open fun hidePreviewCard() {
        previewCardView.hideView()
    }

    /**
     * The height change only takes effect after requestLayout triggers a new layout pass.
     */
    protected open fun setImageHeight(height: Int) {
        previewImageView.layoutParams.height = height
        previewImageView.requestLayout()
    }
}
