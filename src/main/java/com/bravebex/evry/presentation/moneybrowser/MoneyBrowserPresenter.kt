/*
 * Records that the money browser tutorial has been seen once the sheet's view first attaches, and
 * opens a fixed app listing in the store when asked.
 */
package com.bravebex.evry.presentation.moneybrowser

import android.content.Context
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class MoneyBrowserPresenter constructor(
    private val context: Context,
    private val startupActionsInteractor: StartupInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<MoneyBrowserView>(errorHandler) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter, not on each reattach, and passes true, so this code only ever
        // sets the flag.
        compositeSubscribeCompletable(
            startupActionsInteractor
                .setMoneyBrowserTutorialDone(true)
                .withDefaults(schedulers)
        )
    }

    fun openPassiveIncomeApp() {
        context.openInPlayStore("com.bravebex.secure.browser.passive.income.cash")
    }
}
