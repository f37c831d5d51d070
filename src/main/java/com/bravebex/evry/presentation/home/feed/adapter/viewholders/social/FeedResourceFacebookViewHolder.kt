/*
 * A concrete social holder that finds each view of its layout by id on first access and caches it.
 * The !! makes the first access throw if the inflated layout lacks that id. The avatar stays
 * mapped to the icon view, the same as the base class default.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.social

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarLayout
import com.bravebex.mobile.R

class FeedResourceFacebookViewHolder(
    itemView: View,
    isCompactModeEnabled: Boolean
) : BaseSocialFeedResourceHolder(itemView, isCompactModeEnabled) {
    /**
     * Lookups are lazy, without locking, so they must run on one thread.
     */
    override val iconImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById<ImageView>(R.id.iconImageView)!!
    }
    override val authorTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById<TextView>(R.id.authorTextView)!!
    }
    override val titleTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById<TextView>(R.id.titleTextView)!!
    }
    private val resourceNameTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById<TextView>(R.id.resourceNameTextView)!!
    }
    override val previewImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById<ImageView>(R.id.previewImageView)!!
    }
    private val previewCardView: CardView by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById<CardView>(R.id.previewCardView)!!
    }
    override val socialBarLayout: SimpleSocialbarLayout by lazy(LazyThreadSafetyMode.NONE) {
        itemView.findViewById<SimpleSocialbarLayout>(R.id.socialBarLayout)!!
    }
    /**
     * This repeats the base getter, so avatar loads go into the icon view.
     */
    override val avatarImageView: ImageView
        get() = iconImageView
}
