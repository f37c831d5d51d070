/*
 * Contract the presenter uses to render category rows and toggle the permission banner.
 */
package com.bravebex.evry.presentation.pushsettings

import com.bravebex.evry.presentation.base.MessageView

interface PushSettingsView : MessageView {

    fun showPushSettings(pushSettingsList: List<PushSettingsCategory>)

    fun setNotificationsPermissionVisible(isVisible: Boolean)

}
