/*
 * Holds the generic List of NotificationState type used to parse the remote disabled-notification
 * JSON.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.notifications.NotificationState
import com.google.gson.reflect.TypeToken

class BaseSettingsLocalDataSourceNotificationsDisabledListType : TypeToken<List<NotificationState>>()
