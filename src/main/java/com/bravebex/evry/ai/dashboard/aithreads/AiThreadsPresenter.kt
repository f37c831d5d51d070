/*
 * Drives the AI threads list: a long-lived subscription to the coordinator's thread stream
 * supplies the rows, while paged requests only update the total count shown with them.
 * onFirstViewAttach starts the stream before the first page request, and both paths write the
 * shared threads and totalThreads fields and then push the current pair through showThreads.
 * loadThreads uses isLoading to keep page requests from overlapping. onItemDelete calls
 * linkThreadToMagicChat for the item and, on success, requests the first page again.
 */
package com.bravebex.evry.ai.dashboard.aithreads

import com.bravebex.evry.ai.threadinfo.ThreadInfoCoordinator
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.navigation.AiSummaryChatDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import app.core.scheduling.SchedulerProvider

/**
 * Thread rows reach the view only through observeThreads(). Page loads record the total count
 * and show it with the rows held.
 */
class AiThreadsPresenter(
    private val threadInfoInteractor: ThreadInfoCoordinator,
    private val schedulers: SchedulerProvider,
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AiThreadsView>(errorHandler) {
    private var threads: List<ThreadInfo> = listOf()
    private var totalThreads = 0
    /**
     * True from the start of a page request until it terminates; while set, further page requests
     * are dropped.
     */
    private var isLoading = false
    private val pageSize = 30

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeThreadsInfo()
        loadThreads(true)
    }

    private fun observeThreadsInfo() {
        compositeSubscribeFlowable(
            threadInfoInteractor
                .observeThreads()
                .withDefaults(schedulers),
            onNext = {
                threads = it
                viewState.showThreads(threads, totalThreads)
            }
        )
    }

    private fun loadThreads(isFirstRequest: Boolean) {
        // At the first call both counts are 0, so the first load proceeds; a reload from
        // onItemDelete is also dropped if a request is still running.
        if (isLoading || threads.size > totalThreads) {
            return
        }

        viewState.showLoadingThreads()

        // A first request restarts at zero, and later pages start after the rows already held; for
        // example, 30 held rows give offset 30.
        val offset = if (isFirstRequest) 0 else threads.size

        isLoading = true

        // The returned page's items are not read here; its total goes to the view with the rows held
        // (the database may have emitted them before the total was known).
        compositeSubscribeSingle(
            threadInfoInteractor
                .getAllThreadInfos(offset, pageSize)
                .withDefaults(schedulers)
                .doAfterTerminate {
                    // doAfterTerminate runs after both success and error, so the flag and the
                    // spinner are always reset.
                    isLoading = false
                    viewState.hideLoadingThreads()
                },
            onSuccess = {
                totalThreads = it.total
                viewState.showThreads(threads, totalThreads)
            })
    }

    fun openThread(threadInfo: ThreadInfo) {
        // Without a resourceId there is nothing to open, so the user gets a toast instead of
        // navigation.
        if (threadInfo.resourceId != null) {
            val destination = AiSummaryChatDestination.create(
                resourceId = threadInfo.resourceId,
                title = threadInfo.resourceTitle.toStringOrEmpty()
            )
            router.navigateTo(destination)
        } else {
            viewState.showToast("Resource does not exist!")
        }
    }

    fun onItemDelete(threadInfo: ThreadInfo) {
        compositeSubscribeCompletable(
            threadInfoInteractor
                .linkThreadToMagicChat(threadInfo.threadId, threadInfo.magicChatThreadId.toStringOrEmpty())
                .withDefaults(schedulers),
            onSuccess = {
                loadThreads(true)
            })
    }

    fun loadMoreThreads() = loadThreads(false)
}
