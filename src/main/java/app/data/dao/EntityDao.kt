/*
 * Generic writes that every DAO here inherits; Room generates them for each entity type.
 */
package app.data.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface EntityDao<T> {
    /**
     * REPLACE deletes any conflicting row and inserts the new one; the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEntity(entity: T): Long

    /**
     * Delete and update match rows by primary key and change nothing when no row matches.
     */
    @Delete
    fun deleteEntity(entity: T)

    @Update
    fun updateEntity(entity: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllEntities(entities: List<T>)
}
