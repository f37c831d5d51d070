/*
 * Converts an RssSource to and from SourceEntity, storing rssUrl next to the shared columns and
 * fixing type to RSS's key in both directions.
 */
package com.bravebex.evry.model.mappers.sourceData

import com.bravebex.evry.model.data.source.RssSource
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.local.entity.SourceEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class RssSourceMapper : BidirectionalMapper<RssSource, SourceEntity> {

    /**
     * Only the shared columns and rssUrl are set, and the other SourceEntity columns keep their
     * defaults.
     */
    override fun toEntity(value: RssSource): SourceEntity {
        return SourceEntity(
                id = value.id,
                iconUrl = value.iconUrl,
                tallIconUrl = value.tallIconUrl,
                title = value.title,
                type = SourceType.RSS.key,
                domainId = value.domainId,
                isNotSafe = value.isNotSafe,
                rssUrl = value.rssUrl
        )
    }

    /**
     * Throws IllegalArgumentException when rssUrl is null, such as on a row whose rssUrl was never
     * set. Type comes from RSS's key, not from the entity.
     */
    override fun toSource(value: SourceEntity): RssSource {
        return RssSource(
                id = value.id,
                iconUrl = value.iconUrl,
                tallIconUrl = value.tallIconUrl,
                title = value.title,
                type = SourceType.RSS.key,
                domainId = value.domainId,
                isNotSafe = value.isNotSafe,
                rssUrl = value.rssUrl
                        ?: throw IllegalArgumentException("${RssSource::rssUrl} can't be null")
        )
    }
}
