/*
 * Maps integer codes to asset types; byValue turns any unmatched code into UNKNOWN.
 */
package com.pollfish.internal.model

internal enum class AssetType(val value: Int) {
    IMAGE(1),
    WEB_ASSET(0),
    UNKNOWN(2);

    companion object {
        fun byValue(value: Int) = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
