/*
 * Immutable value that wraps a single stack trace string.
 */
package com.pollfish.internal.core.logger

internal data class ExceptionValue(
    val stacktrace: String
)
