/*
 * Logging contract keyed by a tag, with one method per level plus forms that take a throwable
 * alone or with a message.
 */
package com.bravebex.infrastructure

interface LogWriter {
    fun warn(tag: String, message: String)

    fun logThrowable(tag: String, tr: Throwable)

    fun verbose(tag: String, message: String)

    fun debug(tag: String, message: String)

    fun error(tag: String, message: String)

    fun debugWithThrowable(tag: String, message: String, tr: Throwable)

    fun errorWithThrowable(tag: String, message: String, tr: Throwable)
}
