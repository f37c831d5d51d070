/*
 * Keeps the feedback bar's comment count in step with one resource and relays the bar's button
 * presses back to the view. setResourceId may arrive before or after attachView: the id is stored,
 * and observation starts at once if the view is attached, or on the next attach. Subscriptions
 * held in compositeDisposable are cleared on detach, on an empty id and before each new
 * observation, so only the latest subscription keeps feeding the view.
 */
package com.bravebex.evry.presentation.comments.add

import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import app.feed.Resource
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class ShareFeedbackBarPresenter(
    private val actionTracker: ActionTracker,
    private val resourcesInteractor: ResourcesInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ShareFeedbackBarView>(errorHandler) {
    private var isAttached = false
    private var resourceId: String = ""

    override fun attachView(view: ShareFeedbackBarView) {
        super.attachView(view)
        // Picks up an id that was set while detached, since updateResourceId only subscribes when
        // the view is attached.
        if (resourceId.isNotEmpty()) {
            observeResource(resourceId)
        }
        isAttached = true
    }

    override fun detachView(view: ShareFeedbackBarView) {
        isAttached = false
        compositeDisposable.clear()
        super.detachView(view)
    }

    private fun updateResourceId(value: String) {
        // Setting the same id again does nothing, so the existing subscription is kept. An empty
        // id stops observation without starting a new one.
        if (value != resourceId) {
            resourceId = value
            if (resourceId.isEmpty()) {
                compositeDisposable.clear()
            } else if (isAttached) {
                observeResource(resourceId)
            }
        }
    }

    private fun observeResource(resourceId: String) {
        compositeDisposable.clear()
        resourcesInteractor.observeResource(resourceId)
            .withDefaults(schedulers)
            .compositeSubscribeFlowable(::updateResource)
    }

    private fun updateResource(resource: Resource) {
        viewState.setCommentsCount(resource.stats.commentCount)
    }

    fun onShareClicked() {
        viewState.onShareClicked()
    }

    fun onOpenComments() {
        viewState.onOpenComments()
    }

    fun onOpenCommentInput() {
        actionTracker.logAction("bottom_bar_comments_pressed")
        viewState.onOpenCommentInput()
    }

    fun setResourceId(resourceId: String) {
        updateResourceId(resourceId)
    }
}
