/*
 * One logging method per severity, each taking a message and an optional Result.Error that
 * defaults to null.
 */
package com.pollfish.internal.core.logger

import com.pollfish.internal.core.Result

internal interface PollfishLogger {

    fun debug(message: String, e: Result.Error? = null)

    fun info(message: String, e: Result.Error? = null)

    fun error(message: String, e: Result.Error? = null)

    fun warning(message: String, e: Result.Error? = null)

    fun fatal(message: String, e: Result.Error? = null)
}
