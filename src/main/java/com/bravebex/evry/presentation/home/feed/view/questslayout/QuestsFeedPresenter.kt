/*
 * Handles the quests feed card: when the user opens quests, the quests-enabled setting is set to
 * true through the settings interactor, and once that completes the router navigates to
 * BackScreen.
 */
package com.bravebex.evry.presentation.home.feed.view.questslayout

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.AppScreens.BackScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.base.QuestsFeedView
import routing.Router
import app.core.scheduling.SchedulerProvider

class QuestsFeedPresenter(
    private val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<QuestsFeedView>(errorHandler) {
    fun openQuests() {
        // Navigation is inside the completion callback, so it waits until the setting write
        // completes.
        settingsInteractor
            .observeQuestsEnabled(true)
            .withDefaults(schedulers)
            .subscribeCompletable({
                router.navigateTo(BackScreen())
            })
    }
}
