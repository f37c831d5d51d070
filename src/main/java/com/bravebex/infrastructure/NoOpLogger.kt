/*
 * Drops warning, verbose and debug output but still writes errors and throwables to Android's Log.
 * Because of this, turning logging off in FdLog still leaves failures visible.
 */
package com.bravebex.infrastructure

import android.util.Log

object NoOpLogger : LogWriter {
    override fun warn(tag: String, message: String) {
        //no op
    }

    override fun logThrowable(tag: String, tr: Throwable) {
        // A missing throwable message becomes an empty string.
        Log.e(tag, tr.message ?: "", tr)
        tr.printStackTrace()
    }

    override fun verbose(tag: String, message: String) {
        //no op
    }

    override fun debug(tag: String, message: String) {
        //no op
    }

    override fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun debugWithThrowable(tag: String, message: String, tr: Throwable) {
        //no op
    }

    override fun errorWithThrowable(tag: String, message: String, tr: Throwable) {
        Log.e(tag, message, tr)
        tr.printStackTrace()
    }
}
