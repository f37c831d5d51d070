/*
 * Chooses which mode tab the view opens on at first attach: a tab name passed to setSelectedTab
 * wins, and otherwise the current browser mode from settings is used. The name is looked up in the
 * mode list read once at construction, so setSelectedTab only has an effect if it is called before
 * the first attach.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection

import routing.Router
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class BrowserModePresenter(
        private val router: Router,
        private val settingsInteractor: SettingsInteractor,
        errorHandler: ErrorHandler
) : BaseMoxyPresenter<BrowserModeView>(errorHandler) {
    private var selectedTab = ""
    /**
     * Read once when the presenter is built, so mode changes made later are not seen here.
     */
    private val availableModes = settingsInteractor.getModes()

    fun setSelectedTab(selectedTab: String) {
        this.selectedTab = selectedTab
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Without a selected tab, fall back to the current browser mode.
        val tab = if (selectedTab.isEmpty()) {
            settingsInteractor.getBrowserMode()
        } else {
            selectedTab
        }
        // indexOf gives -1 when the name is not in the list, and coerceAtLeast(0) turns that into
        // the first tab; a match at position 2 stays 2.
        viewState.selectTab(availableModes.indexOf(tab).coerceAtLeast(0))
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

}
