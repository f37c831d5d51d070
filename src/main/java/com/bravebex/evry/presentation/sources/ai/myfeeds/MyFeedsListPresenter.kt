/*
 * Lists the user's non-discussable feed decks and turns taps into widget selection. observeWidgets
 * combines widget sources with icon settings, maps each deck to a MyFeedItem and pushes the list
 * to the view. loadWidgets starts a fetch guarded by the loading flag. onWidgetClicked resolves a
 * deck to a widget id from the cached list.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds

import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import app.feed.findFeedIdById
import app.feed.findPageIdByUrl
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import app.core.scheduling.SchedulerProvider

class MyFeedsListPresenter @Inject constructor(
    private val settingsInteractor: SettingsInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<MyFeedsView>(errorHandler) {

    /**
     * Last filtered list, kept for id lookups in onWidgetClicked; empty until the first combined
     * emission.
     */
    private var widgets = listOf<FeedDeck>()
    /**
     * True from the start of loadWidgets until its Single terminates, on success or error.
     */
    private var loading: Boolean = false

    /**
     * combineLatest emits only once both sources have emitted, then on every change of either. In
     * onNext the widgets parameter shadows the field, so total counts the unfiltered list: 5
     * sources with 2 discussable give 3 items and a total of 5.
     */
    private fun observeWidgets() = compositeSubscribeObservable(
        Observable.combineLatest(
            widgetsInteractor.observeWidgetSources().observeOn(schedulers.io()),
            settingsInteractor.observeIcons().observeOn(schedulers.io()),
            BiFunction { widgets, icons -> widgets to icons },
        )
            .distinctUntilChanged()
            .withDefaults(schedulers),
        onNext = { (widgets, icons) ->
            this.widgets = widgets.filter { !it.isDiscussable }
            val items = this.widgets.map { item ->
                when (item) {
                    is WidgetPage -> item.run {
                        // A page takes the iconUrl of the icon entry with the same url; with no
                        // match the icon is an empty string.
                        MyFeedItem(
                            widget = this,
                            icon = icons.find { it.url == item.url }?.iconUrl.toStringOrEmpty(),
                        )
                    }
                    is WidgetFeed -> item.run {
                        // Feeds use their source icon directly; any other deck type gets an empty
                        // icon.
                        MyFeedItem(
                            widget = this,
                            icon = item.source.iconUrl,
                        )
                    }
                    else -> MyFeedItem(
                        widget = item,
                        icon = "",
                    )
                }
            }
            viewState.showItems(
                items = items,
                total = widgets.size,
            )
        },
    )

    private fun loadWidgets() {
        loading = true
        // Its result is not used here; the view is updated only through observeWidgets.
        compositeSubscribeSingle(
            widgetsInteractor.observeWidgetItems()
                .doAfterTerminate { loading = false }
                .withDefaults(schedulers),
        )
    }

    /**
     * Skips the call while a load is in flight, so repeated triggers do not stack requests.
     */
    fun loadWidgetsIfIdle() {
        if (!loading) {
            loadWidgets()
        }
    }

    fun onWidgetClicked(widget: FeedDeck) {
        when (widget) {
            is WidgetFeed -> {
                // The id is looked up in the cached list by source id; with no match nothing is
                // selected.
                widgets.findFeedIdById(widget.source.id)?.let { widgetId ->
                    compositeSubscribeCompletable(
                        widgetsInteractor.selectWidget(widgetId)
                            .withDefaults(schedulers),
                    )
                }
            }
            is WidgetPage -> {
                // Pages are matched by url instead.
                widgets.findPageIdByUrl(widget.url)?.let { widgetId ->
                    compositeSubscribeCompletable(
                        widgetsInteractor.selectWidget(widgetId)
                            .withDefaults(schedulers),
                    )
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onFirstAttach() {
        super.onFirstAttach()
        // Observation is subscribed before the first load starts.
        observeWidgets()
        loadWidgets()
    }
}
