/*
 * Feed list item holder for Twitter resources that only finds its child views in the item layout
 * and hands them to BaseSocialFeedResourceHolder, adding no binding code of its own.
 * resourceNameTextView and previewCardView are not overrides, so only callers holding this
 * subclass can reach them.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.social

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarLayout
import com.bravebex.mobile.R
import kotlin.LazyThreadSafetyMode

class FeedResourceTwitterViewHolder(itemView: View, forContent: Boolean) : BaseSocialFeedResourceHolder(itemView, forContent) {
    /**
     * Each lookup runs once on first read, without synchronization, and !! throws
     * NullPointerException there if the id is missing from the inflated layout.
     */
    override val iconImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<ImageView>(R.id.iconImageView)!!}
    override val authorTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {itemView.findViewById<TextView>(R.id.authorTextView)!!}
    override val titleTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {itemView.findViewById<TextView>(R.id.titleTextView)!!}
    val resourceNameTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<TextView>(R.id.resourceNameTextView)!!}
    override val previewImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<ImageView>(R.id.previewImageView)!!}
    val previewCardView: CardView by lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<CardView>(R.id.previewCardView)!!}
    override val socialBarLayout: SimpleSocialbarLayout by lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<SimpleSocialbarLayout>(R.id.socialBarLayout)!!}
}
