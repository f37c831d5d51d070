package com.bravebex.evry.presentation.fulldivesearch.tutorial

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import app.core.scheduling.SchedulerProvider

@InjectViewState
class BravebexSearchTutorialPresenter(
    private val startupActionsInteractor: StartupInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<BravebexSearchTutorialView>(errorHandler) {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Records the tutorial as shown once per presenter, on first attach only, not on every
        // view reattach; the subscription goes to compositeSubscribeCompletable.
        compositeSubscribeCompletable(
            startupActionsInteractor
                .markBravebexSearchTutorialShown()
                .withDefaults(schedulers)
        )
    }
}
