/*
 * Fills a recycled feed row with a Resource, looking up each child view by id the first time it is
 * read and keeping it. The base holder does the shared binding in initLayout. This class then
 * shows the article author's name in resourceNameTextView.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.social

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarLayout
import com.bravebex.mobile.R
import app.feed.Resource

class FeedResourceYoutubeViewHolder(itemView: View, showAvatar: Boolean) :
    BaseSocialFeedResourceHolder(itemView, showAvatar) {

    /**
     * Each view is found on first read and then kept. LazyThreadSafetyMode.NONE skips locking, so
     * these must be read from one thread only. The !! throws a NullPointerException on first use
     * if the layout lacks the id.
     */
    override val iconImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById(R.id.iconImageView)!!
    }
    override val authorTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById(R.id.authorTextView)!!
    }
    override val titleTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById(R.id.titleTextView)!!
    }
    private val resourceNameTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById(R.id.resourceNameTextView)!!
    }
    override val previewImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById(R.id.previewImageView)!!
    }
    private val previewCardView: CardView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById(R.id.previewCardView)!!
    }
    override val socialBarLayout: SimpleSocialbarLayout by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById(R.id.socialBarLayout)!!
    }
    private val videoDurationTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById(R.id.videoDurationTextView)!!
    }

    override fun initLayout(
        item: Resource,
        onItemClickListener: (url: String) -> Unit,
        onCommentsClickListener: ((url: String) -> Unit)?
    ) {
        // The base binding runs first, and the author-name handling below is added after it.
        super.initLayout(item, onItemClickListener, onCommentsClickListener)
        // A null or empty name leaves the text view empty, so nothing from an earlier item
        // remains.
        resourceNameTextView.text = null
        item.articleAuthor?.name?.let {
            if (it.isNotEmpty()) {
                resourceNameTextView.text = it
            }
        }
    }
}
