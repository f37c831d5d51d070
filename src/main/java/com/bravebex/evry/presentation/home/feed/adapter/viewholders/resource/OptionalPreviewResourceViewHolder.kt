/*
 * Row holder for layouts that may leave out the URL text and the preview card. Both are looked up
 * as plain Views and cast with as?, so a missing id or a view of another type gives null. The
 * title, resource name, preview image and social bar are required, and a missing one throws when
 * the holder is built.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bravebex.evry.ViewIds
import com.bravebex.evry.components.simplesocialbar.BaseSocialbarLayout
import app.feed.Resource

internal class OptionalPreviewResourceViewHolder(
    itemView: View,
    preloadImageSize: Pair<Int, Int>
) : BaseFeedResourceViewHolder<Resource>(itemView, preloadImageSize) {
    override val titleView: TextView = itemView.findViewById(ViewIds.titleTextView)!!
    override val urlView: TextView? = itemView.findViewById<View>(ViewIds.urlTextView) as? TextView
    override val resourceNameView: TextView = itemView.findViewById(ViewIds.resourceNameTextView)!!
    override val previewImageView: ImageView = itemView.findViewById(ViewIds.previewImageView)!!
    override val previewCardView: CardView? = itemView.findViewById<View>(ViewIds.previewCardView) as? CardView
    override val socialBar: BaseSocialbarLayout<*> = itemView.findViewById(ViewIds.socialBarLayout)!!
}
