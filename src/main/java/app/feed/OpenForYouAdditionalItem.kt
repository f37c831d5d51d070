/*
 * Feed entry whose type defaults to ShowForYouAdditional, carrying a ConstraintSetState as its
 * active set.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState

data class OpenForYouAdditionalItem(
    override val feedType: FeedType = FeedType.ShowForYouAdditional,
    val activeSet: ConstraintSetState
) : FeedItem
