/*
 * Drives the promo dialog. On first attach it opens the panel and marks gamification active. On
 * the positive button it runs the gamification browsing-mode call and closes the view only after
 * that call completes.
 */
package com.bravebex.evry.presentation.gamification.promo

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import onboarding.BrowsingMode
import app.core.scheduling.SchedulerProvider

class GamificationPromoPresenter(
    private val settingsInteractor: SettingsInteractor,
    private val gamificationInteractor: GamificationInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<GamificationPromoView>(errorHandler) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.expandPanel()
        gamificationInteractor
            .setGamificationActive(true)
            .withDefaults(schedulers)
            .subscribeCompletable()
    }

    fun onPositiveButtonClicked() {
        settingsInteractor
            .observeBrowsingMode(BrowsingMode.GAMIFICATION)
            .withDefaults(schedulers)
            .subscribeCompletable({
                // Only the success callback dismisses, so the dialog stays open if the call does
                // not complete.
                viewState.onDismiss()
            })
    }
}
