package com.bravebex.evry.model.mappers

/**
 * Converts between domain type T and stored form S, both directions.
 */
interface BidirectionalMapper<T, S> {

    fun toEntity(value: T): S

    fun toDomain(value: S): T
}
