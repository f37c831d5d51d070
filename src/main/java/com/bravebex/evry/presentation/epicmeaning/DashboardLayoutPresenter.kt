/*
 * Pushes shortcut visibility to the dashboard view. On first attach the presenter subscribes to
 * the stream of extension states, turns the ShortcutsHidden entry into a visible flag, and hands
 * each result to the view.
 */
package com.bravebex.evry.presentation.epicmeaning

import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import app.core.scheduling.SchedulerProvider

class DashboardLayoutPresenter(
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<DashboardLayoutView>(errorHandler) {
    /**
     * Runs once for the presenter rather than on every reattach, so only one subscription is
     * opened.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        appExtensionsInteractor
            .observeExtensionStates()
            // Shortcuts are shown only while this extension is not enabled
            .map { !it[AppExtensionType.ShortcutsHidden].isTrue() }
            .withDefaults(schedulers)
            .subscribeWithComposite {
                // Called for every emitted state, so the view follows each change to the extension
                // states after the first value.
                viewState.setShortcutsVisibility(it)
            }
    }
}
