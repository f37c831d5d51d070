/*
 * Maps category-tagged top sources between stored entities and domain models, using each record's
 * source for conversion and a registered converter for expansion.
 */
package app.mapping

import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.TopSourceCategory
import com.bravebex.evry.model.data.source.TopSourceWithCategory
import com.bravebex.evry.model.local.entity.TopSourceWithCategoryEntity
import com.bravebex.evry.model.mappers.MapperRegistry
import com.bravebex.evry.model.mappers.MappingException

fun TopSourceWithCategoryEntity.toSource(): Source {
    return source.toSource()
}

/**
 * Uses converters keyed by TopSourceCategory, or by the runtime class if that key is absent, with
 * target List. The cast is unchecked, and a miss throws MappingException.
 */
fun TopSourceCategory.toTopSourceWithCategoryEntities(): List<TopSourceWithCategoryEntity> =
    (MapperRegistry.converters[TopSourceCategory::class.java] ?: MapperRegistry.converters[this::class.java])
        ?.get(List::class.java)
        ?.let { it.convert(this) as List<TopSourceWithCategoryEntity> }
        ?: throw MappingException("No mapping found for ${TopSourceCategory::class.java} to ${List::class.java}")

/**
 * Keeps each entity's category and converts its source; an empty list gives an empty list.
 */
fun List<TopSourceWithCategoryEntity>.toTopSourcesWithCategory(): List<TopSourceWithCategory> {
    return map {
        TopSourceWithCategory(
            category = it.category,
            source = it.source.toSource(),
        )
    }
}
