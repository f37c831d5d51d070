/*
 * Binds a feed Resource into a recycled list row. The title is parsed from HTML and given emoticon
 * spans, the URL is formatted, and the creation time is shown as a short date. The preview image
 * is loaded by Glide at a fixed size. Subclasses supply only the views, while bind sets all
 * content and listeners, overwriting whatever the previous item left.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource

import android.content.Context
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.components.simplesocialbar.BaseSocialbarLayout
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.EmoticonHelper
import com.bravebex.flat.utils.StringUtils
import datetime.DateTimeUtils
import app.feed.Resource

abstract class BaseFeedResourceViewHolder<T : Resource> internal constructor(
    view: View,
    private val preloadImageSize: Pair<Int, Int>
) : HeaderFooterAdapter.ItemViewHolder(view) {
    protected val itemContext: Context
        get() = itemView.context

    abstract val titleView: TextView

    /**
     * Null in layouts without this view, and bind then skips setting the URL text.
     */
    abstract val urlView: TextView?

    abstract val resourceNameView: TextView

    abstract val previewImageView: ImageView

    /**
     * May be null, and bind passes it to showView and hideView as is.
     */
    abstract val previewCardView: CardView?

    abstract val socialBar: BaseSocialbarLayout<*>

    fun bind(
        item: T,
        onItemClickListener: (url: String) -> Unit,
        onCommentsClickListener: ((url: String) -> Unit)? = null,
        onMenuClickListener: ((
            item: Resource,
            isNotInterested: Boolean,
            isReadLater: Boolean
        ) -> Unit)? = null
    ) {
        // Wrapping the parsed title in a SpannableString lets EmoticonHelper attach spans in place
        // before the text is shown.
        val spannedText = SpannableString.valueOf(HtmlUtils.parseHtml(item.title))

        EmoticonHelper.applyEmotionTags(itemContext, spannedText)

        titleView.text = spannedText
        urlView?.text = StringUtils.formatUrl(item.url)

        // createdTs is multiplied by 1000 before formatting, so 1700 becomes 1700000. When it is
        // null the text is set to null, so a recycled row doesn't keep the previous item's date.
        item.createdTs?.let { createdTs ->
            resourceNameView.text = DateTimeUtils.generateShortDate(
                createdTs * 1000,
                itemContext
            )
        } ?: run { resourceNameView.text = null }
        itemView.setOnClickListener { onItemClickListener(item.url) }
        if (item.description.isNotEmpty()) {
            previewCardView.showView()
            previewImageView.showView()
            // Clearing first cancels any earlier Glide request on this reused view, so an image
            // still loading for an older item can't land over the new one.
            Glide.with(itemContext).clear(previewImageView)

            Glide.with(itemContext)
                .load(item.description)
                .override(preloadImageSize.first, preloadImageSize.second)
                .placeholder(DrawableResources.ic_feed_large_placeholder)
                .into(previewImageView)
        } else {
            // An empty description hides the card and starts no image load.
            hidePreviewCard()
        }
        // Reset runs before setResource so the bar starts from its reset state. The comments
        // listener is replaced on every bind, and a null onCommentsClickListener makes taps do
        // nothing.
        socialBar.reset()
        socialBar.setResource(item)
        socialBar.onCommentsClickListener = { onCommentsClickListener?.invoke(item.url) }
    }

    private fun hidePreviewCard() {
        previewCardView.hideView()
    }
}
