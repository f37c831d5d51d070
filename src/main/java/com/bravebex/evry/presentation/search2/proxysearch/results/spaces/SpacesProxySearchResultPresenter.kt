/*
 * Shows spaces search results and lets the user add or remove each space as a home widget.
 * search() loads spaces, and applySpaceItems turns each Space into a SpaceItem whose state comes
 * from three shared sources: the widget list observed from widgetsInteractor, the tags with a
 * widget call in flight, and remembered outcomes in spaceStates. Each add or remove click marks
 * its tag pending, rebuilds the items, runs the widget call, records the result and then rebuilds
 * again. Widget list updates also trigger a rebuild, so item states follow changes made elsewhere.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.spaces

import app.analytics.ActionTracker
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.googlesearch.GoogleCaptchaException
import com.bravebex.evry.googlesearch.GoogleSearchService
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.WidgetSpace
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SpaceListDestination
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseProxySearchResultsPresenter
import com.bravebex.evry.presentation.sources.spaces.SpaceItem
import routing.Router
import app.core.scheduling.SchedulerProvider
import useractivity.OfferActivityTracker
import java.io.IOException

class SpacesProxySearchResultPresenter(
        router: Router,
        screensInteractor: ScreensInteractor,
        googleSearchInteractor: GoogleSearchService,
        schedulers: SchedulerProvider,
        private val spacesInteractor: SpacesInteractor,
        private val widgetsInteractor: WidgetsInteractor,
        userActivitiesInteractor: OfferActivityTracker,
        actionTracker: ActionTracker,
        errorHandler: ErrorHandler
) : BaseProxySearchResultsPresenter<SpacesSearchView>(
        router,
        screensInteractor,
        googleSearchInteractor,
        userActivitiesInteractor,
        schedulers,
        actionTracker,
        errorHandler
) {
    override fun getTrackingName(): String = "PROXY_SEARCH_SPACES"

    /**
     * Tags with an add or remove call still running; these items show LoadingState and repeat
     * clicks on them are ignored.
     */
    private val pendingSpaceIds = mutableSetOf<String>()
    /**
     * Outcome of the last add or remove per tag, kept until the observed widget list reflects it.
     */
    private val spaceStates = mutableMapOf<String, SpaceItem.SpaceItemState>()

    /**
     * Latest widget list from observeWidgetSources; findWidgetIds scans it to decide whether a
     * space is added.
     */
    private var widgets: List<FeedDeck> = emptyList()

    /**
     * The list passed to the view; reset() and every state rebuild clear it.
     */
    private var spaceItems = mutableListOf<SpaceItem>()

    override fun reset() {
        super.reset()
        spaceItems.clear()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Each widget emission rebuilds any existing items, so results that arrive before the
        // first widget list still get corrected states.
        observeWidgets()
        viewState.showEmptyResult()
        loadIfNeeded()

        actionTracker.logAction(getTrackingName())
    }

    override fun search(query: String) {
        super.search(query)

        viewState.hideContainer()

        // With isStateUpdate false, new results are appended to spaceItems rather than replacing
        // them.
        spacesInteractor.searchSpaces(query)
                .withDefaults(schedulers)
                .doAfterTerminate {
                    viewState.hideProgress()
                    setLoadStarted(false)
                }
                .compositeSubscribe({ spaces: List<Space> -> updateSpaceItems(spaces, false) },
                        ErrorConsumer())
    }

    /**
     * Removes every widget for the space if it has any, otherwise creates one; the choice uses the
     * current widget list.
     */
    fun onAddToHomeSpaceClicked(space: Space) {
        val tag = space.tag

        if (pendingSpaceIds.contains(tag)) {
            return
        }

        pendingSpaceIds.add(tag)
        // Without this, a remembered state would override the pending check and the item would not
        // show LoadingState.
        spaceStates.remove(tag)
        applySpaceItems(spaceItems.map { item -> item.space }, true)

        val widgetIds = findWidgetIds(space)

        if (widgetIds.isNotEmpty()) {
            actionTracker.logAction("widget_space_delete")
            widgetsInteractor.removeByTags(widgetIds)
                    .withDefaults(schedulers)
                    .doOnComplete { resetSpaceState(tag) }
                    .doOnError { spaceStates.remove(tag) }
                    .doAfterTerminate {
                        // Runs after doOnComplete or doOnError, so the pending flag is cleared
                        // only once the outcome is recorded.
                        refreshAfterRemoval(tag)
                    }
                    .compositeSubscribeCompletable()
        } else {
            actionTracker.logAction("widget_space_add")
            widgetsInteractor.createWidgetFromSpace(space)
                    .withDefaults(schedulers)
                    .doOnSuccess { spaceStates[space.tag] = SpaceItem.SpaceItemState.AddedState }
                    .doOnError { spaceStates.remove(space.tag) }
                    .doAfterTerminate { refreshAfterAddTerminated(space) }
                    .compositeSubscribeSingle()
        }
    }

    fun openSpace(spaceItem: SpaceItem) {
        router.navigateTo(SpaceListDestination(
                "public",
                spaceItem.space.tag,
                false,
                true
        ))
    }

    private fun resetSpaceState(tag: String) {
        spaceStates[tag] = SpaceItem.SpaceItemState.NotAddedState
    }

    /**
     * Clears the pending flag and rebuilds from the spaces already listed, so the item leaves
     * LoadingState.
     */
    private fun refreshAfterRemoval(tag: String) {
        pendingSpaceIds.remove(tag)
        val spaces = spaceItems.map { item -> item.space }
        applySpaceItems(spaces, true)
    }

    private fun refreshAfterAddTerminated(space: Space) {
        pendingSpaceIds.remove(space.tag)
        val spaces = spaceItems.map { item -> item.space }
        applySpaceItems(spaces, true)
    }

    private fun observeWidgets() {
        widgetsInteractor.observeWidgetSources()
                .withDefaults(schedulers)
                .compositeSubscribeObservable({ widgets: List<FeedDeck> -> setWidgets(widgets) })
    }

    /**
     * Skips the rebuild while nothing has been loaded, which avoids reporting an empty result.
     */
    private fun setWidgets(widgets: List<FeedDeck>){
        this.widgets = widgets
        if (spaceItems.isNotEmpty()) {
            applySpaceItems(spaceItems.map { item -> item.space }, true)
        }
    }

    private fun updateSpaceItems(spaces: List<Space>, isStateUpdate: Boolean) {
        applySpaceItems(spaces, isStateUpdate)
    }

    /**
     * isStateUpdate true replaces the whole list, and callers then pass the current items' spaces;
     * false appends to what is already shown.
     */
    private fun applySpaceItems(spaces: List<Space>, isStateUpdate: Boolean) {
        if(isStateUpdate){
            spaceItems.clear()
        }

        val newSpaceItems = spaces.map { space ->
            val tag = space.tag
            // Precedence is pending, then having a widget, then not added.
            var spaceItemState = when {
                pendingSpaceIds.contains(tag) -> {
                    SpaceItem.SpaceItemState.LoadingState
                }
                findWidgetIds(space).isNotEmpty() -> {
                    SpaceItem.SpaceItemState.AddedState
                }
                else -> {
                    SpaceItem.SpaceItemState.NotAddedState
                }
            }

            // A remembered state wins; it is dropped once the computed state has caught up with it
            val priorState = spaceStates[tag]
            if (priorState != null) {
                if(priorState == spaceItemState){
                    spaceStates.remove(tag)
                }
                spaceItemState = priorState
            }

            SpaceItem(space, spaceItemState)
        }

        spaceItems.addAll(newSpaceItems)

        viewState.setItems(spaceItems)

        // A non-empty list does not hide the empty view here.
        if (spaceItems.isEmpty()) {
            viewState.showEmptyResult()
        }
    }

    /**
     * Matches WidgetSpace entries whose title equals the space tag; several widgets can match, and
     * each id is returned.
     */
    private fun findWidgetIds(space: Space): List<String> {
        val result = mutableListOf<String>()
        for (widget in widgets) {
            val id = if (widget is WidgetSpace && widget.title == space.tag) {
                widget.id
            } else {
                null
            }

            if (id != null) {
                result.add(id)
            }

        }

        return result
    }

    /**
     * Captcha errors open their URL, IO errors only hide the empty container, and any other error
     * goes to the base handler.
     */
    private inner class ErrorConsumer : OnErrorConsumer() {

        override fun handleError(throwable: Throwable) {
            when (throwable) {
                is GoogleCaptchaException -> {
                    openUrl(throwable.url)
                }
                is IOException -> {
                    viewState.hideEmptyContainer()
                }
                else -> {
                    super.handleError(throwable)
                }
            }
        }
    }
}
