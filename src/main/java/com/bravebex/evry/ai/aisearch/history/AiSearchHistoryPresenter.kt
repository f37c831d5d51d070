/*
 * Loads chat threads in pages of pageSize and pushes each page, with the total count, to the view.
 * The loading flag makes only one request run at a time for paging. Deleting a thread resets the
 * offset and reloads from the first page. Choosing a thread sets its id as the router result under
 * resultCode and leaves the screen.
 */
package com.bravebex.evry.ai.aisearch.history

import com.arellomobile.mvp.InjectViewState
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

@InjectViewState
internal class AiSearchHistoryPresenter constructor(
    private val magicChatInteractor: MagicChatInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<AiSearchHistoryView>(errorHandler) {
    private val pageSize: Int = 30
    /**
     * This is the index of the first thread in the next request. Paging sets it, and deletion
     * resets it to 0.
     */
    private var offset: Int = 0
    private var loading: Boolean = false
    var resultCode: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        getMagicChatThreads()
    }

    /**
     * loading is set before the request, and doAfterTerminate clears it whether the request
     * succeeds or fails.
     */
    private fun getMagicChatThreads() {
        loading = true
        magicChatInteractor.getThreads(offset, pageSize)
            .withDefaults(schedulers)
            .doAfterTerminate {
                loading = false
            }
            .subscribeSingle(
                onSuccess = {
                    viewState.showMagicChatThreads(it.itemList, it.totalCount)
                },
            )
    }

    fun navigateBack() {
        router.exit()
    }

    /**
     * After a successful delete the list is rebuilt from offset 0, so the view gets only the first
     * page again.
     */
    fun onDeleteItemClicked(magicChatThread: MagicChatThread) {
        magicChatInteractor.deleteThread(magicChatThread.id)
            .withDefaults(schedulers)
            .subscribeCompletable(
                onSuccess = {
                    offset = 0
                    getMagicChatThreads()
                },
            )
    }

    fun onItemClicked(magicChatThread: MagicChatThread) {
        // The result is set before exit, so the previous screen can receive the id under
        // resultCode.
        router.setResult(resultCode, magicChatThread.id)
        router.exit()
    }

    /**
     * Calls that arrive while a page is loading are ignored. With 60 items loaded, this requests
     * threads 60 to 89.
     */
    fun onItemsLoaded(itemsCount: Int) {
        if (!loading) {
            loading = true
            offset = itemsCount
            getMagicChatThreads()
        }
    }
}
