/*
 * Loads AI source categories into the view, searches within them and opens a sources screen for a
 * tapped category. The ids from the last category load are kept and sent with every search. A
 * loading flag lets one search run at a time: a query that arrives mid-request is parked in
 * pendingQuery, only the newest is kept, and it is replayed when the running request terminates.
 * An empty query reloads the full category list.
 */
package com.bravebex.evry.presentation.sources.ai.categories

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.navigation.SourcesScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.LocaleUtils
import routing.Router

class SourceCategoriesPresenter(
    private val router: Router,
    private val sourceInteractor: SourceInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SourceCategoryView>(errorHandler) {

    private var loading: Boolean = false
    private var categoryIds: List<String> = emptyList()
    /**
     * Latest query received while a request was in flight; run once it finishes.
     */
    private var pendingQuery: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadSourceCategories()
    }

    override fun onBackPressed() {
        router.exit()
    }

    fun refresh() {
        loadSourceCategories()
    }

    private fun loadSourceCategories() {
        val loadSingle = sourceInteractor
            .getSourceCategories()
            .map { it.filter { it.id != "topics" } }
            .withDefaults(schedulers)
            .doAfterTerminate(::clearLoadingFlag)
        loadSingle.compositeSubscribeSingle(
            {
                // These ids scope every later search.
                categoryIds = it.map(SourceCategory::id)
                viewState.setItems(it)
            }
        )
    }

    fun search(query: String) {
        // Defers new queries while a request is in flight.
        if (loading) {
            // Overwrites any earlier parked query: typing "a", "ab", "abc" during one request
            // leaves only "abc" to run afterwards.
            pendingQuery = query
            return
        }
        // Set for both branches, and the empty-query reload clears it through clearLoadingFlag
        // when it terminates.
        loading = true
        if (query.isNotEmpty()) {
            val searchSingle = sourceInteractor
                .searchAiCategories(
                    query,
                    categoryIds,
                    0,
                    40
                )
                .withDefaults(schedulers)
                .doAfterTerminate(::clearSearchLoadingFlag)
            searchSingle.compositeSubscribeSingle(
                {
                    // Results replace the shown list, but categoryIds stays as last loaded, so the
                    // next search uses the full set.
                    viewState.setItems(it.itemList)
                }
            )
        } else {
            loadSourceCategories()
        }
    }

    fun onCategoryClick(category: SourceCategory) {
        router.navigateTo(
            screen = SourcesScreen(
                category.locales[LocaleUtils.getCurrentLocaleTag()].toStringOrEmpty(),
                category.id
            )
        )
    }

    private fun clearLoadingFlag() {
        loading = false
        runPendingQuery()
    }

    private fun runPendingQuery() {
        val query = pendingQuery ?: return
        // Cleared before search is called, so the replayed query is not parked again and replayed
        // in a loop.
        pendingQuery = null
        search(query)
    }

    private fun clearSearchLoadingFlag() {
        loading = false
        runPendingQuery()
    }
}
