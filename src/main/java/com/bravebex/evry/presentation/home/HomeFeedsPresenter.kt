/*
 * Keeps the home screen's pager of feed decks in step with the widget list and the browser mode,
 * and runs startup side flows: loading user and offers, tutorials and the notification permission
 * prompt. onFirstViewAttach starts everything, observeWidgets rebuilds the list, and
 * onWidgetsUpdated restores the selection afterwards. The fields widgets, visibleWidgets,
 * lastWidget, currentWidgetId, lastSelectedWidgetId and waitingForWidget are shared between the
 * stream callbacks and the public view-driven methods. updateSelectedWidget and onWidgetsUpdated
 * together defer selecting a page until a requested id is present in visibleWidgets.
 */
package com.bravebex.evry.presentation.home

import app.analytics.ActionTracker
import android.os.Build
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.toPosition
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetId
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.system.TimelineEventsInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.navigation.MoneyBrowserBottomSheetDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.StartSpecialFeedTutorialScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import routing.Router
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor
import java.util.UUID

public class HomeFeedsPresenter(
  private val router: Router,
  private val offerInteractor: OfferInteractor,
  private val widgetsInteractor: WidgetsInteractor,
  private val settingsInteractor: SettingsInteractor,
  private val permissionsInteractor: PermissionsInteractor,
  private val finWizeUserInteractor: FinWizeUserInteractor,
  private val searchEngineInteractor: SearchEngineInteractor,
  private val timelineEventsInteractor: TimelineEventsInteractor,
  private val startupActionsInteractor: StartupInteractor,
  private val screensInteractor: ScreensInteractor,
  private val schedulers: SchedulerProvider,
  private val actionTracker: ActionTracker,
  errorHandler: ErrorHandler,
) : BaseMoxyPresenter<HomeView>(errorHandler) {
  /**
   * When true, prepareWidgets hands the view a new list instance instead of the widgets list
   * itself.
   */
  private var copyWidgets: Boolean = false
  /**
   * The deck last selected through selectWidgetIndex or selectWidgetAt; attachView and
   * onWidgetsUpdated use it to restore the page.
   */
  private var lastWidget: FeedDeck? = null
  private var isStarted: Boolean = false
  /**
   * Id to select once it appears in visibleWidgets; it is cleared to empty after
   * updateSelectedWidget succeeds.
   */
  public var currentWidgetId: String = "forYou"
  /**
   * The combined list from observeWidgets; visibleWidgets is what the view actually shows and what
   * all index lookups use.
   */
  private var widgets: List<FeedDeck> = emptyList()
  private var visibleWidgets: List<FeedDeck> = emptyList()
  /**
   * While true, each list update tries to select currentWidgetId instead of preserving lastWidget.
   */
  private var waitingForWidget: Boolean = true
  /**
   * Guards deactivate and activate so hidePanels and showPanels run once per transition.
   */
  private var isActive: Boolean = true
  /**
   * Id passed to the last scrollToWidgetPage call, recorded even when no visible deck has it.
   */
  private var lastSelectedWidgetId: String = ""

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    observeWidgetsAction()
    // Set before observeWidgets subscribes, so the first list emission selects currentWidgetId.
    waitingForWidget = true
    observeWidgets()
    requestWidgets()
    if (!(settingsInteractor.getBrowserMode().isSearchLimited)) {
      viewState.setSearchEngine(searchEngine = searchEngineInteractor.defaultEngine)
    }
    loadFinWizeUser()
    createOrUpdateFinWizeUser()
    loadOffers()
  }

  private fun createOrUpdateFinWizeUser() {
    val source = finWizeUserInteractor.createOrUpdateUser().withDefaults(schedulers = schedulers)
    source.compositeSubscribeSingle()
  }

  private fun loadFinWizeUser() {
    val source = finWizeUserInteractor.loadUser().withDefaults(schedulers = schedulers)
    source.compositeSubscribeSingle()
  }

  private fun loadOffers() {
    val source = offerInteractor.getAllOffers().withDefaults(schedulers = schedulers)
    source.compositeSubscribeSingle()
  }

  private fun updateVisibleWidgets() {
    visibleWidgets = widgets.prepareWidgets()
    viewState.setItems(items = visibleWidgets)
  }

  /**
   * Example: with copyWidgets false the same list object is returned, so widgets and
   * visibleWidgets refer to one list.
   */
  private fun List<FeedDeck>.prepareWidgets(): List<FeedDeck> {
    return if (copyWidgets) this.toMutableList() else this
  }

  /**
   * currentWidgets is the visible list from before this update, because observeWidgets captures it
   * before calling updateVisibleWidgets.
   */
  private fun onWidgetsUpdated(currentWidgets: List<FeedDeck>) {
    if (waitingForWidget) {
      // An empty currentWidgetId never matches, so after a successful selection the method stays
      // in the else branch until updateSelectedWidget fails again.
      if (currentWidgetId.isNotEmpty() && visibleWidgets.any(predicate = {
          it ->
          it.id == currentWidgetId
        })) {
        waitingForWidget = false
        selectWidgetIndex(id = currentWidgetId)
        scrollToWidgetPage(widgetId = currentWidgetId)
      }
    } else {
      val selectedWidget: FeedDeck? = lastWidget
      // Example: if lastWidget was at index 2 and now sits at index 1, it is selected again at its
      // new index; if it is gone, indexOf gives -1 and the last visible deck is selected instead.
      if (selectedWidget != null && currentWidgets.indexOf(element = selectedWidget) != visibleWidgets.indexOf(element =
          selectedWidget)) {
        // Keep the previously selected widget, or fall back to the last one
        val target: FeedDeck? = visibleWidgets.firstOrNull(predicate = {
          it ->
          selectedWidget == it
        }) ?: visibleWidgets.lastOrNull()
        target?.let(block = {
          it ->
          this@HomeFeedsPresenter.updateSelectedWidget(widgetId = it.id)
        })
      }
      // If the deck last scrolled to has vanished, the pager scrolls to the first deck; an empty
      // list skips this, so get(0) cannot fail.
      if (visibleWidgets.isNotEmpty() && !visibleWidgets.any(predicate = {
          it ->
          it.id == lastSelectedWidgetId
        })) {
        scrollToWidgetPage(widgetId = visibleWidgets.get(0).id)
      }
    }
  }

  private fun observeWidgets() {
    val modesSource = settingsInteractor.observeModeSetting().subscribeOn(schedulers.io())
    val widgetsSource = widgetsInteractor.observeWidgetSources().distinctUntilChanged().subscribeOn(schedulers.io())
    // combineLatest only emits after both the mode setting and the widget sources have produced a
    // value, then again whenever either changes.
    val zipSource = Observable.combineLatest(modesSource, widgetsSource, BiFunction{
        browserMode, widgetList ->
        val target: ArrayList<FeedDeck> = ArrayList<FeedDeck>()
        target.addAll(widgetsInteractor.getDefaultWidgets())
        // Followed decks are always dropped. Because && binds tighter than ||, an unfollowed deck
        // is kept if it is not discussable, or if remote config is not ready and social mode is
        // not limited.
        target.addAll(widgetList.filter { it ->
          !(it.isFollowed) && (!(settingsInteractor.isRemoteConfigReady()) && !(browserMode.isSocialLimited) || !(it.isDiscussable))
        })
        val result: List<FeedDeck> = target
        result
    })
    val source = zipSource.withDefaults(schedulers = schedulers)
    source.compositeSubscribeObservable(onNext = {
        it ->
        val currentWidgets: List<FeedDeck> = visibleWidgets
        widgets = it
        updateVisibleWidgets()
        onWidgetsUpdated(currentWidgets = currentWidgets)
    })
  }

  private fun observeWidgetsAction() {
    // Only primary and tertiary widget actions scroll the view; other WidgetId kinds are filtered
    // out.
    val source = widgetsInteractor.observeActions().filter { widgetAction ->
        widgetAction is WidgetId.WidgetIdPrimary || widgetAction is WidgetId.WidgetIdTertiary
    }
    val zipSource = source.withDefaults(schedulers = schedulers)
    zipSource.compositeSubscribeObservable(onNext = {
        widgetAction ->
        viewState.scrollToWidget(widgetId = widgetAction.id)
    })
  }

  private fun updateSelectedWidget(widgetId: String) {
    // On failure the id is kept and waitingForWidget is set, so onWidgetsUpdated selects it once a
    // later list contains it.
    if (!selectWidgetIndex(id = widgetId)) {
      waitingForWidget = true
      currentWidgetId = widgetId
    } else {
      waitingForWidget = false
      currentWidgetId = ""
    }
  }

  private fun requestNotificationPermissions() {
    // The prompt runs only on API 33 and later.
    if (Build.VERSION.SDK_INT >= 33) {
      var notificationRequestCompletable = settingsInteractor.observeNotificationsPermissionRequested()
        .flatMapCompletable { isRequested ->
          if (isRequested) {
            Completable.complete()
          } else {
            // The flag is saved before the dialog opens, so the prompt is not repeated even if the
            // dialog flow fails or is dismissed.
            settingsInteractor.setNotificationsPermissionRequested(isRequested = true)
              .andThen(
                permissionsInteractor.requestPermissionsWithDialog(
                  permissions = arrayOf("android.permission.POST_NOTIFICATIONS"),
                  title = StringResourceIds.flat_notofication_permission_title,
                  text = StringResourceIds.flat_notofication_permission_description
                )
              )
          }
        }
      notificationRequestCompletable =
        notificationRequestCompletable.withDefaults(schedulers = schedulers)
      notificationRequestCompletable.compositeSubscribeCompletable()
    }
  }

  private fun requestWidgets() {
    // Each emission runs three lookups on the io scheduler and zips their results into one Triple
    // of special-feed tutorial done, money browser tutorial done and open count.
    val widgetsSource = widgetsInteractor.observeWidgetItems().flatMap{
        val startupSingle = startupActionsInteractor.observeSpecialFeedTutorialDone().subscribeOn(schedulers.io())
        val startupMoneyBrowserSingle = startupActionsInteractor.isMoneyBrowserTutorialDone().subscribeOn(schedulers.io())
        val startupRunCountSingle = startupActionsInteractor.getOpenCount().flatMap{
            executionCount ->
          val saveSource: Completable = if (executionCount == 0) {
            startupActionsInteractor.setOffersUpdateDone(true)
          } else {
            fromCallable2(callable = {
                settingsInteractor.setType(type = "COSMOS")
            })
          }
          val zipSource = saveSource.andThen(executionCount.toSingle())
          zipSource
        }.subscribeOn(schedulers.io())
        Single.zip(startupSingle, startupMoneyBrowserSingle, startupRunCountSingle, Function3{
            isSpecialFeedTutorialDone: Boolean, isMoneyBrowserTutorialDone: Boolean, executionCount: Int ->
            Triple<Boolean, Boolean, Int>(isSpecialFeedTutorialDone, isMoneyBrowserTutorialDone, executionCount)
        })
    }
    val source = widgetsSource.withDefaults(schedulers = schedulers)
    source.compositeSubscribeSingle(onSuccess = {
        (isSpecialFeedTutorialDone, isMoneyBrowserTutorialDone, executionCount) ->
        if (!settingsInteractor.getBrowserMode().isFinWizeMode && !isMoneyBrowserTutorialDone && executionCount >
            0) {
          router.navigateTo(MoneyBrowserBottomSheetDestination)
        } else if (!isSpecialFeedTutorialDone) {
          // A fresh random id ties this tutorial screen's result to this request.
          val sessionId: String = UUID.randomUUID().toString()
          val tutorialSource = screensInteractor.showScreen(resultCode = sessionId,
              screen = StartSpecialFeedTutorialScreen(resultCode = sessionId)).withDefaults(schedulers = schedulers)
          tutorialSource.compositeSubscribeSingle(onSuccess = {
              result ->
              (result as? Boolean)?.let { isTutorial ->
                viewState.setWizardMode(isVisible = isTutorial, isFinWizeMode =
                    settingsInteractor.getBrowserMode().isFinWizeMode)
              }
          })
        }
    })
  }

  /**
   * Returns false without touching the view when no visible deck has the id; on success the view
   * page and lastWidget change together.
   */
  private fun selectWidgetIndex(id: String): Boolean {
    val index: Int = visibleWidgets.indexOfFirst(predicate = {
        it ->
        it.id == id
    })
    if (index < 0) {
      return false
    }
    viewState.selectPage(index = index)
    lastWidget = visibleWidgets.get(index)
    return true
  }

  public fun scrollToWidgetPage(widgetId: String) {
    lastSelectedWidgetId = widgetId
    val widget: FeedDeck? = visibleWidgets.firstOrNull(predicate = {
        it ->
        it.id == lastSelectedWidgetId
    })
    // When no deck matches, indexOf receives null and yields -1, and that value is still passed
    // through toPosition to the view.
    viewState.scrollToPage(index = visibleWidgets.indexOf(widget).toPosition())
  }

  public override fun attachView(view: HomeView) {
    super.attachView(view)
    // A reattached view is moved back to the page of lastWidget, provided that deck is still
    // visible.
    lastWidget?.id?.let(block = {
        it ->
        selectWidgetIndex(id = it)
    })
  }

  public fun deactivate() {
    // Repeated calls hide the panels only once until activate runs.
    if (isActive) {
      isActive = false
      viewState.hidePanels()
    }
  }

  public fun activate() {
    // Panels are shown only on the transition back to active.
    if (!isActive) {
      isActive = true
      viewState.showPanels()
    }
  }

  public fun openSearch() {
    router.navigateTo(screensInteractor.search())
  }

  public fun showFeedsMenu() {
    viewState.showFeedsMenu()
  }

  public fun refresh() {
    // Runs the overriding onFirstViewAttached below, not onFirstViewAttach, so the streams are not
    // subscribed again.
    onFirstViewAttached()
  }

  public fun onStart() {
    // isStarted makes the timeline flow subscribe at most once for the presenter's lifetime.
    if (!isStarted) {
      isStarted = true
      var startupTutorialCompletable = startupActionsInteractor.observeSpecialFeedTutorialDone().flatMapCompletable {
          isDone ->
          if (isDone)
            // The timeline flow starts for each execution count emission, but only when the
            // special-feed tutorial is done.
            timelineEventsInteractor.observeExecutionCount().flatMapCompletable {
                timelineEventsInteractor.startFlow()
            } else
            Completable.complete()
      }
      startupTutorialCompletable =
        startupTutorialCompletable.withDefaults(schedulers = schedulers)
      startupTutorialCompletable.compositeSubscribeCompletable()
    }
  }

  /**
   * position must be a valid index into visibleWidgets, otherwise get throws.
   */
  public fun selectWidgetAt(position: Int) {
    viewState.selectPage(index = position)
    lastWidget = visibleWidgets.get(position)
    // This shows the panels but leaves isActive false, so a later activate calls showPanels again.
    if (!isActive) {
      viewState.showPanels()
    }
  }

  public fun setBottomBar(isVisible: Boolean, isForced: Boolean) {
    viewState.setBottomBarVisible(isVisible = isVisible, isForced = isForced)
  }

  public fun onTutorialDone() {
    val startupTutorialCompletable = startupActionsInteractor.setOnboardingCompleted(true).withDefaults(schedulers = schedulers)
    val source = startupTutorialCompletable
    // The notification permission is requested only after onboarding completion has been saved.
    source.compositeSubscribeCompletable(onSuccess = {
      requestNotificationPermissions()
    })
  }

  public fun onWidgetSelected(widgetId: String) {
    updateSelectedWidget(widgetId = widgetId)
  }

  public override fun onFirstViewAttached() {
    // Return to the last scrolled-to widget if another one is currently selected
    if (lastSelectedWidgetId.isNotEmpty() && lastWidget?.id != lastSelectedWidgetId &&
        visibleWidgets.any(predicate = {
          it ->
          it.id == lastSelectedWidgetId
        })) {
      selectWidgetIndex(id = lastSelectedWidgetId)
    } else {
      super.onFirstViewAttached()
    }
  }

  public companion object
}
