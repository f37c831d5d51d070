/*
 * Builds the panel's list of social sources and lets the user toggle each source between added and
 * removed as a widget. On first attach it subscribes to the top social sources and to the widget
 * sources, and starts a category reload. Each emission from either stream, and each finished
 * toggle, rebuilds the items through refreshItems. The widgets decide whether a source counts as
 * added. pendingSourceIds marks toggles still in flight. sourceStates holds a finished toggle's
 * result until the widget stream agrees with it.
 */
package com.bravebex.evry.presentation.sources.selectpanel

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.extensions.safeSubList
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.core.scheduling.SchedulerProvider
import source.state.ImportState
import source.state.SourceItem

@InjectViewState
class PlatformsWidgetsPresenter @Inject constructor(
    private val sourceInteractor: SourceInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SelectPanelView>(errorHandler) {

    private var sources = listOf<Source>()
    private var widgets = listOf<FeedDeck>()
    /**
     * Ids of sources whose add or remove request is still running. They are shown as InProcess,
     * and further clicks on them are ignored.
     */
    private val pendingSourceIds = mutableSetOf<String>()
    /**
     * The last finished toggle result for each source id, kept until the state computed from the
     * widgets matches it.
     */
    private val sourceStates = mutableMapOf<String, ImportState>()
    /**
     * Set while a category reload runs and cleared when that reload terminates.
     * observeTopSocialSources checks it to decide whether to accept an empty list.
     */
    private var loadDisposable: Disposable? = null

    var columns = 4
    var rows = 3

    /**
     * A page widget matches a crawler source by its crawling url, and a feed widget matches by
     * source id. For example, a source with two matching feed widgets yields two ids and counts as
     * Added.
     */
    private fun Source.widgetIds() =
        widgets.mapNotNull {
            when {
                it is WidgetPage && this is CrawlerSource && it.url == crawlingUrl -> it.id
                it is WidgetFeed && it.source.id == id -> it.id
                else -> null
            }
        }

    private fun observeTopSocialSources() {
        sourceInteractor.getSourcesByCategory("social")
            .map { list ->
                list.safeSubList(0, columns * rows)
            }
            .withDefaults(schedulers)
            .doOnSubscribe {
                viewState.showLoading()
            }
            .compositeSubscribe({ list ->
                // An empty result is ignored while a reload is still running
                if (list.isNotEmpty() || loadDisposable == null || loadDisposable?.isDisposed == true) {
                    sources = list
                    refreshItems()
                }
            })
    }

    private fun observeWidgets() {
        widgetsInteractor.observeWidgetSources()
            .withDefaults(schedulers)
            .compositeSubscribe({
                widgets = it
                refreshItems()
            })
    }

    private fun reloadSources() {
        // Cleared before loading so that pending marks and stored results from before a retry do
        // not carry over.
        sourceStates.clear()
        pendingSourceIds.clear()
        loadDisposable = sourceInteractor.getTopSourceCategories()
            .withDefaults(schedulers)
            .doAfterTerminate { loadDisposable = null }
            .compositeSubscribe()
    }

    private fun refreshItems() {
        // Until sources arrive, widget emissions and toggles send nothing to the view, so the
        // loading placeholder stays.
        if (sources.isNotEmpty()) {
            viewState.setItems(
                sources.map { source ->
                    val state = when {
                        // A pending mark outranks widget presence, so a source being removed shows
                        // InProcess rather than Added.
                        source.id in pendingSourceIds -> ImportState.InProcess
                        source.widgetIds().isNotEmpty() -> ImportState.Added
                        else -> ImportState.None
                    }

                    // A stored state is shown until the computed one matches it
                    SourceItem(
                        source = source,
                        state = sourceStates[source.id]?.takeIf { it != state }
                            ?: state.also {
                                sourceStates.remove(source.id)
                            },
                        isEditable = true
                    )
                }
            )
        }
    }

    fun onSourceClicked(source: Source) {
        val id = source.id
        if (id !in pendingSourceIds) {
            pendingSourceIds.add(id)
            // Drops an old stored result so the item shows InProcess at once.
            sourceStates.remove(id)
            refreshItems()

            // The current widgets choose the direction. If a source has matching widgets, all of
            // them are removed. If it has none, one widget is created, titled with the source
            // title.
            val widgetIds = source.widgetIds()
            if (widgetIds.isNotEmpty()) {
                widgetsInteractor.removeWidgets(widgetIds)
                    .withDefaults(schedulers)
                    .doOnComplete {
                        // A stored None covers the gap until the widget stream drops the removed
                        // widgets.
                        sourceStates[id] = ImportState.None
                    }
                    .doOnError {
                        // After a failure nothing is stored, so the item falls back to what the
                        // widgets say.
                        sourceStates.remove(id)
                    }
                    .doAfterTerminate {
                        // Runs after both completion and error, so the pending mark is cleared and
                        // the list redrawn either way.
                        pendingSourceIds.remove(id)
                        refreshItems()
                    }
                    .compositeSubscribe()
            } else {
                widgetsInteractor.createWidgetFromSource(source.title, source)
                    .withDefaults(schedulers)
                    .doOnSuccess {
                        sourceStates[source.id] = ImportState.Added
                    }.doOnError {
                        sourceStates.remove(source.id)
                    }.doAfterTerminate {
                        pendingSourceIds.remove(source.id)
                        refreshItems()
                    }.compositeSubscribe()
            }
        }
    }

    /**
     * Only the category reload is rerun. The source and widget subscriptions from the first attach
     * stay in place.
     */
    fun retryLoading() {
        reloadSources()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The source stream is subscribed first, which triggers showLoading. The reload then sets
        // loadDisposable, so empty source lists arriving during the reload are ignored.
        observeTopSocialSources()
        reloadSources()
        observeWidgets()
    }
}
