package com.bravebex.evry.model.local.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One top source under one category. The same source may appear in several categories, so the
 * row is keyed by its own generated id.
 */
@Entity(tableName = "TopSourceCategory")
data class TopSourceWithCategoryEntity(
    val category: String,
    @Embedded(prefix = "source_")
    val source: SourceEntity
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
