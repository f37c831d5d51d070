package com.bravebex.evry.notifications

import com.google.gson.annotations.SerializedName

/**
 * Data class, used for storaging state ['isEnabled'] for specified ['type'] of notification.
 *
 * @property type - notification type
 * @property isEnabled - allowed or not this type of Notification
 */
data class NotificationState(
    @SerializedName("type")
    val type: String,

    @SerializedName("isEnabled")
    val isEnabled: Boolean
)
