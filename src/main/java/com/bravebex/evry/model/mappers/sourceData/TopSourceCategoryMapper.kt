/*
 * Converts one TopSourceCategory to and from a list of rows, each pairing the category name with
 * one source entity. SourceEntityMapper converts each source.
 */
package com.bravebex.evry.model.mappers.sourceData

import com.bravebex.evry.model.data.source.TopSourceCategory
import com.bravebex.evry.model.local.entity.TopSourceWithCategoryEntity
import com.bravebex.evry.model.mappers.BidirectionalMapper
import app.mapping.SourceEntityMapper

class TopSourceCategoryMapper : BidirectionalMapper<TopSourceCategory, List<TopSourceWithCategoryEntity>> {
    /**
     * The category is read from the first row only, and an empty list gives "" with no sources.
     * Sources keep the row order.
     */
    override fun toSource(x: List<TopSourceWithCategoryEntity>): TopSourceCategory {
        return TopSourceCategory(
                category = x.getOrNull(0)?.category ?: "",
                sources = x.map { SourceEntityMapper.toSource(it.source) }
        )
    }

    /**
     * Emits one row per source, each repeating the category. A category with no sources gives an
     * empty list.
     */
    override fun toEntity(value: TopSourceCategory): List<TopSourceWithCategoryEntity> {
        return value.sources.map {
            TopSourceWithCategoryEntity(value.category, SourceEntityMapper.toSourceEntity(it))
        }
    }
}
