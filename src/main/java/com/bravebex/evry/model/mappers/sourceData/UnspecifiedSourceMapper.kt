/*
 * Converts an UnspecifiedSource to and from SourceEntity using only the shared columns. Unlike the
 * typed mappers, it copies type from the value in both directions.
 */
package com.bravebex.evry.model.mappers.sourceData

import com.bravebex.evry.model.data.source.UnspecifiedSource
import com.bravebex.evry.model.local.entity.SourceEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class UnspecifiedSourceMapper : BidirectionalMapper<UnspecifiedSource, SourceEntity> {

    /**
     * Type-specific columns keep SourceEntity's defaults.
     */
    override fun toEntity(value: UnspecifiedSource): SourceEntity {
        return SourceEntity(
                id = value.id,
                iconUrl = value.iconUrl,
                tallIconUrl = value.tallIconUrl,
                title = value.title,
                type = value.type,
                domainId = value.domainId,
                isNotSafe = value.isNotSafe
        )
    }

    /**
     * Never throws. Any type-specific columns on the entity are dropped, so a crawler row read
     * here keeps its type key but loses its crawler fields.
     */
    override fun toSource(value: SourceEntity): UnspecifiedSource {
        return UnspecifiedSource(
                id = value.id,
                iconUrl = value.iconUrl,
                tallIconUrl = value.tallIconUrl,
                title = value.title,
                type = value.type,
                domainId = value.domainId,
                isNotSafe = value.isNotSafe
        )
    }
}
