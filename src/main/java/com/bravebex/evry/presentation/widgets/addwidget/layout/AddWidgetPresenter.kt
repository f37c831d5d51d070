/*
 * Presenter for the add-widget screen: it shows the router's start screen on first attach, maps
 * each open call to a router destination and forwards loading flags to the view. SearchView typing
 * becomes debounced query updates sent to the view through setQuery. The active search
 * subscription sits both in searchDisposable and in the base compositeDisposable, so it can be
 * replaced alone.
 */
package com.bravebex.evry.presentation.widgets.addwidget.layout

import android.content.Context
import androidx.appcompat.widget.SearchView
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.observeQueryTextChanges
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.navigation.AiPlatformsDestination
import com.bravebex.evry.navigation.ExtensionsSettingsDestination
import com.bravebex.evry.navigation.SourcesScreen
import com.bravebex.evry.navigation.TickersScreen
import com.bravebex.evry.navigation.WidgetsListScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.disposables.Disposable
import routing.Router
import java.util.concurrent.TimeUnit

class AddWidgetPresenter(
    private val context: Context,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AddWidgetView>(errorHandler) {
    /**
     * Current search subscription, also held in compositeDisposable; null when no search is bound.
     */
    private var searchDisposable: Disposable? = null

    override fun onFirstViewAttached() {
        router.showStartScreen()
    }

    private fun onSearch(query: String) {
        viewState.setQuery(query)
    }

    /**
     * CompositeDisposable.delete only removes the subscription, so it is disposed explicitly
     * afterwards; with nothing bound only the field reset happens.
     */
    fun disposeSearch() {
        searchDisposable?.let {
            compositeDisposable.delete(it)
            it.dispose()
        }
        searchDisposable = null
    }

    fun openMyFeeds() {
        router.navigateTo(AiPlatformsDestination)
    }

    fun openAllSources() {
        router.navigateTo(TickersScreen)
    }

    fun openAiTopFeeds() {
        router.navigateTo(SourcesScreen(context.getString(StringResourceIds.flat_ai_top_feeds_title), "all_ai_sources"))
    }

    fun onLoadingChanged(isLoading: Boolean, type: WidgetType) {
        viewState.showLoading(isLoading, type)
    }

    fun openTickets() {
        router.navigateTo(ExtensionsSettingsDestination)
    }

    fun openCategories() {
        router.navigateTo(WidgetsListScreen)
    }

    fun openTopics() {
        router.navigateTo(SourcesScreen(context.getString(StringResourceIds.flat_feed_topics), "topics"))
    }

    /**
     * Drops any earlier binding first, so only the latest SearchView drives the query. Typing "a",
     * "ab", "abc" within 500 ms emits only "abc"; going "abc" to "abcd" and back to "abc" within
     * 500 ms emits nothing, since the value equals the last one.
     */
    fun searchByObservable(searchView: SearchView) {
        disposeSearch()
        compositeDisposable.add(
            compositeSubscribeObservable(
                searchView.observeQueryTextChanges(::onSearch)
                    .debounce(500L, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .withDefaults(schedulers),
                ::onSearch
            ).also { searchDisposable = it }
        )
    }

    companion object
}
