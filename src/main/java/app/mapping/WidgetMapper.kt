/*
 * Converts between WidgetEntity and Widget, an import alias for FeedDeck, through converters
 * looked up in MapperRegistry.
 */
package app.mapping

import com.bravebex.evry.model.data.FeedDeck as Widget
import com.bravebex.evry.model.local.entity.WidgetEntity
import com.bravebex.evry.model.mappers.MapperRegistry
import com.bravebex.evry.model.mappers.MappingException

/**
 * The runtime-class map is tried only when the WidgetEntity key is absent, not when that map lacks
 * a Widget converter; either miss throws MappingException.
 */
fun WidgetEntity.toWidget(): Widget =
    (MapperRegistry.converters[WidgetEntity::class.java] ?: MapperRegistry.converters[this::class.java])
        ?.get(Widget::class.java)
        ?.let { it.convert(this) as Widget }
        ?: throw MappingException("No mapping found for ${WidgetEntity::class.java} to ${Widget::class.java}")

fun Widget.toWidgetEntity(): WidgetEntity =
    (MapperRegistry.converters[Widget::class.java] ?: MapperRegistry.converters[this::class.java])
        ?.get(WidgetEntity::class.java)
        ?.let { it.convert(this) as WidgetEntity }
        ?: throw MappingException("No mapping found for ${Widget::class.java} to ${WidgetEntity::class.java}")
