/*
 * Feeds the user's coin balance to the view. On first attach it shows the last known count, which
 * starts at 0, then subscribes to the interactor's coin updates and triggers one refresh, both
 * through withDefaults on the given schedulers.
 */
package com.bravebex.evry.components.usercoins

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import app.core.scheduling.SchedulerProvider

class UserCoinsPresenter(
    private val userCoinsInteractor: UserCoinsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<UserCoinsView>(errorHandler) {

    private var count = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeCoins()
        observeEvents()
    }

    private fun observeCoins() {
        viewState.showCount(count)

        userCoinsInteractor.observeCoins()
            .withDefaults(schedulers)
            .compositeSubscribe(
                { coins ->
                    if (count != coins) {
                        // Redundant redraws are skipped: with count at 5, an emission of 5 is
                        // ignored, while 7 is shown and becomes the new count.
                        viewState.showCount(coins)
                    }

                    count = coins
                },
            )
    }

    private fun observeEvents() {
        userCoinsInteractor.refreshUserCoins()
            .withDefaults(schedulers)
            .compositeSubscribe()
    }
}
