/*
 * Helpers the DAO impls build on. runQuery hands work to Room's coroutine executor without opening
 * a transaction. write and insert run one statement inside runInTransaction. read maps each cursor
 * row. The Cursor accessors turn NULL columns into Kotlin nulls and throw for a column the result
 * lacks.
 */
package com.bravebex.chat.local.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable

/**
 * The statements the chat DAO impls run: every value is bound as a parameter.
 */
internal suspend fun <T> RoomDatabase.runQuery(block: () -> T): T =
    CoroutinesRoom.execute(this, false, Callable { block() })

internal fun RoomDatabase.write(sql: String, vararg args: Any?): Int =
    runInTransaction(Callable { compileStatement(sql).also { SimpleSQLiteQuery.bind(it, args) }.executeUpdateDelete() })

internal fun RoomDatabase.insert(sql: String, vararg args: Any?): Long =
    runInTransaction(Callable { compileStatement(sql).also { SimpleSQLiteQuery.bind(it, args) }.executeInsert() })

/**
 * use closes the cursor. generateSequence stops at the first null, so a row mapper that returns
 * null ends the list at that row.
 */
internal fun <T> RoomDatabase.read(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> =
    query(SimpleSQLiteQuery(sql, args)).use { cursor -> generateSequence { if (cursor.moveToNext()) row(cursor) else null }.toList() }

internal fun Cursor.string(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.long(column: String): Long? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

internal fun Cursor.int(column: String): Int? = long(column)?.toInt()

/**
 * Any non-zero stored value reads as true: 1 or 2 give true, 0 gives false and NULL gives null.
 */
internal fun Cursor.flag(column: String): Boolean? = long(column)?.let { it != 0L }
