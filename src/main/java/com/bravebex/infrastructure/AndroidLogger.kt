/*
 * Forwards each log call to Android's Log at the matching priority. The variants that take a
 * throwable also print its stack trace to standard error, so each such failure is reported twice.
 */
package com.bravebex.infrastructure

import android.util.Log

object AndroidLogger : LogWriter {
    override fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun logThrowable(tag: String, tr: Throwable) {
        // A throwable with no message is logged with an empty message instead of null.
        Log.e(tag, tr.message ?: "", tr)
        tr.printStackTrace()
    }

    override fun verbose(tag: String, message: String) {
        Log.v(tag, message)
    }

    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun debugWithThrowable(tag: String, message: String, tr: Throwable) {
        Log.d(tag, message, tr)
        tr.printStackTrace()
    }

    override fun errorWithThrowable(tag: String, message: String, tr: Throwable) {
        Log.e(tag, message, tr)
        tr.printStackTrace()
    }
}
