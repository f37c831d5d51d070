/*
 * Moxy presenter for the screen that edits the widget list. On first attach it loads the widget
 * sources, splits them into hidden-by-limit items, plain widgets and widget spaces, and hands the
 * two visible lists to the view. Reordering rebuilds a list locally and saves it. For plain
 * widgets it also emits the list on itemsSubject, which is de-duplicated and debounced for one
 * second before it reaches updateWidgets. Removal first asks for confirmation in a text dialog.
 */
package com.bravebex.evry.presentation.widgets.list

import routing.Router
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.R
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetSpace
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class WidgetsListPresenter(
    private val router: Router,
    private val actionTracker: ActionTracker,
    private val widgetsInteractor: WidgetsInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<WidgetListView>(errorHandler) {
    /**
     * Plain widgets in display order; moveWidget treats newPosition as an index into this list.
     */
    private var widgets: List<FeedDeck> = emptyList()
    private var widgetSpaces: List<FeedDeck> = emptyList()
    // Items filtered out of the shown lists; saved ahead of the reordered widgets
    private var allItems: List<FeedDeck> = emptyList()
    /**
     * Read first inside the source subscription and then fixed for the presenter's life, because
     * lazy caches it. Settings that change later are not seen.
     */
    private val isBravebexWidgetsLimited by lazy(LazyThreadSafetyMode.NONE) {
        settingsInteractor.isRemoteConfigReady() || settingsInteractor.getBrowserMode().isSocialLimited
    }
    private val itemsSubject: PublishSubject<List<FeedDeck>> = PublishSubject.create()

    /**
     * Runs on every attach, unlike onFirstViewAttach, so a fresh widget-items subscription is made
     * each time a view attaches.
     */
    override fun attachView(view: WidgetListView) {
        super.attachView(view)
        subscribeToWidgets()
    }

    private fun subscribeToWidgets() {
        widgetsInteractor
            .observeWidgetItems()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onError = ItemsErrorConsumer())
    }

    fun onAddWidgetClicked() {
        router.exit()
    }

    /**
     * Both removal entry points call the same removeWidget and differ only in the tracked action
     * name.
     */
    fun onRemoveClicked(id: String) = onRemove(id, widgetsInteractor::removeWidget, "edit_decks_decks_delete")

    fun onRemoveSpaceClicked(id: String) = onRemove(id, widgetsInteractor::removeWidget, "widget_space_delete")

    /**
     * Example: widgets [A,B,C] and moveWidget(A,2). The index is 0, not 2, so removing A gives
     * [B,C]. Since 2 is not less than 2, A is appended, giving [B,C,A]. For moveWidget(C,1), [A,B]
     * gets C inserted at 1, giving [A,C,B].
     */
    fun moveWidget(widgetId: String, newPosition: Int) {
        val widget = widgets.firstOrNull { it.id == widgetId }
        if (widget == null || widgets.indexOf(widget) == newPosition) return
        val mutableList = widgets.toMutableList()
        mutableList.remove(widget)
        // A negative newPosition reaches add and throws IndexOutOfBoundsException.
        if (newPosition < mutableList.size) {
            mutableList.add(newPosition, widget)
        } else {
            mutableList.add(widget)
        }
        // The full list, with allItems placed first, is saved at once. The same list also goes
        // through itemsSubject for the debounced updateWidgets call.
        widgetsInteractor
            .saveWidgets(allItems + mutableList)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
        itemsSubject.onNext(allItems + mutableList)
    }

    /**
     * Same remove-and-reinsert step as moveWidget, over widget spaces only. Neither allItems nor
     * itemsSubject is involved here.
     */
    fun moveWidgetSpace(widgetId: String, newPosition: Int) {
        val widgetSpace = widgetSpaces.firstOrNull { it.id == widgetId }
        if (widgetSpace == null || widgetSpaces.indexOf(widgetSpace) == newPosition) return
        val mutableList = widgetSpaces.toMutableList()
        mutableList.remove(widgetSpace)
        if (newPosition < mutableList.size) {
            mutableList.add(newPosition, widgetSpace)
        } else {
            mutableList.add(widgetSpace)
        }
        widgetsInteractor
            .hideWidgets(mutableList)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    fun onVisibilityChanged(id: String, isDiscuss: Boolean, isHidden: Boolean) {
        widgetsInteractor
            .setWidgetHidden(id, isHidden)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable(onSuccess = { actionTracker.logAction("edit_decks_visibility_switched") })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showLoading()
        // Example: the sources are [A discussable, B, S space] and the limit is on. The filtered
        // list is [B,S], so allItems is [A], widgets is [B] and widgetSpaces is [S]. With the
        // limit off, allItems is empty.
        widgetsInteractor.observeWidgetSources().distinctUntilChanged()
                .withDefaults(schedulers)
                .compositeSubscribeObservable(onNext = { list ->
                    val filteredList = list.filterNot { isBravebexWidgetsLimited && it.isDiscussable }
                    allItems = list - filteredList
                    widgets = filteredList.filterNot { it is WidgetSpace }
                    widgetSpaces = filteredList.filterIsInstance<WidgetSpace>()
                    viewState.apply {
                        setItems(widgets)
                        showItems(widgetSpaces)
                    }
                })

        // Three moves within one second yield a single updateWidgets call carrying the last list.
        // The reorder action is logged only after that call completes.
        itemsSubject.observeOn(schedulers.io())
            .distinctUntilChanged()
            .debounce(1, TimeUnit.SECONDS)
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = { items ->
                widgetsInteractor
                    .updateWidgets(items)
                    .withDefaults(schedulers)
                    .compositeSubscribeCompletable(onSuccess = { actionTracker.logAction("edit_decks_decks_reordered") })
            })
    }

    /**
     * Only a positive dialog result runs the delete. Its completion maps to true, which triggers
     * tracking. Any other result yields false, with no delete and no log.
     */
    private fun onRemove(id: String, deleteWidget: (String) -> Completable, trackingAction: String) {
        screensInteractor.showTextDialogue(
            titleTextId = R.string.flat_delete_feed_dialog_title,
            messageTextId = R.string.flat_delete_feed_dialog_description,
            positiveTextId = R.string.flat_delete,
            negativeTextId = R.string.flat_cancel_title
        )
            .observeOn(schedulers.io())
            .flatMap { result ->
                if (result is TextDialogResult.PositiveResult) {
                    deleteWidget(id).toSingleDefault(true)
                } else {
                    false.toSingle()
                }
            }
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { result ->
                if (result) {
                    actionTracker.logAction(trackingAction)
                }
            })
    }

    /**
     * Inner, so it can read the presenter's widgets and viewState.
     */
    private inner class ItemsErrorConsumer : BaseMoxyPresenter<WidgetListView>.OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            super.handleError(error)
            // The connection error shows only when no widgets have loaded. An error after a load keeps
            // the current list on screen.
            if (widgets.isEmpty()) {
                viewState.showConnectionError()
            }
        }
    }
}
