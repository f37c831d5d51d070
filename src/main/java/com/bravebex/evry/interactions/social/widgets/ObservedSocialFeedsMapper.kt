/*
 * Flattens the social sections of every WidgetPage in the input into one list, keeping input
 * order. Other decks are dropped, and an empty input yields an empty list.
 */
package com.bravebex.evry.interactions.social.widgets

import app.feed.SocialSection
import app.feed.findSocialSections
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetPage

object ObservedSocialFeedsMapper : (List<FeedDeck>) -> List<SocialSection> {
    override fun invoke(widgets: List<FeedDeck>): List<SocialSection> =
        widgets
            .filterIsInstance<WidgetPage>()
            .map { widget ->
                widget.findSocialSections()
            }
            .flatten()
}
