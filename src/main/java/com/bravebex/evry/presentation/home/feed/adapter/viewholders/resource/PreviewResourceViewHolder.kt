/*
 * Row holder for layouts that always include a preview card. Unlike
 * OptionalPreviewResourceViewHolder, previewCardView is typed non-null and found with !!, so
 * building the holder throws if the card is absent. The URL text stays optional through an as?
 * cast, and the other views are required.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bravebex.evry.ViewIds
import com.bravebex.evry.components.simplesocialbar.BaseSocialbarLayout
import app.feed.Resource

internal class PreviewResourceViewHolder(
    itemView: View,
    preloadImageSize: Pair<Int, Int>
) : BaseFeedResourceViewHolder<Resource>(itemView, preloadImageSize) {
    override val titleView: TextView = itemView.findViewById(ViewIds.titleTextView)!!
    override val urlView: TextView? = itemView.findViewById<View>(ViewIds.urlTextView) as? TextView
    override val resourceNameView: TextView = itemView.findViewById(ViewIds.resourceNameTextView)!!
    override val previewImageView: ImageView = itemView.findViewById(ViewIds.previewImageView)!!
    override val previewCardView: CardView = itemView.findViewById(ViewIds.previewCardView)!!
    override val socialBar: BaseSocialbarLayout<*> = itemView.findViewById(ViewIds.socialBarLayout)!!
}
