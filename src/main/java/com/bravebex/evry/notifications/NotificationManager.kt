/*
 * Exposes the system notification switch under a Kotlin extension name.
 */
package com.bravebex.evry.notifications

import android.app.NotificationManager

fun NotificationManager.isNotificationsEnabled(): Boolean = areNotificationsEnabled()
