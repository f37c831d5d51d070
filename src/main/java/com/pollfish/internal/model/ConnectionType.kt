/*
 * Network connection kinds, each carrying a string value.
 */
package com.pollfish.internal.model

enum class ConnectionType(val value: String) {
    CELLULAR_DATA("3G"),
    WIFI("WIFI"),
    NONE("NONE"),
    UNKNOWN("unknown")
}
