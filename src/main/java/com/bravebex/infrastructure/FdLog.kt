/*
 * Serves as the shared logging entry point. Each tagged call passes its tag through a replaceable
 * tag mapping and then forwards to the current writer. setEnabled swaps that writer between the
 * Android writer and the no-op writer, and the change applies to later calls.
 */
package com.bravebex.infrastructure

object FdLog {
    private var logger: LogWriter = AndroidLogger
    private var tagReader: (String) -> String = { it }

    fun debug(tag: String, message: String) {
        logger.debug(tagReader(tag), message)
    }

    fun debugWithThrowable(tag: String, message: String, tr: Throwable) {
        logger.debugWithThrowable(tagReader(tag), message, tr)
    }

    fun error(tag: String, message: String) {
        logger.error(tagReader(tag), message)
    }

    fun errorWithThrowable(tag: String, message: String, tr: Throwable) {
        logger.errorWithThrowable(tagReader(tag), message, tr)
    }

    fun logThrowable(tag: String, tr: Throwable) {
        logger.logThrowable(tagReader(tag), tr)
    }

    fun reportThrowable(tr: Throwable) {
        // Uses a fixed tag that skips the tag mapping.
        logger.logThrowable("BRAVEBEX", tr)
    }

    fun isEnabled(): Boolean {
        // Enabled means the writer is not the no-op writer. Disabled logging still emits errors
        // and throwables, because the no-op writer keeps those.
        return logger != NoOpLogger
    }

    fun setEnabled(isAvailable: Boolean) {
        logger = if (isAvailable) AndroidLogger else NoOpLogger
    }

    fun setTagReader(value: ((String) -> String)?) {
        // Passing null restores the identity mapping.
        tagReader = value ?: { it }
    }

    fun verbose(tag: String, message: String) {
        logger.verbose(tagReader(tag), message)
    }

    fun warn(tag: String, message: String) {
        logger.warn(tagReader(tag), message)
    }
}
