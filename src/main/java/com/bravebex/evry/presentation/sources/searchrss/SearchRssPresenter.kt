/*
 * Runs a screen where the user loads a web page and either looks up RSS feeds on it or pins the
 * page to the home screen. Each new URL goes through setCurrentUrl into a subject that is combined
 * with the widget list, which keeps widgetId and the add or remove button text up to date.
 * onUrlInput must run before onUrlTextChanged, because the latter reads currentUrl and feedsLoaded
 * rather than its argument. Feeds that are found are cached in foundFeeds until the next URL
 * clears them, and onCreateFeedClicked hands that list on.
 */
package com.bravebex.evry.presentation.sources.searchrss

import routing.Router
import app.core.scheduling.SchedulerProvider
import app.rss.RssItem
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.resources.rss.RssInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.navigation.CreateRssWidgetScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.flat.utils.UrlUtils
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import search.SearchEngineInteractor

class SearchRssPresenter(
  private val router: Router,
  private val searchEngineInteractor: SearchEngineInteractor,
  private val screensInteractor: ScreensInteractor,
  private val rssSourceInteractor: RssInteractor,
  private val widgetsInteractor: WidgetsInteractor,
  private val schedulers: SchedulerProvider,
  errorHandler: ErrorHandler
) : BaseMoxyPresenter<SearchRssView>(errorHandler) {
  /**
   * Set to true only after a successful lookup, and reset at the start of each lookup and by
   * onUrlInput in instant mode, so searchIfValid reuses foundFeeds only for the URL they came
   * from.
   */
  private var feedsLoaded: Boolean = false
  var initialUrl: String = ""
  var instantSearch: Boolean = true
  private var foundFeeds: List<RssItem> = emptyList()
  private var currentUrl = ""
  private var widgetId = ""
  /**
   * BehaviorSubject replays the latest URL to a subscriber that arrives later.
   */
  private val onChangeUrlObserver by lazy { BehaviorSubject.create<String>() }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    // The initial text goes through the same resolveInput path as onQueryClicked, so plain words
    // become a search URL.
    viewState.loadUrl(
      searchEngineInteractor.resolveInput(initialUrl)
    )
    observeWidgetId()
  }

  override fun onFirstViewAttached() {
    router.exit()
  }

  private fun findRss(url: String) {
    feedsLoaded = false
    val feeds = rssSourceInteractor.findRss(url)
      .withDefaults(schedulers)
      .doOnSubscribe {
        viewState.showLoadingFeeds()
      }
      .doOnError {
        foundFeeds = emptyList()
        feedsLoaded = false
      }

    feeds.subscribeSingle(
      { result ->
        foundFeeds = result
        feedsLoaded = true
        viewState.showFoundFeeds(result.size)
      }
    )
  }

  /**
   * Example: "" is rejected at once, and a web URL whose host matches the search engine is also
   * rejected, so the engine's own pages show the empty state.
   */
  private fun isUnsupportedUrl(url: String) =
    url.isEmpty() ||
      !UrlUtils.isWebUrl(url) ||
      searchEngineInteractor.matchesEngineHost(url) ||
      searchEngineInteractor.isBlacklisted(url)

  private fun observeWidgetId() {
    val urlObservable = onChangeUrlObserver
      .hide()
      .subscribeOn(schedulers.io())

    val widgetsObservable = widgetsInteractor.observeWidgetSources()
      .subscribeOn(schedulers.io())

    // Id of the last home widget showing the current url, or empty when there is none.
    val widgetIdObservable = Observable.combineLatest(
      urlObservable,
      widgetsObservable,
      BiFunction<String, List<FeedDeck>, String> { url, widgets ->
        widgets.lastOrNull { it is WidgetPage && it.url == url }?.id ?: ""
      }
    )

    // combineLatest emits only once both the URL subject and the widget list have produced a
    // value, so the button text stays unset until the first URL arrives.
    widgetIdObservable
      .withDefaults(schedulers)
      .subscribeObservable({ newWidgetId ->
        widgetId = newWidgetId
        // A non-empty id means the current page is already pinned, so the button offers removal.
        val buttonTextResId = if (widgetId.isNotEmpty()) {
          StringResourceIds.flat_add_to_home_remove_button
        } else {
          StringResourceIds.flat_add_to_home_add_button
        }

        viewState.setAddToHomeButtonText(buttonTextResId)
      })
  }

  private val hideProgressOnComplete = Action {
    viewState.hideProgress()
  }

  private val hideProgressOnTerminate = Action {
    viewState.hideProgress()
  }

  private fun setCurrentUrl(value: String) {
    currentUrl = value
    onChangeUrlObserver.onNext(currentUrl)
  }

  /**
   * The unsupported check comes first so a cached count is never shown for a rejected URL.
   */
  private fun searchIfValid() {
    when {
      isUnsupportedUrl(currentUrl) -> viewState.showEmptyState()
      feedsLoaded -> viewState.showFoundFeeds(foundFeeds.size)
      else -> findRss(currentUrl)
    }
  }

  private fun checkUrlForSearch() {
    when {
      isUnsupportedUrl(currentUrl) -> viewState.showEmptyState()
      else -> viewState.showAddToHome()
    }
  }

  fun onAddToHomeClicked() {
    viewState.showProgress()
    // An empty id takes the add path and a non-empty one takes the remove path.
    if (widgetId.isEmpty()) {
      widgetsInteractor
        .createWidgetFromUrl(UrlUtils.getHost(currentUrl), currentUrl)
        .observeOn(schedulers.mainThread())
        .doFinally(hideProgressOnComplete)
        .flatMap { widget ->
          widgetId = widget.id

          screensInteractor.showTextDialogue(
            titleTextId = StringResourceIds.flat_add_to_home_confirm_dialog_title,
            messageTextId = StringResourceIds.flat_add_to_home_confirm_dialog_description,
            positiveTextId = StringResourceIds.flat_add_to_home_confirm_dialog_positive_button,
            negativeTextId = StringResourceIds.flat_cancel_button
          )
        }
        .withDefaults(schedulers)
        .subscribeSingle(
          { result ->
            if (result is TextDialogResult.PositiveResult) {
              // A positive answer replaces the whole back stack with the home screen.
              router.newRootScreen(
                screensInteractor.createHomeScreen()
              )
            }
          }
        )
    } else {
      widgetsInteractor.removeWidget(widgetId)
        .withDefaults(schedulers)
        .doAfterTerminate(hideProgressOnTerminate)
        .subscribeCompletable({
          // Clearing the id makes the next click take the add path again.
          widgetId = ""
          viewState.showRemovedFromHome()
        })
    }
  }

  fun onSubmitClicked() {
    viewState.hideKeyboard()
  }

  /**
   * The url argument is unused here, and the checks run against currentUrl.
   */
  fun onUrlTextChanged(url: String) {
    if (instantSearch) {
      searchIfValid()
    } else {
      checkUrlForSearch()
    }
  }

  fun onUrlInput(url: String) {
    setCurrentUrl(url)
    if (instantSearch) {
      // Invalidating the cache makes the following onUrlTextChanged start a fresh lookup instead
      // of repeating the old count.
      feedsLoaded = false
      viewState.clearFoundFeeds()
    }
  }

  fun onRetryClicked() {
    viewState.reloadPage()
  }

  fun onCreateFeedClicked() {
    // Navigation happens only with at least one feed, and an empty list shows an error toast
    // instead.
    if (foundFeeds.isNotEmpty()) {
      router.navigateTo(CreateRssWidgetScreen(foundFeeds))
    } else {
      viewState.showToastFromResource(StringResourceIds.flat_error_creating_feed)
    }
  }

  fun onQueryClicked(query: String) {
    val url = searchEngineInteractor.resolveInput(query)
    viewState.loadUrl(url)
  }
}
