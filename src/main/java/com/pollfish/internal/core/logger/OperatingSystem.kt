/*
 * Immutable value pairing an operating system name with its version string.
 */
package com.pollfish.internal.core.logger

internal data class OperatingSystem(
    val name: String,
    val version: String
)
