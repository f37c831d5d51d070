/*
 * Holds the RSS items, the selected index and the typed feed name, and pushes the list state and
 * save availability to RssCreateView. On first attach it selects item 0, which fills the title
 * input with that item's title. Saving adds the selected item as an RSS source, creates a widget
 * for the new source id and refetches widgets. Errors restore the button and show a failure toast.
 */
package com.bravebex.evry.presentation.sources.create

import app.core.scheduling.SchedulerProvider
import routing.Router
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getFeedNameLengthLimit
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import app.rss.RssItem

class CreateRssWidgetPresenter(
    private val router: Router,
    private val sourceInteractor: SourceInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<RssCreateView>(errorHandler) {
    /**
     * The fragment's providePresenter assigns this before the first attach.
     */
    lateinit var items: List<RssItem>
    private var feedName = ""
    /**
     * Read once, when the presenter is constructed.
     */
    private val charsLimit = remoteConfigFetcher.getFeedNameLengthLimit()
    /**
     * -1 means nothing is selected, so the first selectItem(0) passes the inequality check.
     */
    private var selectedIndex = -1

    private fun selectItem(index: Int) {
        // Reselecting the current item does nothing, so a title the user has already edited is not
        // overwritten by the item's title.
        if (selectedIndex != index) {
            selectedIndex = index
            val selectedItem = items[index]
            viewState.showTitleInput(selectedItem.title, charsLimit)
            updateItemsList()
        }
    }

    private fun updateSaveButton() {
        // With a limit of 40, "News" enables saving, while an empty name or a 41-character name
        // disables it.
        val isEnabled = feedName.isNotEmpty() && feedName.length <= charsLimit && items.isNotEmpty()
        viewState.setSubmitEnabled(isEnabled)
    }

    private fun updateItemsList() {
        // Rebuilds the whole list each time, marking only the item at selectedIndex as
        // SelectedState.
        viewState.setItems(
            items.mapIndexed { index, item ->
                WrappedRssItem(
                    item,
                    if (index == selectedIndex) {
                        WrappedRssItem.ItemState.SelectedState
                    } else {
                        WrappedRssItem.ItemState.UnselectedState
                    }
                )
            }
        )
    }

    fun onFeedNameChanged(name: String) {
        this.feedName = name
        updateSaveButton()
    }

    fun onRssSelected(rssItem: RssItem) {
        // indexOf relies on RssItem equality, and an item that is not found (index -1) is ignored.
        val index = items.indexOf(rssItem)
        if (index >= 0) {
            selectItem(index)
        }
    }

    fun onSaveButtonClick() {
        // showLoading hides the save button, which blocks repeat taps until hideLoading runs on
        // error.
        viewState.showLoading()
        // selectedIndex has already been set by onFirstViewAttach's selectItem(0).
        val currentRssItem = items[selectedIndex]
        // Adds the source, creates a widget under the name typed for the new source id, then
        // refetches widgets. Success shows the toast and goes back.
        compositeSubscribeCompletable(
            sourceInteractor.addSource(currentRssItem.title, currentRssItem.image, currentRssItem.rssUrl, SourceType.RSS)
                .flatMapCompletable { sourceId ->
                    widgetsInteractor.createWidget(feedName, null, sourceId)
                }.andThen(widgetsInteractor.observeWidgetItems().ignoreElement())
                .withDefaults(schedulers),
            {
                // On success, shows the "added" toast and then leaves the screen.
                viewState.showWidgetAdded()
                router.navigateBack()
            },
            RssCreateErrorConsumer()
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        selectItem(0)
    }

    override fun onFirstViewAttached() {
        // Navigates back through the router whenever this callback runs.
        router.navigateBack()
    }

    /**
     * After the base error handling, it swaps the progress bar back for the save button and shows
     * the creation-failed toast.
     */
    inner class RssCreateErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.hideLoading()
            viewState.showToastFromResource(StringResourceIds.flat_creating_deck_failed)
        }
    }
}
