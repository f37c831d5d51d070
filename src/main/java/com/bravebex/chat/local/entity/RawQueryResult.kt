package com.bravebex.chat.local.entity

/**
 * The bounds a range query over chatMessages selects as minRange and maxRange.
 */
data class RawQueryResult(
    val minRange: Int,
    val maxRange: Int,
)
