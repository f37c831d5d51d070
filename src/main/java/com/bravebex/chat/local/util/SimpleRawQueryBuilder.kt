/*
 * Builds a Room raw query by appending SQL fragments, each padded with spaces, while collecting
 * their bind arguments in order; build() adds a closing semicolon and wraps both in a
 * SimpleSQLiteQuery.
 */
package com.bravebex.chat.local.util

import androidx.sqlite.db.SimpleSQLiteQuery

class SimpleRawQueryBuilder(private var sql: String) {
    private val args = ArrayList<Any>()
    /**
     * Arguments are added in call order, so they must match the order of the placeholders in the
     * appended fragments.
     */
    fun append(sqlPartRaw: String, vararg args: Any) = apply {
        this.sql += " $sqlPartRaw "
        this.args.addAll(args)
    }

    fun build(): SimpleSQLiteQuery {
        sql += ";"
        return SimpleSQLiteQuery(sql, args.toTypedArray())
    }

    override fun toString(): String {
        return "sql = '$sql',\nargs = ${ this.args.joinToString { "`$it`" } }"
    }
}
