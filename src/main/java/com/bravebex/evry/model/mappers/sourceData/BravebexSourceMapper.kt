package com.bravebex.evry.model.mappers.sourceData

import com.bravebex.evry.model.data.source.BravebexSource
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.local.entity.SourceEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper

class BravebexSourceMapper : BidirectionalMapper<BravebexSource, SourceEntity> {

    override fun toEntity(value: BravebexSource): SourceEntity {
        // Sets only the shared columns and the two endpoint fields. The other columns keep
        // SourceEntity's defaults, and type is fixed to BRAVEBEX's key.
        return SourceEntity(
                id = value.id,
                iconUrl = value.iconUrl,
                tallIconUrl = value.tallIconUrl,
                title = value.title,
                type = SourceType.BRAVEBEX.key,
                domainId = value.domainId,
                isNotSafe = value.isNotSafe,
                endpointUrl = value.endpointUrl,
                endpointQuery = value.endpointQuery
        )
    }

    /**
     * Throws IllegalArgumentException when endpointUrl or endpointQuery is null. The type is
     * always BRAVEBEX's key, not read from the entity.
     */
    override fun toSource(value: SourceEntity): BravebexSource {
        return BravebexSource(
                id = value.id,
                iconUrl = value.iconUrl,
                tallIconUrl = value.tallIconUrl,
                title = value.title,
                type = SourceType.BRAVEBEX.key,
                domainId = value.domainId,
                isNotSafe = value.isNotSafe,
                endpointUrl = value.endpointUrl
                        ?: throw IllegalArgumentException("${BravebexSource::endpointUrl} can't be null"),
                endpointQuery = value.endpointQuery
                        ?: throw IllegalArgumentException("${BravebexSource::endpointQuery} can't be null")
        )
    }
}
