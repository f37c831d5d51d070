/*
 * Supplies the base holder's views by looking them up by id in the inflated card. The title, date,
 * preview image and social bar lookups use !!, so the layout must contain them or construction
 * throws. The URL, summary and tickets views are optional through as?.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.resource.ai

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bravebex.evry.ViewIds
import com.bravebex.evry.ai.proconsultant.investinstruments.layout.TicketsLayout
import com.bravebex.evry.components.ExpandableTextView
import com.bravebex.evry.components.simplesocialbar.BaseSocialbarLayout

class ForYouFeedResourceViewHolder(
    itemView: View,
    preloadImageSize: Pair<Int, Int>
) : BaseForYouFeedResourceViewHolder(itemView, preloadImageSize) {

    override val titleTextView: TextView = itemView.findViewById<TextView>(ViewIds.titleTextView)!!

    override val urlTextView = itemView.findViewById<View>(ViewIds.urlTextView) as? TextView

    override val dateTextView: TextView = itemView.findViewById<TextView>(ViewIds.resourceNameTextView)!!

    override val previewImageView: ImageView = itemView.findViewById<ImageView>(ViewIds.previewImageView)!!
    /**
     * This hard cast throws at construction unless the layout has a CardView with this id.
     */
    private val previewCardView = itemView.findViewById<View>(ViewIds.previewCardView)
            as CardView

    override val socialBar: BaseSocialbarLayout<*> = itemView.findViewById<BaseSocialbarLayout<*>>(ViewIds.socialBarLayout)!!

    /**
     * If the summary view is missing or of another type, this is null, and bind neither shows nor
     * hides anything for it.
     */
    override val summaryTextView =
        itemView.findViewById<View>(ViewIds.summaryTextView) as? ExpandableTextView

    override val ticketsLayout =
        itemView.findViewById<View>(ViewIds.stockTicketsLayout) as? TicketsLayout
}
