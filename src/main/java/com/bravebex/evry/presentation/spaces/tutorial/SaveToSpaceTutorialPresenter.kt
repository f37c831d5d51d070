/*
 * Presenter that starts the save-to-space tutorial. When the view first attaches, it sends the
 * current browser mode to initTutorial and then expands the panel.
 */
package com.bravebex.evry.presentation.spaces.tutorial

import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class SaveToSpaceTutorialPresenter
constructor(
    private val settingsInteractor: SettingsInteractor,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SaveToSpaceTutorialView>(errorHandler) {

    // Runs once per presenter. The view is initialized before the panel is expanded.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initTutorial(loadMode())
        viewState.expandPanel()
    }

    private fun loadMode() = settingsInteractor.getBrowserMode()

}
