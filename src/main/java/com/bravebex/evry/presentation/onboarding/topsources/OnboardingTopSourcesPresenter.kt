/*
 * Drives an onboarding screen that lists sources page by page and lets the user add each one as a
 * widget or remove it. The widget stream keeps `widgets` current, and its first emission starts
 * the first page request. Every emission and every page re-renders the list through
 * pushSourceItems. A click marks the source pending, then either removes its matching widgets or
 * creates one, and records a temporary state that pushSourceItems reconciles with the state
 * computed from the widgets.
 */
package com.bravebex.evry.presentation.onboarding.topsources

import routing.Router
import app.core.scheduling.SchedulerProvider
import app.feed.getFeedIdsExcludingDefaults
import app.feed.getRoicQuoteSymbols
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager
import source.state.ImportState
import source.state.SourceItem

class OnboardingTopSourcesPresenter(
    private var router: Router,
    private val flowManager: OnboardingFlowManager,
    private val sourceInteractor: SourceInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<OnboardingTopSourcesView>(errorHandler) {
    /**
     * Used as the request limit, with sources.size as the offset, so each page continues after the
     * items already loaded.
     */
    private val pageSize = 10
    private val sources = mutableListOf<Source>()
    private val instruments = mutableListOf<InvestInstrument>()
    /**
     * Total count from the latest page response, handed to the view together with the items.
     */
    private var total = 0
    /**
     * Keeps page requests to one at a time; callers set it before requestSources and
     * doAfterTerminate clears it.
     */
    private var requesting: Boolean = false
    private var widgets: List<FeedDeck> = emptyList()
    /**
     * Ids with a create or remove in flight; they render as InProcess and further clicks on them
     * are ignored.
     */
    private val pendingSourceIds: MutableSet<String> = mutableSetOf()
    /**
     * Result recorded when an operation finishes, kept until the state computed from widgets
     * agrees with it.
     */
    private val sourceStates: MutableMap<String, ImportState> = mutableMapOf()
    private var widgetIds = emptyList<String>()
    private var widgetSourceIds = emptyList<String>()
    private var firstLoad = true

    /**
     * A WidgetPage matches a CrawlerSource whose crawlingUrl equals its url, and a WidgetFeed
     * matches by source id; other decks are skipped. An empty result means the source is not
     * added.
     */
    private fun findWidgetIds(source: Source): List<String> =
        widgets.mapNotNull {
            val widgetFeed = it as? WidgetFeed
            val widget = it as? WidgetPage

            when {
                widget != null && source is CrawlerSource && widget.url == source.crawlingUrl ->
                    widget.id

                widgetFeed != null && widgetFeed.source.id == source.id -> widgetFeed.id
                else -> null
            }
        }

    private fun observeWidgets() {
        widgetsInteractor
            .observeWidgetSources()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({
                widgets = it
                pushSourceItems()

                // Only the first emission snapshots the ids and starts paging; later emissions
                // just re-render.
                if (firstLoad) {
                    firstLoad = false
                    widgetIds = it.getFeedIdsExcludingDefaults()
                    widgetSourceIds = it.getRoicQuoteSymbols()
                    // Set before the request so loadMoreSources or reloadSources calls during the
                    // first load are ignored.
                    requesting = true
                    requestSources()
                }
            })
    }

    private fun requestSources() {
        val request =
            sourceInteractor
                .getAllSources(sources.size, limit = pageSize)
                .withDefaults(schedulers)
                .doOnSubscribe {
                    viewState.showLoading()
                }.doAfterTerminate {
                    // Runs after success or error, so a failed page does not block later requests.
                    requesting = false
                }
        request.compositeSubscribeSingle({ result ->
            sources += result.items
            total = result.totalCount

            pushSourceItems()
        })
    }

    fun loadMoreSources() {
        if (!requesting) {
            requesting = true
            requestSources()
        }
    }

    fun continueOnboarding() {
        flowManager.handleAction(onboardingStep, OnboardingFlowManager.Action.WidgetsSelected(widgets))
    }

    /**
     * Sends the same action as continueOnboarding.
     */
    fun finishOnboarding() {
        flowManager.handleAction(onboardingStep, OnboardingFlowManager.Action.WidgetsSelected(widgets))
    }

    fun onSourceClicked(source: Source) {
        val id = source.id

        if (id !in pendingSourceIds) {
            pendingSourceIds += id
            // Drops any earlier result, since a stored state differing from InProcess would
            // otherwise be shown instead of it.
            sourceStates -= id
            pushSourceItems()

            val widgetIds = findWidgetIds(source)

            // Toggle: a source that already has widgets loses all of them, otherwise one widget is
            // created.
            if (widgetIds.isNotEmpty()) {
                widgetsInteractor
                    .removeWidgets(widgetIds)
                    .withDefaults(schedulers)
                    .doOnComplete {
                        // Stored because the widget stream may still contain the widget; None is
                        // shown until findWidgetIds comes back empty.
                        sourceStates[id] = ImportState.None
                    }.doOnError {
                        // On failure the display falls back to the state computed from widgets.
                        sourceStates -= id
                    }.doAfterTerminate {
                        pendingSourceIds -= id
                        pushSourceItems()
                    }.compositeSubscribeCompletable()
            } else {
                widgetsInteractor
                    .createWidgetFromSource(source.title, source)
                    .withDefaults(schedulers)
                    .doOnSuccess {
                        sourceStates[source.id] = ImportState.Added
                    }.doOnError {
                        sourceStates -= source.id
                    }.doAfterTerminate {
                        pendingSourceIds -= source.id
                        pushSourceItems()
                    }.compositeSubscribeSingle()
            }
        }
    }

    fun reloadSources() {
        if (!requesting) {
            requesting = true
            requestSources()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeWidgets()
        widgetsInteractor
            .observeWidgetItems()
            .withDefaults(schedulers)
            .compositeSubscribeSingle()
    }

    override fun onFirstViewAttached() {
        router.close()
    }

    private fun pushSourceItems() {
        // Nothing is rendered until the first page arrives, so earlier widget emissions only
        // update `widgets`.
        if (sources.isNotEmpty()) {
            viewState.showSourceItems(
                sources.map { source ->
                    val id = source.id
                    val storeState = sourceStates[id]
                    val actualState =
                        when {
                            // Pending takes priority over widget presence.
                            id in pendingSourceIds -> ImportState.InProcess
                            findWidgetIds(source).isNotEmpty() -> ImportState.Added
                            else -> ImportState.None
                        }

                    // A stored state wins until the computed state catches up with it.
                    val state =
                        when (storeState) {
                            null -> {
                                actualState
                            }

                            // Example: after a create, Added is stored; once the widget stream
                            // includes the new widget the computed state is also Added, so the
                            // entry is dropped.
                            actualState -> {
                                sourceStates -= id
                                actualState
                            }

                            else -> {
                                // For example, stored Added while the computed state is still None
                                // because the widget has not arrived yet.
                                storeState
                            }
                        }

                    SourceItem(
                        source = source,
                        state = state,
                        isEditable = true,
                    )
                },
                total,
            )
        }
    }

    companion object {
        /**
         * Screen identity reported to the flow manager with each action.
         */
        private val onboardingStep = OnboardingFlowManager.Screen.TopSources
    }
}
