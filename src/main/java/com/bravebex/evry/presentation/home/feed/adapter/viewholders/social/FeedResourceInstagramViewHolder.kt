/*
 * Feed list item holder for Instagram resources. It finds its child views in the item layout the
 * first time each is used. It binds a title that joins the article author and the resource title
 * into one formatted string. The overridden views serve BaseSocialFeedResourceHolder, while
 * resourceNameTextView and previewCardView are reachable only through this subclass.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.social

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bravebex.evry.components.simplesocialbar.SimpleSocialbarLayout
import com.bravebex.evry.utils.SocialTextFormatter
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.mobile.R
import kotlin.LazyThreadSafetyMode
import app.feed.Resource

class FeedResourceInstagramViewHolder(itemView: View, forContent: Boolean) : BaseSocialFeedResourceHolder(itemView, forContent) {
    /**
     * Each view is looked up on first access and then cached. NONE mode skips locking, so these
     * must be read from one thread only, and !! throws NullPointerException at that first read if
     * the layout lacks the id.
     */
    override val iconImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<ImageView>(R.id.iconImageView)!!}
    override val authorTextView: TextView by lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<TextView>(R.id.authorTextView)!!}
    override val titleTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {itemView.findViewById<TextView>(R.id.titleTextView)!!}
    val resourceNameTextView: TextView by lazy(LazyThreadSafetyMode.NONE) {itemView.findViewById<TextView>(R.id.resourceNameTextView)!!}
    override val previewImageView: ImageView by lazy(LazyThreadSafetyMode.NONE) {itemView.findViewById<ImageView>(R.id.previewImageView)!!}
    val previewCardView: CardView by lazy(LazyThreadSafetyMode.NONE) {itemView.findViewById<CardView>(R.id.previewCardView)!!}
    override val socialBarLayout: SimpleSocialbarLayout by lazy(LazyThreadSafetyMode.NONE) {itemView.findViewById<SimpleSocialbarLayout>(R.id.socialBarLayout)!!}

    override fun bindTitle(item: Resource) {
        val authorName = item.articleAuthor?.name

        // Author name (if present) is prefixed to the title
        val segments = buildList {
            // A null or empty author gives only the title segment, while an author "abc" becomes
            // the segment "abc " so it stays spaced from the title.
            if (!authorName.isNullOrEmpty()) {
                add(SocialTextFormatter.AuthorSegment("$authorName "))
            }
            add(SocialTextFormatter.TitleSegment(item.title))
        }
        val styledTitle = SocialTextFormatter.format(itemView.context, segments)
        StyledTextHelper.applyStyle(
            context = context,
            text = styledTitle
        )
        titleTextView.text = styledTitle
    }
}
