/*
 * Builds the top spaces list and toggles each space as a widget. Spaces are loaded on first attach
 * and on refresh, and widgets are observed from first attach. Any change to spaces, widgets,
 * pending clicks or layout goes through rebuildItems, which derives each row's state and pushes
 * the list to the view. A click either removes the space's matching widgets or creates one, and
 * stores the expected result so the row keeps it until the widget data agrees.
 */
package com.bravebex.evry.presentation.sources.spaces

import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.WidgetSpace
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.sources.spaces.SpaceItem.SpaceItemState

class TopSpacesLayoutPresenter(
    private val spacesInteractor: SpacesInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<TopSpacesLayoutView>(errorHandler) {
    private var spaces: List<Space> = emptyList()
    private var widgets = emptyList<FeedDeck>()
    /**
     * These tags have an add or a remove still running; they show as loading and block repeat
     * clicks.
     */
    private val pendingSpaceIds = mutableSetOf<String>()
    /**
     * This is the state stored per tag when an add or remove succeeds, and it is shown until the
     * derived state matches it.
     */
    private val itemStates = mutableMapOf<String, SpaceItemState>()
    /**
     * This caps the number of rows; zero or less shows every space.
     */
    private var maxVisibleLines = 3

    /**
     * A widget matches a space when its title equals the tag, so several widgets can match, and a
     * removal takes all of them.
     */
    private fun findWidgetIds(space: Space): List<String> = widgets.mapNotNull {
        if (it is WidgetSpace && it.title == space.tag) {
            it.id
        } else {
            null
        }
    }

    private fun observeWidgets() {
        compositeSubscribeObservable(widgetsInteractor.observeWidgetSources().withDefaults(schedulers), { widgets ->
            this.widgets = widgets
            rebuildItems()
        })
    }

    private fun loadSpaces() {
        // Stored and pending states are reset before the new search, so the rows fall back to
        // states derived from the widgets.
        itemStates.clear()
        pendingSpaceIds.clear()
        compositeSubscribeSingle(spacesInteractor.searchSpaces("").withDefaults(schedulers), { spaces ->
            this.spaces = spaces
            rebuildItems()
        })
    }

    private fun rebuildItems() {
        // An empty space list leaves the view's current items unchanged.
        if (spaces.isNotEmpty()) {
            val items = spaces
                .let(spaces@{ if (maxVisibleLines <= 0) it else it.subList(0, minOf(maxVisibleLines, it.size)) })
                .map { space ->
                    val spaceTag = space.tag
                    val storedState = itemStates[spaceTag]
                    val actualState = when {
                        pendingSpaceIds.contains(spaceTag) -> SpaceItemState.LoadingState
                        findWidgetIds(space).isNotEmpty() -> SpaceItemState.AddedState
                        else -> SpaceItemState.NotAddedState
                    }
                    // A stored state wins until the loaded data reaches the same state
                    if (storedState != null && storedState == actualState) {
                        // For example, after a removal, the stored NotAddedState stays on screen
                        // while the old widget is still observed, and it is dropped once no widget
                        // matches.
                        itemStates.remove(spaceTag)
                    }
                    SpaceItem(
                        space,
                        storedState ?: actualState
                    )

                }

            viewState.setItems(items)
        }
    }

    fun onItemClicked(item: Space) {
        val tag = item.tag
        // A further click on a tag that is still pending is ignored.
        if (!pendingSpaceIds.contains(tag)) {
            pendingSpaceIds.add(tag)
            // The stored state is dropped so that the row shows loading at once.
            itemStates.remove(tag)
            rebuildItems()
            val widgetIds = findWidgetIds(item)

            if (widgetIds.isNotEmpty()) {
                actionTracker.logAction(SPACE_DELETE)

                // On success the expected state is stored, and on error it is cleared. Either way
                // the tag then leaves the pending set and the list is rebuilt.
                val deleteSingle = widgetsInteractor.removeByTags(widgetIds)
                    .withDefaults(schedulers)
                    .doOnComplete { itemStates[tag] = SpaceItemState.NotAddedState }
                    .doOnError { itemStates.remove(tag) }
                    .doAfterTerminate {
                        pendingSpaceIds.remove(tag)
                        rebuildItems()
                    }

                compositeSubscribeCompletable(deleteSingle)
            } else {
                actionTracker.logAction(SPACE_ADD)

                // This follows the same flow as removal, with AddedState as the expected result.
                val addSingle = widgetsInteractor.createWidgetFromSpace(item)
                    .withDefaults(schedulers)
                    .doOnSuccess { itemStates[item.tag] = SpaceItemState.AddedState }
                    .doOnError { itemStates.remove(item.tag) }
                    .doAfterTerminate {
                        pendingSpaceIds.remove(item.tag)
                        rebuildItems()
                    }

                compositeSubscribeSingle(addSingle)
            }
        }
    }

    fun updateLayout(maxLines: Int, isIconsVisible: Boolean) {
        maxVisibleLines = maxLines
        // Icon visibility goes straight to the view, while the new line limit takes effect through
        // the rebuild.
        viewState.setIconsVisible(isIconsVisible)
        rebuildItems()
    }

    fun refresh() {
        loadSpaces()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadSpaces()
        observeWidgets()
    }

    companion object {
        private const val SPACE_ADD: String = "widget_space_add"
        private const val SPACE_DELETE: String = "widget_space_delete"
    }
}
