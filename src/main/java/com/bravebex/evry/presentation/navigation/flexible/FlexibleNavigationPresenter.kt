/*
 * Drives a navigation panel by turning the current layout's tab types into tab models and pushing
 * that list to the view. It rebuilds the list when the browser tab count, the notification badge
 * state, back/forward availability or the layout changes. All of these go through the shared state
 * (tabCounts, notificationFlags, the enabled flags and tabsSet) that renderTabs reads. Clicks
 * arrive as one Observable per tab and are routed to navigation, after which the view marks the
 * clicked tab as selected.
 */
package com.bravebex.evry.presentation.navigation.flexible

import com.bravebex.evry.extensions.isBravebexLiteEnabled
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.navigation.MiddleMenuDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor

class FlexibleNavigationPresenter(
    private val router: Router,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val browserTabsInteractor: BrowserTabsInteractor,
    private val userEventsInteractor: UserEventsInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val remoteConfig: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    private val navigationPanelInteractor: NavigationPanelInteractor,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<NavigationPanelView>(errorHandler) {
    /**
     * Written only by onNavigationStateChanged and read when the back and forward tabs are built,
     * so a new value shows only after the next renderTabs.
     */
    private var isForwardEnabled = false
    private var isBackEnabled = false
    /**
     * Computed once on first read with no locking, so a later remote config change does not affect
     * this presenter.
     */
    private val isBravebexLiteEnabled by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfig.isBravebexLiteEnabled()
    }

    /**
     * Tabs with no changing data are created once and the same instances are reused on every
     * render; tabs that carry counts, badges or flags are rebuilt by the create functions.
     */
    private val homeTab by lazy(LazyThreadSafetyMode.NONE) { FlexibleTab(TabType.HomeTab) }
    private val searchTab by lazy(LazyThreadSafetyMode.NONE) { FlexibleTab(TabType.SearchTab) }
    private val menuTab by lazy(LazyThreadSafetyMode.NONE) { FlexibleTab(TabType.MenuTab) }
    private val noneTab by lazy(LazyThreadSafetyMode.NONE) { FlexibleTab(TabType.NoneTab) }
    private val spaceTab by lazy(LazyThreadSafetyMode.NONE) { FlexibleTab(TabType.PlaceholderTab) }
    private val profileTab by lazy(LazyThreadSafetyMode.NONE) { FlexibleTab(TabType.ProfileTab) }

    /**
     * Holds the compact layout until setTabsSet replaces it. Its tabTypes give the order of the
     * rendered tabs, and its centerTabIndex and tabCount are sent to setCenterTab.
     */
    private var tabsSet: TabLayout2 = navigationPanelInteractor.getCompactLayout()

    /**
     * Holds only positive counts, because setTabCount removes a type on zero or less, so a missing
     * key renders as a null counter.
     */
    private val tabCounts = mutableMapOf<TabType, Int>()
    /**
     * Empty until the first event emission, so that first emission always differs from the stored
     * null and triggers a render.
     */
    private val notificationFlags = mutableMapOf<TabType, Boolean>()

    private var selectedTab: TabType = TabType.NoneTab
    private val countChanges = PublishSubject.create<Int>()

    /**
     * Rebuilt on each render so that its enabled state follows isBackEnabled.
     */
    private fun createAccountTab() = FlexibleTab(
        TabType.BackTab,
        enabled = isBackEnabled,
    )

    /**
     * In lite mode the notifications slot renders as the shared empty tab. Otherwise the counter
     * and badge come from the maps and are null when absent.
     */
    private fun createNotificationsTab() = if (isBravebexLiteEnabled) {
        getNoneTab()
    } else {
        FlexibleTab(
            type = TabType.NotificationsTab,
            notificationCounter = tabCounts[TabType.NotificationsTab],
            isNotificationsBadgeVisible = notificationFlags[TabType.NotificationsTab],
        )
    }

    /**
     * While forward navigation is unavailable the slot becomes the empty tab, so the list keeps
     * one entry per layout type.
     */
    private fun createForwardTab() = if (isForwardEnabled) {
        FlexibleTab(TabType.ForwardTab)
    } else {
        getNoneTab()
    }

    fun setTutorialVisible(isVisible: Boolean) {
        viewState.setTutorialVisible(isVisible)
    }

    @JvmName("readHomeTab")
    private fun getHomeTab() = homeTab

    /**
     * The badge icon is read from the default search engine at each render, so an engine change
     * appears on the next render.
     */
    private fun createBadgedTab() =
        FlexibleTab(
            type = TabType.VoiceSearchTab,
            badgeIcon = searchEngineInteractor.defaultEngine().iconResId,
        )

    @JvmName("readNoneTab")
    private fun getNoneTab() = noneTab

    @JvmName("readProfileTab")
    private fun getProfileTab() = profileTab

    @JvmName("readSearchTab")
    private fun getSearchTab() = searchTab

    @JvmName("readSpaceTab")
    private fun getSpaceTab() = spaceTab

    @JvmName("readMenuTab")
    private fun getMenuTab() = menuTab

    /**
     * centerCounter is null unless a positive count was stored for TabsTab.
     */
    private fun createCounterTab() = FlexibleTab(
        TabType.TabsTab,
        centerCounter = tabCounts[TabType.TabsTab],
    )


    /**
     * Re-renders only on a real change. For example, an emission of false gives isVisible true,
     * and a stored null differs from it, so the flag is stored and tabs render. A second false
     * then matches the stored value and does nothing.
     */
    private fun observeNotifications() {
        userEventsInteractor
            .observeHasEvents()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = { isClicked ->
                    // the notifications badge is hidden once events were clicked
                    val isVisible = !isClicked
                    if (notificationFlags[TabType.NotificationsTab] != isVisible) {
                        notificationFlags[TabType.NotificationsTab] = isVisible
                        renderTabs()
                    }
                }
            )
    }

    /**
     * Counts go through setTabCount, so a count of zero clears the counter instead of storing it.
     */
    private fun observeTabCounts() {
        browserTabsInteractor
            .countByMode(0)
            .withDefaults(schedulers)
            .compositeSubscribeFlowable(
                onNext = { count ->
                    setTabCount(TabType.TabsTab, count)
                }
            )
    }

    /**
     * A logged-in user goes straight to the dashboard. Otherwise a sign-in sheet is shown under a
     * fresh random tag, and navigation follows only if its result is SigninState.Idle.
     */
    private fun openEventsScreen() {
        if (authInteractor.isLoggedIn()) {
            router.navigateTo(TabScreens.DASHBOARD.getDefault())
        } else {
            val tag = UUID
                .randomUUID()
                .toString()

            screensInteractor
                .showScreen(tag, SigninBottomSheetScreen(tag))
                .withDefaults(schedulers)
                .compositeSubscribeSingle(
                    onSuccess = {
                        if (it is SigninState.Idle) {
                            router.navigateTo(TabScreens.DASHBOARD.getDefault())
                        }
                    }
                )
        }
    }

    /**
     * Replaces the current screen with the screen the interactor emits rather than pushing it on
     * top.
     */
    private fun openProfileScreen() {
        screensInteractor
            .observeProfileTabScreen()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = router::replaceScreen)
    }

    /**
     * Maps every layout type to one tab in layout order. Any type without a case falls back to the
     * shared empty tab.
     */
    private fun renderTabs() {
        viewState.setTabs(
            tabsSet
                .tabTypes
                .map {
                    when (it) {
                        TabType.HomeTab -> getHomeTab()
                        TabType.SearchTab -> getSearchTab()
                        TabType.MenuTab -> getMenuTab()
                        TabType.PlaceholderTab -> getSpaceTab()
                        TabType.ProfileTab -> getProfileTab()
                        TabType.VoiceSearchTab -> createBadgedTab()
                        TabType.TabsTab -> createCounterTab()
                        TabType.NotificationsTab -> createNotificationsTab()
                        TabType.BackTab -> createAccountTab()
                        TabType.ForwardTab -> createForwardTab()
                        else -> getNoneTab()
                    }
                }
        )
    }

    /**
     * Each emission navigates first and then marks the type as selected in the view. Home resets
     * the stack through newRootScreen, Tabs and Profile replace the current screen, and types not
     * listed here (such as BackTab or ForwardTab) are handed to navigationPanelInteractor.
     */
    fun onTabClicked(ob: Observable<Unit>, type: TabType) {
        ob.compositeSubscribeObservable(onNext = {
            when (type) {
                TabType.MenuTab -> {
                    router.navigateTo(MiddleMenuDestination)
                }

                TabType.TabsTab -> {
                    router.replaceScreen(TabScreens.BrowserTabsPagerScreen)
                }

                TabType.NotificationsTab -> {
                    openEventsScreen()
                }

                TabType.ProfileTab -> {
                    openProfileScreen()
                }

                TabType.SearchTab -> {
                    router.navigateTo(screensInteractor.search())
                }

                TabType.VoiceSearchTab -> {
                    router.navigateTo(screensInteractor.search(needOpenSpeechRecognition = true))
                }

                TabType.HomeTab -> {
                    router.newRootScreen(screensInteractor.createHomeScreen())
                }

                else -> navigationPanelInteractor.onTabClicked(type)
            }
            viewState.showSelectedTab(type)
        })
    }

    /**
     * The change checks are taken before the fields are overwritten. Tabs are rendered only when a
     * changed flag belongs to a tab that the layout contains. For example, back going from false
     * to true with BackTab present re-renders, while a forward change with no ForwardTab in the
     * layout does nothing.
     */
    fun onNavigationStateChanged(
        forwardActionEnabled: Boolean,
        backActionEnabled: Boolean,
    ) {
        val wasBackEnabledChanged = isBackEnabled != backActionEnabled
        val wasForwardEnabledChanged = isForwardEnabled != forwardActionEnabled

        isForwardEnabled = forwardActionEnabled
        isBackEnabled = backActionEnabled

        if (wasBackEnabledChanged && tabsSet.tabTypes.contains(TabType.BackTab) ||
            wasForwardEnabledChanged && tabsSet.tabTypes.contains(TabType.ForwardTab)
        ) {
            renderTabs()
        }
    }

    fun setTabCount(type: TabType, value: Int) {
        when {
            // Removing a key that is not stored returns early, so a zero count for an uncounted
            // type causes no render. Removing a stored count continues on to render the cleared
            // counter.
            value <= 0 -> tabCounts.remove(type) ?: return
            else -> tabCounts[type] = value
        }
        if (tabsSet.tabTypes.contains(type)) {
            renderTabs()
        }
    }

    /**
     * An equal layout is ignored. The center tab geometry is sent only when the index or the count
     * differs, and then the new layout is stored and rendered.
     */
    fun setTabsSet(tabsSet: TabLayout2) {
        if (this.tabsSet == tabsSet) return
        if (this.tabsSet.centerTabIndex != tabsSet.centerTabIndex ||
            this.tabsSet.tabCount != tabsSet.tabCount
        ) {
            viewState.setCenterTab(
                centerTabIndex = tabsSet.centerTabIndex,
                tabsCount = tabsSet.tabCount,
            )
        }
        this.tabsSet = tabsSet
        renderTabs()
    }

    /**
     * Sends the center geometry first, then starts both subscriptions, then renders. Counts and
     * flags not yet received render as null.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setCenterTab(
            centerTabIndex = tabsSet.centerTabIndex,
            tabsCount = tabsSet.tabCount,
        )
        observeTabCounts()
        observeNotifications()
        renderTabs()
    }
}
