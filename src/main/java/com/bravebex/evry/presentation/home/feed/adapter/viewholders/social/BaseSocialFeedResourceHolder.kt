/*
 * Binds a social Resource into a feed card. bind runs initLayout and then bindTitle, and
 * subclasses may override either. Subclasses supply the author and icon views; the avatar view
 * defaults to the icon view. initLayout sets the author name, the click handler, the avatar and
 * preview images, and the social bar, which is hidden in compact mode.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.social

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.toSpannable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.home.feed.adapter.viewholders.BaseFeedViewHolder
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.mobile.R
import app.feed.Resource

/**
 * Base view holder for displaying resources
 */
abstract class BaseSocialFeedResourceHolder(
    itemView: View,
    isCompactModeEnabled: Boolean
) : BaseFeedViewHolder<Resource>(itemView, isCompactModeEnabled) {
    abstract val authorTextView: TextView
    abstract val iconImageView: ImageView
    /**
     * By default the avatar image is loaded into the icon view, unless a subclass overrides this.
     */
    open val avatarImageView: ImageView
        get() = iconImageView

    override fun bind(
        item: Resource,
        onItemClickListener: (String) -> Unit,
        onCommentsClickListener: ((String) -> Unit)?
    ) {
        initLayout(item, onItemClickListener, onCommentsClickListener)
        bindTitle(item)
    }

    open fun initLayout(
        item: Resource,
        onItemClickListener: (String) -> Unit,
        onCommentsClickListener: ((String) -> Unit)?
    ) = with(item) {
        authorTextView.text = (articleAuthor?.name).toStringOrEmpty()

        itemView.setOnClickListener { onItemClickListener.invoke(this.url) }

        avatarImageView.run {
            val avatarUrl = articleAuthor?.avatarUrl
            // On a null or empty URL, the clear call cancels any Glide request still pending for
            // this recycled view, so an earlier load cannot replace the placeholder. Visibility is
            // changed only in the else branch.
            if (avatarUrl.isNullOrEmpty()) {
                Glide.with(context).clear(this)
                setImageResource(R.drawable.ic_profile_placeholder)
            } else {
                showView()

                Glide
                    .with(context)
                    .load(avatarUrl)
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(this)
            }
        }

        previewImageView.run {
            // The preview works the same way as the avatar: an empty URL clears any pending
            // request and shows the large placeholder.
            if (imageUrl.isNotEmpty()) {
                Glide
                    .with(context)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_feed_large_placeholder)
                    .into(previewImageView)
            } else {
                Glide.with(context).clear(this)
                setImageResource(R.drawable.ic_feed_large_placeholder)
            }
        }

        socialBarLayout.run {
            // In compact mode the bar is just hidden. Otherwise reset runs before setResource on
            // every bind, and the comments callback captures this item's url; it does nothing when
            // no listener was passed.
            if (isCompactModeEnabled) {
                hideView()
            } else {
                reset()
                setResource(item)
                this.onCommentsClickListener = {
                    onCommentsClickListener?.invoke(item.url)
                }
            }
        }
    }

    open fun bindTitle(item: Resource) {
        // The title is formatted first, and the styles are then applied in place to the resulting
        // spannable.
        titleTextView.text =
            TextFormatter.format(item.title).toSpannable().apply {
                StyledTextHelper.applyStyles(context, this)
            }
    }
}
