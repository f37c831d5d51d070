package com.bravebex.evry.model.mappers

/**
 * Converts between domain type T and stored form S, both directions.
 */
interface BidirectionalMapper<T, S> {

    fun toEntity(value: T): S

    fun toDomain(value: S): T = toModel(value)

    // The same conversion under the names the implementations give it; each overrides one of the three.
    fun toModel(value: S): T = toSource(value)

    fun toSource(value: S): T = toDomain(value)
}
