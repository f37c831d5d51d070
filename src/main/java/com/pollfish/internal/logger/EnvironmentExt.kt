/*
 * Supplies the logging environment, fixed to DEVELOPMENT for every caller.
 */
package com.pollfish.internal.logger

import com.pollfish.internal.core.logger.Environment

internal fun Environment.Companion.current(): Environment {
    return Environment.DEVELOPMENT
}
