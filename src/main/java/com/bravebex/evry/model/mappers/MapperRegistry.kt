/*
 * Shared table of converters, looked up by one class, then another.
 */
package com.bravebex.evry.model.mappers

import java.util.HashMap

object MapperRegistry {
    val converters = HashMap<Class<*>, HashMap<Class<*>, Converter>>()

    interface Converter {
        fun convert(value: Any): Any
    }
}
