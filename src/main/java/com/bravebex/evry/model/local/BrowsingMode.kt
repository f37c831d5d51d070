/*
 * Integer codes for normal and private browsing, kept through shrinking by @Keep.
 */
package com.bravebex.evry.model.local

import androidx.annotation.Keep

@Keep
object BrowsingMode {
    const val NORMAL = 0
    const val PRIVATE = 1
}
