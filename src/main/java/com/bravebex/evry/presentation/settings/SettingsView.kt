/*
 * Declares the display commands a settings screen presenter can issue: loading and progress,
 * visibility and enabled flags for the toolbar, buttons and switches, titles from string
 * resources, profile data, a logout dialog, toasts and the browser display mode.
 */
package com.bravebex.evry.presentation.settings

import androidx.annotation.StringRes
import app.settings.BrowserMode
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.presentation.base.MessageView

interface SettingsView : MessageView {
    fun showLoading()
    fun setLinkedButtonVisible(isVisible: Boolean)
    fun setAiBadgeVisible(isVisible: Boolean)
    fun setTitleRes(@StringRes titleRes: Int)
    fun setSectionTitleRes(@StringRes titleRes: Int)
    fun setCustomizeVisible(isVisible: Boolean)
    fun setSwitchEnabled(enabled: Boolean)
    fun setToolbarVisible(visible: Boolean)
    /**
     * Sets the button's visibility and enabled state together in one call.
     */
    fun setButtonState(isVisible: Boolean, enabled: Boolean)
    fun clearSelection()
    fun setCustomised(isCustomised: Boolean)
    fun setLoginEnabled(enabled: Boolean)
    fun setReminderEnabled(enable: Boolean)
    fun showLogoutDialog()
    fun showProfile(profile: ProfileItem, avatarUrl: String, isAiPro: Boolean, aiSubscription: String)
    fun showToast(@StringRes toastRes: Int)
    fun setProgressVisible(isVisible: Boolean)
    fun setNotificationsEnabled(enabled: Boolean)
    fun setDisplayMode(mode: BrowserMode)
}
