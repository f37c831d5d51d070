/*
 * Runs the AI platforms screen by loading AI platforms and social sources together, merging them,
 * and rendering each one as an AiPlatformItem with an import state. The first emission of the
 * observed widget list starts the first load, and every later emission only updates widgetItems.
 * addToHome creates a widget and tracks its URL in pendingUrls and itemStates until the call ends.
 * search and loadPlatforms share the loading flag, and a query that arrives during a load waits in
 * pendingQuery. Every render also saves icons for the rows shown as Added.
 */
package com.bravebex.evry.presentation.sources.ai.platforms

import aiplatform.AiPlatformItem
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.source.CrawlerSource
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.sources.ai.myfeeds.WidgetPageIcon
import com.bravebex.evry.presentation.sources.ai.platforms.model.AiPlatform
import app.feed.getPageIds
import source.state.ImportState
import io.reactivex.Single
import routing.Router
import app.core.scheduling.SchedulerProvider

class AiPlatformsPresenter(
    private val router: Router,
    private val settings: SettingsInteractor,
    private val sources: SourceInteractor,
    private val widgets: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<AiPlatformsView2>(errorHandler) {

    /**
     * Only search sets this to true; the doAfterTerminate blocks in search and loadPlatforms clear
     * it.
     */
    private var loading = false
    /** Latest query received while a load was running; run once it ends. */
    private var pendingQuery: String? = null
    /**
     * Picks the load sizes: 3 AI platforms and the first 3 social sources when true, or 30 and all
     * of them when false. It affects only loads that start after setCompact.
     */
    private var compact = false
    private var platforms: List<AiPlatform> = emptyList()
    /**
     * Latest widget list; it supplies the page ids sent with requests, and renderItems uses it to
     * decide which rows are Added.
     */
    private var widgetItems: List<FeedDeck> = emptyList()
    /**
     * URLs with an add call still running; they render as InProcess and block a repeat addToHome.
     */
    private val pendingUrls = mutableSetOf<String>()
    /**
     * Result of a finished add, keyed by URL; it overrides the computed state until the two agree,
     * as shown in renderItems.
     */
    private val itemStates = mutableMapOf<String, ImportState>()
    /**
     * Used only as the search limit.
     */
    private val pageSize = 10

    /**
     * Makes sure only the first widget emission triggers loadPlatforms.
     */
    private var initialLoad = true

    fun isCompact(): Boolean = compact

    /**
     * Marks the URL as in progress at once, so the row shows InProcess while the widget call runs.
     * A URL that is already pending is ignored, so no second create call runs.
     */
    fun addToHome(item: AiPlatformItem) {
        val url = item.platform.url
        if (url !in pendingUrls) {
            pendingUrls.add(url)
            // Without this, an old stored result such as Added would win over the computed
            // InProcess state in renderItems.
            itemStates.remove(url)
            renderItems()
        } else {
            return
        }
        // A matching WidgetPage means the page already exists, so createWidgetFromSocial is called
        // with its id. Storing None on completion shows None for the row even while widgetItems
        // still lists the page, and renderItems drops that entry once a render also computes None.
        val widgetId = widgetItems.findWidgetId(url)
        val platform = item.platform
        if (widgetId.isNotEmpty()) {
            widgets.createWidgetFromSocial(
                id = widgetId,
                url = platform.url,
                image = platform.image,
            ).withDefaults(schedulers)
                .doOnComplete { itemStates[url] = ImportState.None }
                .doOnError { itemStates.remove(url) }
                .doAfterTerminate {
                    // This runs after either success or error, so the row always leaves InProcess.
                    pendingUrls.remove(url)
                    renderItems()
                }
                .compositeSubscribeCompletable()
        } else {
            (
                if (platform.source != null) {
                    // A platform that carries a source is created from that source; otherwise a
                    // page widget is built from its title, URL and image.
                    widgets.createWidgetFromSource(
                        title = platform.title,
                        source = platform.source
                    )
                } else {
                    widgets.createPageWidget(
                        title = platform.title,
                        url = platform.url,
                        image = platform.image,
                    )
                }
                )
                .withDefaults(schedulers)
                .doOnSuccess { itemStates[url] = ImportState.Added }
                .doOnError { itemStates.remove(url) }
                .doAfterTerminate {
                    // On success the stored Added shows the row as added before widgetItems
                    // contains the page.
                    pendingUrls.remove(url)
                    renderItems()
                }
                .compositeSubscribeSingle()
        }
    }

    private fun runPendingQuery() {
        val query = pendingQuery ?: return
        // Cleared before calling search so the same query cannot run twice.
        pendingQuery = null
        search(query)
    }

    fun search(query: String) {
        // Defers calls while a load is running. An empty query goes to loadPlatforms, whose
        // doAfterTerminate also resets the flag.
        if (loading) {
            pendingQuery = query
            return
        }
        loading = true
        pendingQuery = null
        if (query.isNotEmpty()) {
            // Fetches the first page of at most 10 matches. On success the results replace
            // platforms even when empty; on error the previous list stays.
            sources
                .searchAiPlatforms(
                    query = query,
                    urls = widgetItems.getPageIds(),
                    skip = 0,
                    limit = pageSize
                ).withDefaults(schedulers)
                .doAfterTerminate {
                    loading = false
                    runPendingQuery()
                }
                .compositeSubscribeSingle(
                    onSuccess = { pageData ->
                        platforms = pageData.itemList
                        renderItems()
                    }
                )
        } else {
            loadPlatforms()
        }
    }

    fun refresh() {
        loadPlatforms()
    }

    fun setCompact(compact: Boolean) {
        this.compact = compact
    }

    private fun observeWidgets() {
        widgets.observeWidgetSources()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = { items ->
                    widgetItems = items
                    if (initialLoad) {
                        initialLoad = false
                        loadPlatforms()
                    }
                }
            )
    }

    private fun loadSocialSources() {
        sources.getTopSourceCategoriesFor("social")
            .withDefaults(schedulers)
            .compositeSubscribeSingle(
                onSuccess = { loadPlatforms() },
            )
    }

    /**
     * Loads AI platforms and social platforms on io in parallel, and fails as a whole if either
     * one fails.
     */
    private fun loadPlatforms() {
        Single.zip(
            sources
                .getAiPlatforms(
                    urls = widgetItems.getPageIds(),
                    skip = 0,
                    limit = if (compact) {
                        3
                    } else {
                        30
                    }
                ).subscribeOn(schedulers.io()),
            loadSocialPlatforms()
                .subscribeOn(schedulers.io()),
        ) { aiPlatforms, socialPlatforms ->
            val platformList = mutableListOf<AiPlatform>()
            with(platformList) {
                addAll(aiPlatforms.itemList)
                addAll(socialPlatforms)
            }
            // AI platforms come first, then social ones; the paired total count is ignored by
            // onSuccess.
            platformList.toList() to (aiPlatforms.totalCount + socialPlatforms.size)
        }.withDefaults(schedulers)
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate {
                loading = false
                runPendingQuery()
            }
            .compositeSubscribeSingle(
                onSuccess = { (platforms, _) ->
                    itemStates.clear()
                    pendingUrls.clear()
                    if (platforms.isNotEmpty()) {
                        this.platforms = platforms
                        renderItems()
                    }
                }
            )
    }

    private fun loadSocialPlatforms(): Single<List<AiPlatform>> {
        return sources
            .getSourcesInCategory("social")
            .map { items ->
                val sourceList = if (compact) {
                    // Compact mode keeps only the first 3 sources, matching the AI limit of 3.
                    items.take(3)
                } else {
                    items
                }
                // Only a CrawlerSource supplies crawlingUrl; for any other source, null goes to
                // toStringOrEmpty.
                sourceList.map { source ->
                    AiPlatform(
                        title = source.title,
                        url = (source as? CrawlerSource)?.crawlingUrl.toStringOrEmpty(),
                        image = source.tallIconUrl.toStringOrEmpty(),
                        source = source,
                        state = ImportState.None,
                    )
                }
            }
    }

    private fun renderItems() {
        val items = platforms.map { item ->
            val url = item.url
            // The computed state is InProcess while an add is running, otherwise Added when a
            // widget page exists for the URL, otherwise None.
            val state = when {
                url in pendingUrls -> ImportState.InProcess

                widgetItems.findWidgetId(url).isNotEmpty() -> {
                    ImportState.Added
                }

                else -> ImportState.None
            }
            val storedState = itemStates[url]
            // When the stored state matches the computed one, the entry is dropped. For example,
            // stored Added with computed None shows Added; once a render computes Added too, the
            // entry is removed.
            val newState = if (storedState == state) {
                itemStates.remove(url)
                state
            } else {
                storedState ?: state
            }
            AiPlatformItem(
                platform = item,
                state = newState
            )
        }
        viewState.setItems(items)
        // Runs on every render, so the saved icons follow the Added rows of the latest list.
        saveHomeItems(items)
    }

    private fun saveHomeItems(wrappedItems: List<AiPlatformItem>) {
        val icons = wrappedItems
            .filter { it.state == ImportState.Added }
            .map { WidgetPageIcon(it.platform.url, it.platform.image) }

        settings.saveIcons(icons)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // loadSocialSources calls loadPlatforms when it succeeds, and the first widget emission
        // calls it too, so two loads can start.
        loadSocialSources()
        observeWidgets()
    }

    override fun onBackPressed() {
        router.exit()
    }

    private fun List<FeedDeck>.findWidgetId(
        url: String
    ): String {
        // The last matching WidgetPage wins; orEmpty returns "" when there is none, and callers
        // check for that with isNotEmpty.
        return lastOrNull {
            it is WidgetPage && it.url == url
        }?.id.orEmpty()
    }
}
