/*
 * Immutable value grouping device name, model, manufacturer, architecture, orientation and a
 * simulator flag.
 */
package com.pollfish.internal.core.logger

internal data class Device(
    val name: String,
    val model: String,
    val manufacturer: String,
    val arch: String,
    val orientation: String,
    val simulator: Boolean
)
