/*
 * Keeps a paged list of sources, works out which of them already have widgets, and on a click
 * either removes a source's widgets or creates one. Pages are fetched by offset and pageSize and
 * appended to sources. Every change, whether a new page, a widget update or a click, is rebuilt
 * into SourceItem rows by publishItems. blockLoad stops page requests from overlapping.
 * loadingSourceIds and sourceStates together decide whether a row shows InProcess, Added or None.
 * onFirstViewAttach reloads before it starts observing widgets.
 */
package com.bravebex.evry.presentation.sources.list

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
import app.core.scheduling.SchedulerProvider
import source.state.ImportState
import source.state.SourceItem

class SourcesListPresenter(
    private val sourceInteractor: SourceInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SourcesListView>(errorHandler) {
    /**
     * Set when a request starts and cleared when its page is applied or it fails. loadMore and
     * retry do nothing while it is set.
     */
    private var blockLoad = false

    private var pageSize = 10

    private var offset = 0

    private var total = 0

    private val sources = mutableListOf<Source>()

    private var widgets = emptyList<FeedDeck>()

    /**
     * Ids of sources whose widget create or remove call is still running.
     */
    private val loadingSourceIds = mutableSetOf<String>()

    /**
     * The result state of a finished call, kept until the computed state agrees with it.
     */
    private val sourceStates = mutableMapOf<String, ImportState>()

    /**
     * A WidgetPage matches only a CrawlerSource with the same crawlingUrl. A WidgetFeed matches
     * any source with the same id.
     */
    private fun findWidgetIds(source: Source): List<String> {
        return widgets.mapNotNull { feed ->
            when {
                feed is WidgetPage && source is CrawlerSource && feed.url == source.crawlingUrl -> feed.id
                feed is WidgetFeed && feed.source.id == source.id -> feed.id
                else -> null
            }
        }
    }

    private fun observeWidgets() {
        widgetsInteractor.observeWidgetSources()
            .withDefaults(schedulers)
            .subscribeObservable({ widgets ->
                this.widgets = widgets
                // Widgets only affect row states, so there is nothing to rebuild before a page has
                // arrived.
                if (sources.isNotEmpty()) {
                    publishItems()
                }
            })
    }

    private fun reload() {
        offset = 0
        total = 0
        sources.clear()
        viewState.setItems(emptyList(), total)
        requestSources()
    }

    private fun requestSources() {
        blockLoad = true
        // Every page request drops pending import states; in-flight markers stay until their
        // operation ends.
        sourceStates.clear()
        // The offset is captured so a late response can be recognised. For example, a page
        // requested at offset 10 that arrives after reload has reset offset to 0 is dropped and
        // not appended.
        offset.let { initialOffset ->
            sourceInteractor.getSourcesPage(initialOffset, pageSize)
                .withDefaults(schedulers)
                .doOnSubscribe {
                    viewState.showLoading()
                }.doOnError {
                    // If offset has moved, a newer request owns blockLoad, so it is left set.
                    if (offset == initialOffset) {
                        blockLoad = false
                    }
                }
                .subscribeSingle({ page ->
                    if (offset == initialOffset) {
                        // The offset advances by pageSize, not by the number of items received.
                        // With pageSize 10, the second request starts at 10.
                        offset += pageSize
                        sources.addAll(page.items)
                        total = page.total
                        publishItems()
                        blockLoad = false
                    }
                })
        }
    }

    private fun publishItems() {
        val items = sources.map { source ->
            val id = source.id

            val savedState = sourceStates[id]

            // InProcess takes precedence over Added, which takes precedence over None.
            val newState = when {
                loadingSourceIds.contains(id) -> ImportState.InProcess
                findWidgetIds(source).isNotEmpty() -> ImportState.Added
                else -> ImportState.None
            }

            SourceItem(
                source,
                // a saved state is shown until the computed state catches up with it
                state = if (savedState != null) {
                    // For example, after a create succeeds the saved state is Added while newState
                    // is still None until the widget stream reports the new widget. Only then is
                    // the entry removed.
                    if (savedState == newState) {
                        sourceStates.remove(id)
                        newState
                    } else {
                        savedState
                    }
                } else {
                    newState
                },
                isEditable = true
            )
        }
        viewState.setItems(items, total = total)
    }

    fun loadMore() {
        if (blockLoad) return
        requestSources()
    }

    fun onSourceClicked(source: Source) {
        // Clicks on a source whose call is still running are ignored.
        if (!loadingSourceIds.contains(source.id)) {
            loadingSourceIds.add(source.id)
            // A saved state would override InProcess in publishItems, so it is dropped here.
            sourceStates.remove(source.id)
            publishItems()
            val widgetIds = findWidgetIds(source)
            if (widgetIds.isNotEmpty()) {
                widgetsInteractor.removeWidgets(widgetIds)
                    .withDefaults(schedulers)
                    .doOnComplete {
                        // Saving None keeps the row from flipping back to Added while the widget
                        // stream still lists the removed widgets.
                        sourceStates[source.id] = ImportState.None
                    }
                    .doOnError {
                        sourceStates.remove(source.id)
                    }
                    .doAfterTerminate {
                        // Runs after both success and error, clearing the in-process marker and
                        // rebuilding the rows.
                        loadingSourceIds.remove(source.id)
                        publishItems()
                    }
                    .subscribeCompletable()
            } else {
                widgetsInteractor.createWidgetFromSource(source.title, source)
                    .withDefaults(schedulers)
                    .doOnSuccess {
                        sourceStates[source.id] = ImportState.Added
                    }
                    .doOnError {
                        sourceStates.remove(source.id)
                    }
                    .doAfterTerminate {
                        loadingSourceIds.remove(source.id)
                        publishItems()
                    }
                    .subscribeSingle()
            }
        }
    }

    /**
     * Ignored while a page request is in flight.
     */
    fun retry() {
        if (blockLoad) return
        reload()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reload()
        observeWidgets()
    }
}
