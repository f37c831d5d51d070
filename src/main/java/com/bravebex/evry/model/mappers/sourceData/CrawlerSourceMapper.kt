/*
 * Converts a CrawlerSource to and from the shared SourceEntity row, adding the six crawler columns
 * to the columns every source kind shares. Both directions set type to CRAWLER's key, so a round
 * trip keeps every crawler field as long as config and crawlingMode hold values.
 */
package com.bravebex.evry.model.mappers.sourceData

import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.local.entity.SourceEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class CrawlerSourceMapper : BidirectionalMapper<CrawlerSource, SourceEntity> {

    /**
     * Any other SourceEntity columns keep their defaults. Type is fixed to CRAWLER's key, whatever
     * value.type holds.
     */
    override fun toEntity(value: CrawlerSource): SourceEntity {
        return SourceEntity(
                id = value.id,
                iconUrl = value.iconUrl,
                tallIconUrl = value.tallIconUrl,
                title = value.title,
                type = SourceType.CRAWLER.key,
                domainId = value.domainId,
                isNotSafe = value.isNotSafe,
                crawlingUrl = value.crawlingUrl,
                config = value.config,
                crawlingMode = value.crawlingMode,
                requiresAuth = value.requiresAuth,
                status = value.status,
                owner = value.owner
        )
    }

    /**
     * Throws IllegalArgumentException when config or crawlingMode is null. crawlingUrl,
     * requiresAuth, status and owner are copied as they are. The entity's type column is ignored,
     * so a row of another type still maps to a CrawlerSource.
     */
    override fun toSource(value: SourceEntity): CrawlerSource {
        return CrawlerSource(
                id = value.id,
                iconUrl = value.iconUrl,
                tallIconUrl = value.tallIconUrl,
                title = value.title,
                type = SourceType.CRAWLER.key,
                domainId = value.domainId,
                isNotSafe = value.isNotSafe,
                crawlingUrl = value.crawlingUrl,
                config = value.config ?: throw IllegalArgumentException("${CrawlerSource::config} can't be null"),
                requiresAuth = value.requiresAuth,
                crawlingMode = value.crawlingMode
                        ?: throw IllegalArgumentException("${CrawlerSource::crawlingMode} can't be null"),
                status = value.status,
                owner = value.owner
        )
    }
}
