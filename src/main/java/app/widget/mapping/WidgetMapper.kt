/*
 * Converts feed decks to stored widget entities and back. On writing, it stores the type key and,
 * depending on the concrete subtype, either the mapped source or the page URL, leaving the other
 * null. On reading, it picks the subtype from the stored key. A failed conversion or an unknown
 * key falls back to an unspecified widget, so one bad row does not abort the read.
 */
package app.widget.mapping

import app.mapping.SourceEntityMapper
import com.bravebex.evry.interactions.social.widgets.WidgetType
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.WidgetUnspecified
import com.bravebex.evry.model.local.entity.WidgetEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper
import com.bravebex.infrastructure.FdLog

class WidgetMapper : BidirectionalMapper<FeedDeck, WidgetEntity> {
    /**
     * Arguments are passed by position, so their order must match the entity constructor. A
     * WidgetFeed fills only the source, a WidgetPage fills only the url, and any other deck leaves
     * both null.
     */
    override fun toEntity(value: FeedDeck): WidgetEntity = WidgetEntity(
            value.id,
            value.title,
            value.isFollowed,
            value.isDiscussable,
            WidgetType.fromValue(value).key,
            (value as? WidgetFeed)?.source?.let(SourceEntityMapper::toSourceEntity),
            (value as? WidgetPage)?.url
    )

    override fun toModel(value: WidgetEntity): FeedDeck {
        var result: FeedDeck? = null
        try {
            // A key that matches neither branch leaves result null, which triggers the fallback
            // below.
            when (value.type) {
                WidgetType.PAGE.key -> {
                    // url!! throws when a page row has no URL. The catch turns that into the
                    // unspecified fallback.
                    result = WidgetPage(
                            value.title,
                            value.isHidden,
                            value.id,
                            value.isSystem,
                            value.url!!
                    )
                }
                WidgetType.FEED.key -> {
                    // source!! throws for a feed row with no stored source, and that case also
                    // ends in the fallback.
                    result = WidgetFeed(
                            value.title,
                            value.isHidden,
                            value.id,
                            value.isSystem,
                            SourceEntityMapper.toSource(value.source!!)
                    )
                }
            }
        } catch (e: Exception) {
            // Logs and swallows the error, so result stays null and the fallback runs.
            FdLog.errorWithThrowable("WidgetMapper", "mapTo", e)
        }
        // Unknown types or broken entities fall back to an unspecified widget
        if (result == null) {
            result = WidgetUnspecified(
                    value.title,
                    value.isHidden,
                    value.id,
                    value.isSystem
            )
        }
        return result
    }
}
