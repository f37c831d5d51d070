/*
 * Drives the theme settings screen. On first attach it reads the stored theme id, applies that
 * theme's night mode, and sends the theme list and then the selection to the view. It then checks
 * whether WebView forced dark mode is supported and reports the result. Later theme choices are
 * stored, applied and echoed back to the view, and the web dark mode switch state is written
 * through the settings interactor.
 */
package com.bravebex.evry.presentation.themesettings

import routing.Router
import androidx.webkit.WebViewFeature
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.SettingsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.ThemeUtils
import com.bravebex.infrastructure.FdLog

class ThemeSettingsPresenter(
    private val router: Router,
    private val settingsInteractor: SettingsInteractor,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ThemeSettingsView>(errorHandler) {
    companion object {
        private const val TAG = "ThemeSettingsPresenter"
    }

    /**
     * This is set only by checkWebDarkModeSupport, and onThemeSelected reads it to decide whether
     * to update the switch.
     */
    private var webDarkModeAvailable = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadThemes()
        checkWebDarkModeSupport()
    }

    private fun loadThemes() {
        val currentTheme = AppTheme.fromType(settingsInteractor.getThemeId())

        // Example: a stored id that matches neither light nor dark resolves to AutoTheme, so
        // MODE_NIGHT_FOLLOW_SYSTEM is applied.
        applyTheme(currentTheme)

        val themeSettings = ThemeUtils.themeSettings
        // The list is sent before the selection, because the adapter only builds its rows when the
        // selection changes.
        viewState.showAppThemes(themeSettings)
        viewState.showSelectedTheme(currentTheme.type)
    }

    private fun applyTheme(theme: AppTheme) {
        ThemeUtils.setNightMode(theme.mode)
    }

    private fun checkWebDarkModeSupport() {
        var isEnabled = false
        webDarkModeAvailable = false
        try {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                isEnabled = settingsInteractor.isWebDarkModeEnabled()
                webDarkModeAvailable = true
            }
        } catch (throwable: Exception) {
            FdLog.logThrowable(TAG, throwable)
        }
        viewState.setWebDarkMode(available = webDarkModeAvailable, isWebDarkMode = isEnabled)
    }

    fun onThemeSelected(theme: String) {
        settingsInteractor.setAppTheme(theme)
        applyTheme(AppTheme.fromType(theme))
        viewState.showSelectedTheme(theme)

        // Example: choosing DARK_THEME turns the switch on, LIGHT_THEME turns it off, and
        // AUTO_THEME leaves it as it was.
        if (webDarkModeAvailable && theme != AppTheme.AutoTheme.type) {
            viewState.setWebDarkMode(available = true, isWebDarkMode = theme == AppTheme.DarkTheme.type)
        }
    }

    override fun onFirstViewAttached() {
        router.backTo(SettingsScreen)
    }

    fun setWebDarkMode(checked: Boolean) {
        settingsInteractor.setEnabled(checked)
    }
}
