package app.mapping

import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.local.entity.SourceEntity
import com.bravebex.evry.model.mappers.MapperRegistry
import com.bravebex.evry.model.mappers.MappingException

fun SourceEntity.toSource(): Source {
    // The stored type string picks the target class, and the registry is keyed first by
    // SourceEntity and then by that class. Throws MappingException when either lookup finds
    // nothing.
    val sourceClass = SourceType.findByKey(type).sourceClass
    return MapperRegistry.converters[SourceEntity::class.java]
        ?.get(sourceClass)
        ?.let { it.convert(this) as Source }
        ?: throw MappingException("No mapping found for ${SourceEntity::class.java} to $sourceClass")
}

/**
 * Throws MappingException when no converter to SourceEntity is registered for either key.
 */
fun Source.toSourceEntity(): SourceEntity {
    // Converters registered for the runtime class are used only when none exist for Source itself
    return (MapperRegistry.converters[Source::class.java] ?: MapperRegistry.converters[this::class.java])
        ?.get(SourceEntity::class.java)
        ?.let { it.convert(this) as SourceEntity }
        ?: throw MappingException("No mapping found for ${Source::class.java} to ${SourceEntity::class.java}")
}

/**
 * The two conversions above, for the mappers that call them through this name.
 */
object SourceEntityMapper {
    fun toSource(entity: SourceEntity): Source = entity.toSource()

    fun toSourceEntity(source: Source): SourceEntity = source.toSourceEntity()
}
