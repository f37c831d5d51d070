/*
 * Drives the social platforms screen. It merges the top-sources stream with the widget stream,
 * derives a state for each source, and pushes the resulting rows to the view. Tapping a source
 * either removes its widgets or creates one, and the source shows LoadingState until that call
 * ends. selectedSourceIds marks toggles still in flight, and sourceStates keeps the result of a
 * finished toggle until the widget stream catches up, so refreshItemsList reads both. Each attach
 * restarts the category request, while the two streams are subscribed only on the first attach.
 */
package com.bravebex.evry.presentation.sources.socialplatforms

import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.TopSourceWithCategory
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsItem.ItemState
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsItem.ItemState.IdleState
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsItem.ItemState.LoadingState
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsItem.ItemState.SelectedState
import io.reactivex.disposables.Disposable

class SocialPlatformsPresenter(
    private val sourceInteractor: SourceInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
): BaseMoxyPresenter<SocialPlatformsView>(errorHandler) {

    /**
     * Non-null only while the category request runs; the success callback and ErrorConsumer both
     * set it back to null.
     */
    private var requestDisposable: Disposable? = null
    private var topSources = emptyList<TopSourceWithCategory>()
    private var widgets = emptyList<FeedDeck>()
    /**
     * Ids of sources whose widget create or remove call is still in flight.
     */
    private val selectedSourceIds = mutableSetOf<String>()
    /**
     * Result state left by a finished toggle, shown until the derived state agrees with it.
     */
    private val sourceStates = mutableMapOf<String, ItemState>()

    /**
     * A page widget matches a crawler source by URL, and a feed widget matches by source id;
     * several widgets can match one source.
     */
    private fun widgetIdsFor(source: Source): List<String> {
        return widgets.mapNotNull { widget ->
            when {
                widget is WidgetPage
                    && source is CrawlerSource
                    && widget.url == source.crawlingUrl -> widget.id
                widget is WidgetFeed && widget.source.id == source.id -> widget.id
                else -> null
            }
        }
    }

    private fun observeTopSourcesByCategories() {
        sourceInteractor.getTopSourcesWithCategory()
            .withDefaults(schedulers)
            .doOnSubscribe { viewState.showLoading() }
            .compositeSubscribeFlowable({
                // An empty result is ignored while the sources request is still running
                if (it.isEmpty()
                    && requestDisposable != null
                    && !requestDisposable!!.isDisposed) {
                    return@compositeSubscribeFlowable
                }
                // Any other result, an empty one included, replaces the stored list.
                topSources = it
                refreshItemsList()
            })
    }

    private fun observeWidgets() {
        widgetsInteractor.observeWidgetSources().withDefaults(schedulers)
            .compositeSubscribeObservable({
                widgets = it
                refreshItemsList()
            })
    }

    private fun requestSources() {
        // Drops all pending toggle and result state before a new request starts.
        sourceStates.clear()
        selectedSourceIds.clear()
        requestDisposable = subscribeSingle(
            sourceInteractor.getTopSourceCategories().withDefaults(schedulers),
            {
                requestDisposable = null
            },
            ErrorConsumer(),
        )
    }

    private fun refreshItemsList() {
        // While there are no top sources yet, the view keeps its last rows.
        if (topSources.isNotEmpty()) {
            val items = topSources.map { topSourceCategory ->
                val source = topSourceCategory.source
                val sourceId = source.id
                val oldState = sourceStates[sourceId]
                // The derived state lets an in-flight toggle win over an existing widget.
                val state = when {
                    selectedSourceIds.contains(sourceId) -> LoadingState
                    widgetIdsFor(source).isNotEmpty() -> SelectedState
                    else -> IdleState
                }
                SocialPlatformsItem(
                    item = topSourceCategory,
                    state = when {
                        // After a create succeeds, sourceStates holds SelectedState. Until the
                        // widget stream reports the new widget, the derived state is IdleState, so
                        // SelectedState is shown. Once the two states agree, the stored state is
                        // removed and the derived state takes over again.
                        oldState == null -> state
                        oldState == state -> {
                            sourceStates.remove(sourceId)
                            state
                        }
                        else -> oldState
                    },
                )
            }
            viewState.setItems(items)
        }
    }

    /**
     * Runs on every attach, so each reattach fetches the categories again.
     */
    override fun attachView(view: SocialPlatformsView) {
        super.attachView(view)
        requestSources()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeTopSourcesByCategories()
        observeWidgets()
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

    fun onSelectSocialPlatform(source: Source) {
        val sourceId = source.id
        // A second tap while a toggle is pending is ignored.
        if (!selectedSourceIds.contains(sourceId)) {
            selectedSourceIds.add(sourceId)
            // Clearing any old result state lets LoadingState show at once through the refresh
            // below.
            sourceStates.remove(sourceId)
            refreshItemsList()
            val widgetIds = widgetIdsFor(source)
            // A source with widgets is toggled off by removing all of them; a source without one
            // is toggled on by creating a widget named after its title.
            if (widgetIds.isNotEmpty()) {
                widgetsInteractor
                    .removeWidgets(widgetIds)
                    .withDefaults(schedulers)
                    .doOnComplete {
                        sourceStates[sourceId] = IdleState
                    }
                    .doOnError {
                        sourceStates.remove(sourceId)
                    }
                    .doAfterTerminate {
                        selectedSourceIds.remove(sourceId)
                        refreshItemsList()
                    }
                    .compositeSubscribeCompletable()
            } else {
                widgetsInteractor
                    .createWidgetFromSource(source.title, source)
                    .withDefaults(schedulers)
                    .doOnSuccess {
                        sourceStates[source.id] = SelectedState
                    }
                    .doOnError {
                        sourceStates.remove(source.id)
                    }
                    .doAfterTerminate {
                        selectedSourceIds.remove(source.id)
                        refreshItemsList()
                    }
                    .compositeSubscribeSingle()
            }
        }
    }

    fun reloadSources() {
        requestSources()
    }

    /**
     * Shows the load error and clears requestDisposable, so later empty results are no longer
     * skipped.
     */
    inner class ErrorConsumer: OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.showLoadError()
            requestDisposable = null
        }
    }
}
