package com.bravebex.evry.presentation.home.feed.view.questslayout

import com.bravebex.evry.extensions.applySchedulers
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.AppScreens.BackScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.base.QuestsFeedView
import routing.Router
import schedulers.Schedulers

class QuestsFeedPresenter(
    private val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: Schedulers,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<QuestsFeedView>(errorHandler) {
    fun openQuests() {
        // Back navigation runs only once the setting write completes, so the screen stays open
        // until quests are enabled.
        settingsInteractor
            .observeQuestsEnabled(true)
            .applySchedulers(schedulers)
            .subscribeCompletable({
                router.navigateTo(BackScreen())
            })
    }
}
