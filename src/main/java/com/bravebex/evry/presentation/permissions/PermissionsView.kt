/*
 * Contract the permissions presenter uses to show both grant states and to send the user to system
 * settings.
 */
package com.bravebex.evry.presentation.permissions

import com.bravebex.evry.presentation.base.MessageView

interface PermissionsView : MessageView {

    /**
     * Показать состояние разрешений
     */
    fun showPermissionsState(isStorageGranted: Boolean, isContactsGranted: Boolean)

    /**
     * Открыть настройки
     * */
    fun openAppSettings()
}
