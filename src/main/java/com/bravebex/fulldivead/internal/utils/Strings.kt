package com.bravebex.fulldivead.internal.utils

/**
 * A missing or empty ad field reads as "N/A".
 */
internal val String?.orNA: String
    get() = if (isNullOrEmpty()) "N/A" else this
