/*
 * Presenter for the share-feedback tutorial. On the first view attach it asks StartupInteractor to
 * store the default-browser-shown flag as true, on the configured schedulers. On destroy it sends
 * the result code through the router, at most once and only if the fragment set a non-empty code.
 */
package com.bravebex.evry.presentation.comments.tutorial

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import app.core.scheduling.SchedulerProvider

class ShareFeedbackPresenter(
    private val router: Router,
    private val startupActionsInteractor: StartupInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<MessageView>(errorHandler) {

    /**
     * Guards against a second sendResult if onDestroy runs more than once.
     */
    private var resultDelivered = false

    /**
     * Filled by the fragment in createPresenter. An empty value means no result is sent.
     */
    var resultCode = ""

    private fun deliverResultOnce() {
        if (!resultDelivered) {
            resultDelivered = true
            if (resultCode.isNotEmpty()) {
                // The payload is Unit: listeners learn only that the screen closed under this
                // code.
                router.sendResult(resultCode, Unit)
            }
        }
    }

    override fun onDestroy() {
        deliverResultOnce()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Subscribing through compositeSubscribeCompletable ties the write to the presenter's
        // subscriptions; withDefaults applies the scheduler setup.
        compositeSubscribeCompletable(
            startupActionsInteractor.setDefaultBrowserShown(true)
                .withDefaults(schedulers)
        )
    }
}
