/*
 * Describes one panel slot: its tab type, whether it is enabled, and optional counters and badges.
 */
package com.bravebex.evry.presentation.navigation.flexible

data class FlexibleTab(
    val type: TabType,
    val enabled: Boolean = true,
    val centerCounter: Int? = null,
    val notificationCounter: Int? = null,
    val badgeIcon: Int? = null,
    val isNotificationsBadgeVisible: Boolean? = null
)
