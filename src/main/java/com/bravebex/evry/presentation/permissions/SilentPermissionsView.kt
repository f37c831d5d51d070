package com.bravebex.evry.presentation.permissions

import com.bravebex.evry.presentation.base.MessageView

/**
 * Transparent dialog that runs one permission request, then closes itself.
 */
interface SilentPermissionsView : MessageView {

    /**
     * Закрыть фрагмент, на котором отображается окно выбора разрешения
     */
    fun dismiss()

    /**
     * Открыть настройки приложения
     */
    fun openAppSettings()
}
