/*
 * Drives a screen that lists the web resources saved under one space tag. It pages the list from
 * SpacesInteractor and lets the user remove entries, switch the space between private and public,
 * and pin or unpin it as a home widget. onFirstViewAttach loads the first page, sets up the
 * privacy controls and subscribes to the widget sources; the cached widget list decides whether
 * the space shows as added. One `loading` flag lets only one of paging, removal, the item menu and
 * the visibility move start at a time, while `widgetUpdating` guards widget changes on its own.
 * `space` and `editable` should be set before the view first attaches, since the first request
 * reads both.
 */
package com.bravebex.evry.presentation.spaces.spacelist

import routing.Router
import app.analytics.ActionTracker
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthSessionState
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.data.WidgetSpace
import com.bravebex.evry.navigation.CommentsScreen
import com.bravebex.evry.navigation.FeedItemMenuScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SpaceDetailsDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.home.feed.menu.MenuTarget
import com.bravebex.evry.presentation.sources.spaces.SpaceItem
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import app.feed.Resource
import io.reactivex.Single
import app.core.scheduling.SchedulerProvider
import java.util.UUID

class SpaceListPresenter(
    private val router: Router,
    private val spacesInteractor: SpacesInteractor,
    private val screensInteractor: ScreensInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val liteAuthBravebexInteractor: AuthSessionState,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SpaceListView>(errorHandler) {
    /**
     * Count passed to the view: the server's total minus the entries that were dropped because
     * they were not WebResource.
     */
    private var total: Int = 0
    /**
     * Running count of server entries filtered out of `items`. It is reset to 0 when the first
     * page loads, and it is separate from the local `offset` used as the request skip.
     */
    private var offset: Int = 0
    /**
     * Set before any paging, removal or visibility request starts and cleared after it ends, so a
     * second trigger in the meantime does nothing.
     */
    private var loading: Boolean = false
    private var widgetUpdating: Boolean = false
    /**
     * Chooses the query in requestItems, whether privacy controls can show, and whether the item
     * menu can remove entries.
     */
    private var editable = true
    private val items: MutableList<WebResource> = mutableListOf()
    /**
     * Placeholder with an empty tag; callers assign the real space through this public property.
     */
    var space: Space = Space(type = null, tag = "", counter = 0)
    private var widgets: List<FeedDeck> = listOf()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        requestItems(true)
        updateHomeButton()
        observeWidgets()
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    /**
     * Gives the ids of WidgetSpace decks whose title equals the space tag. An empty result means
     * the space is not pinned.
     */
    private fun findWidgetIds(space: Space) = widgets.mapNotNull {
        when {
            it is WidgetSpace && it.title == space.tag -> it.id
            else -> null
        }
    }

    private fun observeWidgets() {
        widgetsInteractor.observeWidgetSources()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = { widgets ->
                    this.widgets = widgets
                    val showListener = when {
                        // Checked first, so a pending add or remove keeps the loading state even
                        // when the stream emits mid-operation.
                        widgetUpdating -> SpaceItem.SpaceItemState.LoadingState
                        findWidgetIds(space).isNotEmpty() -> SpaceItem.SpaceItemState.AddedState
                        else -> SpaceItem.SpaceItemState.NotAddedState
                    }
                    viewState.showState(showListener)
                }
            )
    }

    private fun removeFromSpace(resource: Resource) {
        if (loading.not()) {
            loading = true
            // `loading` is set before the dialog opens, so repeated menu taps cannot stack several
            // confirmations or removals.
            screensInteractor.showTextDialogue(
                titleTextId = StringResourceIds.flat_spaces_remove_confirmation_title,
                messageTextId = StringResourceIds.flat_spaces_remove_confirmation_message,
                positiveTextId = StringResourceIds.flat_remove_button,
                negativeTextId = StringResourceIds.flat_cancel_button
            )
                .observeOn(schedulers.io())
                .flatMap { dialogResult ->
                    when (dialogResult.takeIf { it is TextDialogResult.PositiveResult }) {
                        // Any result other than PositiveResult, such as cancel, maps to false
                        // without a network call.
                        null -> Single.just(false)
                        else -> spacesInteractor.removeResourceFromSpace(
                            type = space.getVisibility(),
                            resourceId = resource.id,
                            tag = space.tag
                        ).toSingleDefault(true)
                    }
                }
                .withDefaults(schedulers)
                .doAfterTerminate { loading = false }
                .compositeSubscribeSingle(
                    onSuccess = { success ->
                        if (success && items.remove(resource)) {
                            // Only reached when the resource was actually in `items`, so a second
                            // removal of the same entry cannot lower the total twice.
                            total--
                            viewState.showItems(items, total)
                            viewState.showMessage(StringResourceIds.flat_spaces_remove_success_message)
                        }
                    }
                )
        }
    }

    /**
     * A first page always requests from skip 0. A later page skips `items.size`, so with 20 items
     * loaded the next call uses skip 20.
     */
    private fun requestItems(firstPage: Boolean) {
        if (loading.not()) {
            loading = true
            val showProgress: Boolean
            val offset: Int
            if (firstPage) {
                // On a reload, progress is wanted only when nothing is on screen yet.
                showProgress = items.isEmpty()
                offset = 0
            } else {
                showProgress = true
                offset = items.size
            }
            val itemsSingle = when {
                editable -> spacesInteractor.getSpacesByTagAndType(
                    spaceTag = space.tag,
                    spaceType = space.getVisibility(),
                    skip = offset
                )
                else -> spacesInteractor.getSpacesByTag(
                    spaceTag = space.tag,
                    skip = offset
                )
            }
            subscribeSingle(
                source = itemsSingle
                    .withDefaults(schedulers)
                    .doOnSubscribe {
                        if (showProgress) {
                            viewState.hideProgress()
                        }
                    }
                    .doAfterTerminate {
                        // Runs after both success and error, so paging can resume after a failed
                        // request.
                        loading = false
                    },
                onSuccess = { paging ->
                    val newTotal = paging.total
                    val newItems = paging.items
                    if (firstPage) {
                        // The list is cleared only once the response arrives, so the old items
                        // stay visible during a reload.
                        items.clear()
                        this.offset = 0
                    }
                    if (offset == items.size) {
                        // The local skip must still equal the list size, or the response is
                        // ignored. For a first page the list was just cleared, so 0 matches 0.
                        items.addAll(newItems.filterIsInstance<WebResource>())
                        // Example: 20 entries come back, 18 of them WebResource, with a server
                        // total of 100. The field offset grows by 2 and `total` becomes 98.
                        this.offset += (newItems.size - newItems.filterIsInstance<WebResource>().size)
                        total = newTotal - this.offset
                        viewState.showItems(items, total)
                        updateHomeButton()
                    }
                },
                onError = ErrorConsumer()
            )
        }
    }

    private fun updateHomeButton() {
        // Controls show only for an editable space where matchesSpace() is false, the session is
        // authorized and at least one item is loaded. The second argument passes the current
        // privacy.
        val showPrivacyControls = if (editable
            && space.matchesSpace().not()
            && liteAuthBravebexInteractor.isAuthorized()
        ) {
            items.isNotEmpty()
        } else false
        viewState.showPrivacyControls(showPrivacyControls, space.isPrivate())
    }

    /**
     * Toggles the home widget: an existing matching widget is removed, otherwise a new one is
     * created from the space. Taps while a change is pending are ignored.
     */
    fun onHomeSpaceClicked() {
        if (widgetUpdating.not()) {
            widgetUpdating = true
            viewState.showState(SpaceItem.SpaceItemState.LoadingState)
            val widgetIds = findWidgetIds(space)
            if (widgetIds.isNotEmpty()) {
                actionTracker.logAction("widget_space_delete")
                widgetsInteractor.removeByTags(widgetIds)
                    .withDefaults(schedulers)
                    .doOnComplete {
                        viewState.showState(SpaceItem.SpaceItemState.NotAddedState)
                    }
                    .doAfterTerminate {
                        // Cleared whether removal succeeds or fails, so the button works again.
                        widgetUpdating = false
                    }
                    .compositeSubscribeCompletable()
            } else {
                actionTracker.logAction("widget_space_add")
                widgetsInteractor.createWidgetFromSpace(space)
                    .withDefaults(schedulers)
                    .doOnSuccess {
                        viewState.showState(SpaceItem.SpaceItemState.AddedState)
                    }
                    .doAfterTerminate {
                        widgetUpdating = false
                    }
                    .compositeSubscribeSingle()
            }
        }
    }

    /**
     * Moves the space to the opposite visibility under the same tag. On success the presenter
     * adopts the new space and navigates to its details.
     */
    fun onChangeTypeClicked() {
        if (loading.not()) {
            loading = true
            viewState.showProgress(true)
            val newSpace = space.copy(
                type = Space.toVisibility(!space.isPrivate())
            )
            spacesInteractor.moveSpace(
                type = space.getVisibility(),
                tag = space.tag,
                targetType = newSpace.getVisibility(),
                targetTag = newSpace.tag
            )
                .withDefaults(schedulers)
                .doAfterTerminate {
                    // Runs on success and failure alike. Progress is hidden, and privacy controls
                    // are recomputed against whichever `space` is current.
                    loading = false
                    viewState.showProgress(false)
                    updateHomeButton()
                }
                .compositeSubscribeCompletable(
                    onSuccess = {
                        space = newSpace
                        router.navigateTo(
                            SpaceDetailsDestination(
                                spaceType = newSpace.getVisibility(),
                                spaceTag = newSpace.tag
                            )
                        )
                        viewState.showMessage(
                            when {
                                newSpace.isPrivate() -> StringResourceIds.flat_space_set_private_success
                                else -> StringResourceIds.flat_space_set_public_success
                            }
                        )
                    }
                )
        }
    }

    fun openResource(resourceUrl: String) {
        router.navigateTo(screensInteractor.createTickerTabScreen(resourceUrl))
    }

    fun onResourceCommentClicked(resourceId: String) {
        router.navigateTo(CommentsScreen(resourceId, null, false))
    }

    fun openResourceInBrowser(resourceUrl: String) {
        router.navigateTo(screensInteractor.createTickerTabScreen(resourceUrl, true))
    }

    /**
     * For an editable space, the menu opens as a result screen keyed by a random UUID, and a
     * ManualOpenTarget result starts removal. Otherwise the menu opens by plain navigation without
     * the remove option, and no result is awaited.
     */
    fun onResourceMenuClicked(
        item: Resource,
        isPro: Boolean,
        isCountSpent: Boolean
    ) {
        if (editable) {
            if (loading.not()) {
                val uuid = UUID.randomUUID().toString()
                screensInteractor.showScreen(
                    resultCode = uuid,
                    screen = FeedItemMenuScreen(
                        url = item.url,
                        title = item.title,
                        previewUrl = item.description,
                        resultCode = uuid,
                        showRemoveFromSpaceOption = true
                    )
                )
                    .withDefaults(schedulers)
                    .compositeSubscribeSingle(
                        onSuccess = { result ->
                            when (result) {
                                is MenuTarget.ManualOpenTarget -> {
                                    removeFromSpace(item)
                                }
                                else -> Unit
                            }
                        }
                    )
            }
        } else {
            router.navigateTo(
                FeedItemMenuScreen(
                    url = item.url,
                    title = item.title,
                    previewUrl = item.description
                )
            )
        }
    }

    fun loadFirstPage() {
        requestItems(true)
    }

    fun loadNextPage() {
        requestItems(false)
    }

    /**
     * Runs the base error handling, then swaps the list for the empty state, so a failed page load
     * shows empty instead of stale progress.
     */
    inner class ErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            super.handleError(error)
            viewState.showEmptyState()
        }
    }

    override fun onFirstViewAttached() {
        router.exit()
    }
}
