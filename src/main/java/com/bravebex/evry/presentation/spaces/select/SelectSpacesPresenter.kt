/*
 * Lets the user pick spaces from a paged list of their own spaces and hands the picked ones back
 * through the router under the key in `tag`. Attaching a view starts a fresh load. loadMore
 * appends the next page, using the current item count as the offset, and the `loading` flag allows
 * only one request at a time. toggleSpace keeps `selectedTags` and `items` in step, and each
 * change republishes a list with private spaces removed. confirmSelection checks each selected
 * tag's resource, sends the options that loaded and goes back. `resultSent` ensures that
 * confirmation and onDestroy together send at most one result.
 */
package com.bravebex.evry.presentation.spaces.select

import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.share.ShareToSpaceOption
import io.reactivex.Observable
import selection.SelectedSpaceWrapper

class SelectSpacesPresenter(
    private val router: Router,
    private val resourcesInteractor: ResourcesInteractor,
    private val spacesInteractor: SpacesInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SelectSpacesView>(errorHandler) {
    /**
     * Key under which the result is sent to the router, both on confirmation and in onDestroy.
     */
    var tag = ""
    /**
     * Tags the user has chosen; each loaded page reads it to set isSelected, so selections survive
     * refresh and paging.
     */
    var selectedTags: MutableList<String> = mutableListOf()

    // Placeholder for tags whose resource failed to load; filtered out of the result
    private val selfOption = ShareToSpaceOption(spaceTag = "")
    /**
     * Loaded spaces in page order; its size is the offset sent for the next page.
     */
    private var items: MutableList<SelectedSpaceWrapper> = mutableListOf()
    /**
     * Server total from the latest page, before private spaces are subtracted.
     */
    private var total = 0
    /**
     * True while a page request is running; loadSpaces ignores calls until doAfterTerminate clears
     * it.
     */
    private var loading = false
    private var resultSent = false

    override fun onFirstViewAttached() {
        router.goBack()
    }

    override fun attachView(view: SelectSpacesView) {
        super.attachView(view)
        loadSpaces(true)
    }

    /**
     * With update, the list is cleared and reloading starts at offset 0, and the spinner shows
     * only if nothing was on screen. Otherwise the next page is appended and the spinner always
     * shows.
     */
    private fun loadSpaces(update: Boolean) {
        if (!loading) {
            loading = true
            val showLoading: Boolean
            if (update) {
                showLoading = items.isEmpty()
                items.clear()
            } else {
                showLoading = true
            }
            // Read after the clear, so a refresh of 20 items requests offset 0. onSuccess drops
            // the page if the item count has changed since then.
            val currentCount = items.size
            compositeSubscribeSingle(
                source = spacesInteractor.getOwnSpaces(currentCount)
                    .withDefaults(schedulers)
                    .doOnSubscribe {
                        if (showLoading) {
                            viewState.showLoading()
                        }
                    }
                    .doAfterTerminate {
                        // Runs after both success and error, so a failed page does not block later
                        // loads.
                        loading = false
                    },
                onSuccess = { spacePage ->
                    if (currentCount == items.size) {
                        total = spacePage.total
                        val itemsPage = spacePage.items.map {
                            SelectedSpaceWrapper(it, selectedTags.contains(it.tag))
                        }
                        items.addAll(itemsPage)
                        publishSelectableItems()
                    }
                },
                onError = LoadErrorConsumer()
            )
        }
    }

    /**
     * flatMapSingle runs the lookups concurrently, so the result may not follow selectedTags
     * order. A tag whose lookup fails becomes selfOption, and the filter removes it. An empty
     * selection sends an empty list.
     */
    private fun returnSelectedSpaces() {
        viewState.showProgress()
        compositeSubscribeSingle(
            source = Observable.fromIterable<String>(selectedTags)
                .flatMapSingle { spaceTag ->
                    resourcesInteractor.loadSpaceTagResource(spaceTag)
                        .map { _ -> ShareToSpaceOption(spaceTag = spaceTag) }
                        .onErrorReturnItem(selfOption)
                }
                .toList()
                .map { list -> list.filter { it != selfOption } }
                .withDefaults(schedulers),
            onSuccess = { result ->
                viewState.hideProgress()
                resultSent = true
                router.sendResult(tag, result)
                router.goBack()
            },
            onError = SubmitErrorConsumer()
        )
    }

    private fun publishSelectableItems() {
        // Private spaces are hidden, and the total is reduced by their count
        val itemsCopy = items.toMutableList().apply {
            removeAll {
                it.space.isPrivate()
            }
        }
        // Example: 5 loaded items, 2 of them private, and a total of 30 give 3 shown items,
        // constantsCount 2 and remoteTotal 28.
        val constantsCount = items.size - itemsCopy.size
        val remoteTotal = total - constantsCount
        viewState.showItems(itemsCopy.toList(), remoteTotal)
    }

    override fun onBackPressed() {
        router.goBack()
    }

    fun confirmSelection() {
        returnSelectedSpaces()
    }

    override fun onDestroy() {
        // When the screen closes without confirming, the caller still gets an empty result under
        // the same key.
        if (!resultSent) {
            resultSent = true
            router.sendResult(tag, emptyList<ShareToSpaceOption>())
        }
        super.onDestroy()
    }

    /**
     * Flips the clicked item's state in both selectedTags and items. Every loaded item with that
     * tag is replaced by a copy with the flipped flag, so the view gets new objects to diff.
     */
    fun toggleSpace(item: SelectedSpaceWrapper) {
        val tag = item.space.tag
        if (!item.isSelected) {
            selectedTags.add(tag)
        } else {
            selectedTags.remove(tag)
        }
        items = items.map {
            if (it.space.tag == tag) {
                it.copy(isSelected = !item.isSelected)
            } else {
                it
            }
        }.toMutableList()
        publishSelectableItems()
    }

    fun refresh() {
        loadSpaces(true)
    }

    fun loadMore() {
        loadSpaces(false)
    }

    /**
     * Page-load failure: runs the base error handling, then shows the error state. The loading
     * flag is already reset by doAfterTerminate.
     */
    inner class LoadErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.showError()
        }
    }

    /**
     * Confirmation failure: also hides the progress that returnSelectedSpaces showed. resultSent
     * stays false, so onDestroy still sends an empty result.
     */
    inner class SubmitErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.hideProgress()
            viewState.showError()
        }
    }
}
