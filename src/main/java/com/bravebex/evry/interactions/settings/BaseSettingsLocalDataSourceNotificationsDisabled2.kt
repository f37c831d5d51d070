/*
 * Builds a JSON list of notification states. It merges the remote config's disabled-notification
 * list with the category types stored locally in shared preferences. The remote JSON is parsed
 * into NotificationState entries. Each entry whose type is in the stored set is rebuilt with
 * false. The list is then serialised back to a JSON string.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getDisabledNotifications
import com.bravebex.evry.extensions.getStringSetProperty
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.notifications.NotificationState
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher

internal class BaseSettingsLocalDataSourceNotificationsDisabled2(
    val remoteConfigFetcher: RemoteConfigFetcher,
    val source: BaseSettingsLocalDataSource
) : () -> String {

    override fun invoke(): String {
        val disabledNotifications = remoteConfigFetcher.getDisabledNotifications()
        // Any parse failure, including a null result hitting the non-null assertion, falls back to
        // an empty list, so the output is then "[]".
        val disabledStates: List<NotificationState> = try {
            // A TypeToken is needed here because fromJson cannot recover the List element type
            // from a class literal.
            val type = BaseSettingsLocalDataSourceNotificationsDisabledListType().type
            source.gson.fromJson<List<NotificationState>>(disabledNotifications, type)!!
        } catch (ex: Exception) {
            emptyList()
        }
        // The output keeps the remote list's order. Stored types absent from the remote list are
        // ignored. Example: remote A and B with stored B gives A unchanged and B with false.
        val stringSetProperty = source.sharedPreferences.get().getStringSetProperty("KEY_PUSH_NOTIFICATIONS")
        // Categories stored locally are turned off; the others keep the remote state
        val states = disabledStates.map { key ->
            stringSetProperty.firstOrNull { it == key.type }
                ?.let { type -> NotificationState(type, false) }
                .orDefault(key)
        }
        return source.gson.toJson(states)
    }
}
