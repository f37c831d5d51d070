/*
 * Holds the generic List of NotificationState type for Gson, so JSON arrays parse into typed
 * states.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.notifications.NotificationState
import com.google.gson.reflect.TypeToken

class BaseSettingsLocalDataSourceGetPushCategoryEnableStateListType : TypeToken<List<NotificationState>>()
