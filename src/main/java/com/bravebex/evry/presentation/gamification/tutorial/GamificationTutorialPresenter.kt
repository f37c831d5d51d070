/*
 * Gives the tutorial screen a presenter whose only action is leaving: onBackClicked asks the
 * router to exit the current screen.
 */
package com.bravebex.evry.presentation.gamification.tutorial

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.base.QuestsFeedView
import routing.Router

/**
 * The gamification tutorial screen: back leaves it.
 */
class GamificationTutorialPresenter(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<QuestsFeedView>(errorHandler) {

    fun onBackClicked() {
        router.exit()
    }
}
