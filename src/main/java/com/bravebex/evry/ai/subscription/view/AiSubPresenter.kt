/*
 * Handles the subscribe tap. It reads the user's current AI pro status once and opens the
 * subscription tutorial with that flag.
 */
package com.bravebex.evry.ai.subscription.view

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import app.core.scheduling.SchedulerProvider

class AiSubPresenter(
    private val billingInteractor: BillingInteractor,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<AiSubView>(errorHandler) {
    fun onSubscribeClicked() {
        // firstOrError turns the status stream into a one-shot Single. If the stream completes
        // without a value, the Single fails with an error, and the success callback that navigates
        // never runs.
        val subscriptions = billingInteractor.observeIsAiProUser().firstOrError().withDefaults(schedulers)
        compositeSubscribeSingle(subscriptions, { isProUser ->
            router.navigateTo(AiSubscriptionTutorialDestination(isProUser))
        })
    }
}
