/*
 * Holds the navigation panel's current TabLayout2 and turns its tab types into a list of
 * FlexibleTab values, which updateTabs pushes to tabsSubject whenever the layout or a back/forward
 * flag changes. Expanded panel states choose the default layout and all other states choose the
 * compact one. Both choices are narrowed by the browser mode's search limit. Back and forward
 * clicks go to their own subjects, while panel state and margin visibility go to BehaviorSubjects
 * that replay their latest value.
 */
package com.bravebex.evry.presentation.navigation.flexible

import com.bravebex.evry.extensions.isBravebexLiteEnabled
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.navigation.flexible.TabType.BackTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.ForwardTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.HomeTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.MenuTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.NoneTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.NotificationsTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.ProfileTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.SearchTab
import com.bravebex.evry.presentation.navigation.flexible.TabType.TabsTab
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import navigationpanel.NavigationPanelState
import panel.PanelState

class NavigationPanelInteractor(
    private val settingsInteractor: SettingsInteractor,
    remoteConfig: RemoteConfigFetcher
) {
    /**
     * Both flags are read once on first use and then cached, so later changes to remote config or
     * browser mode are not seen. The NONE mode adds no locking, so the first read should happen on
     * a single thread.
     */
    private val isBravebexLiteEnabled by lazy(LazyThreadSafetyMode.NONE) { remoteConfig.isBravebexLiteEnabled() }
    private val isSearchLimited by lazy(LazyThreadSafetyMode.NONE) { settingsInteractor.getBrowserMode().isSearchLimited }

    private var selectedTabId: Int = 0
    /**
     * This reads isSearchLimited during construction, which works because that delegate is
     * declared above. The starting layout is MinimalTabLayout or CollapsedTabLayout, and
     * tabsSubject holds no list until the first updateTabs call.
     */
    private var panelState: TabLayout2 = getCompactLayout()
    /**
     * A lookup for a type that has no entry gives null, which leaves that tab's counter unset.
     */
    private var notificationCounters: Map<TabType, Int> = mutableMapOf()

    private var forwardEnabled = false
    private var backEnabled = false

    /**
     * Seeded with HiddenPanelState, so a new subscriber always receives a state at once.
     */
    private val panelStatePublisher: BehaviorSubject<NavigationPanelState> by lazy {
        BehaviorSubject.create<NavigationPanelState>().apply {
            onNext(NavigationPanelState.HiddenPanelState)
        }
    }

    private var openSubject: PublishSubject<Unit>? = null
    private var closeSubject: PublishSubject<Unit>? = null
    private val tabsSubject: BehaviorSubject<List<FlexibleTab>> = BehaviorSubject.create()
    /**
     * Starts as true. setSelectedTab turns it off and showMarginIfSelected turns it back on.
     */
    private val marginStatePublisher: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.create<Boolean>().apply {
            onNext(true)
        }
    }

    /**
     * Tabs whose fields never change are built once and reused in every list that updateTabs
     * emits.
     */
    private val homeTab: FlexibleTab by lazy(LazyThreadSafetyMode.NONE) {
        FlexibleTab(HomeTab)
    }
    private val searchTab: FlexibleTab by lazy(LazyThreadSafetyMode.NONE) {
        FlexibleTab(SearchTab)
    }
    private val profileTab: FlexibleTab by lazy(LazyThreadSafetyMode.NONE) {
        FlexibleTab(ProfileTab)
    }
    private val menuTab: FlexibleTab by lazy(LazyThreadSafetyMode.NONE) {
        FlexibleTab(MenuTab)
    }
    /**
     * Fills the slot of any hidden or unmapped tab, so each emitted list keeps one entry per
     * layout slot.
     */
    private val noneTab: FlexibleTab by lazy(LazyThreadSafetyMode.NONE) {
        FlexibleTab(NoneTab)
    }
    private val panelAnimationStartObserver: PublishSubject<Boolean> by lazy {
        PublishSubject.create()
    }

    fun getDefaultLayout(): TabLayout2 =
        if (isSearchLimited) {
            TabLayout2.LiteTabLayout
        } else {
            TabLayout2.DefaultTabLayout
        }

    fun getCompactLayout(): TabLayout2 =
        if (isSearchLimited) {
            TabLayout2.MinimalTabLayout
        } else {
            TabLayout2.CollapsedTabLayout
        }

    // Completes the previous subject if needed and replaces it with a new one.
    fun getCloseEvents(): Observable<Unit> {
        // A previous subject with no observers is replaced without being completed. Only the
        // newest subject is kept.
        if (closeSubject?.hasComplete() == false && closeSubject?.hasObservers() == true) {
            closeSubject?.onComplete()
        }
        return PublishSubject.create<Unit>().apply {
            closeSubject = this
        }
    }

    // Completes the previous subject if needed and replaces it with a new one.
    fun getOpenEvents(): Observable<Unit> {
        // Follows the same rule as getCloseEvents: a previous subject with no observers is dropped
        // without being completed.
        if (openSubject?.hasComplete() == false && openSubject?.hasObservers() == true) {
            openSubject?.onComplete()
        }
        return PublishSubject.create<Unit>().apply {
            openSubject = this
        }
    }

    fun setSelectedTab(keepId: Int) {
        selectedTabId = keepId
        marginStatePublisher.onNext(false)
    }

    fun publishPanelState(state: NavigationPanelState) {
        panelStatePublisher.onNext(state)
    }

    fun showMarginIfSelected(keepId: Int) {
        // For example, after setSelectedTab(5), keepId 3 changes nothing, while 5 or 0 shows the
        // margin again.
        if (selectedTabId == keepId || keepId == 0) {
            marginStatePublisher.onNext(true)
        }
    }

    fun setBackEnabled(value: Boolean) {
        // Tabs are rebuilt only on a real change and only when the current layout contains
        // BackTab. In CollapsedTabLayout or MinimalTabLayout the value is just stored, and it
        // takes effect the next time a layout with BackTab is set.
        val changed = backEnabled != value
        backEnabled = value
        if (changed && panelState.tabTypes.contains(BackTab)) {
            updateTabs()
        }
    }

    private fun createTabsTab(): FlexibleTab =
        FlexibleTab(
            type = TabsTab,
            centerCounter = notificationCounters[TabsTab]
        )

    private fun createNotificationsTab(): FlexibleTab {
        val tabType = NotificationsTab
        // When the lite flag is on, the notifications slot becomes noneTab, so the list keeps its
        // length.
        return if (isBravebexLiteEnabled) {
            noneTab
        } else {
            FlexibleTab(
                type = tabType,
                notificationCounter = notificationCounters[tabType],
            )
        }
    }

    /**
     * Unlike forward, a disabled back tab stays in the list with enabled set to false.
     */
    private fun createBackTab(): FlexibleTab =
        FlexibleTab(
            type = BackTab,
            enabled = backEnabled
        )

    fun setDefaultLayout() {
        setPanelState(getDefaultLayout())
    }

    private fun createForwardTab(): FlexibleTab {
        // Forward is hidden rather than disabled: when it is off, its slot becomes noneTab.
        return if (forwardEnabled) {
            FlexibleTab(
                type = ForwardTab
            )
        } else {
            noneTab
        }
    }

    fun setForwardEnabled(value: Boolean) {
        val changed = forwardEnabled != value
        forwardEnabled = value
        if (changed && panelState.tabTypes.contains(ForwardTab)) {
            updateTabs()
        }
    }

    /**
     * Emits one entry per layout slot. For example, CollapsedTabLayout gives noneTab, noneTab,
     * menuTab, a tabs tab and a notifications tab, because VoiceSearchTab and PlaceholderTab fall
     * to the else branch.
     */
    private fun updateTabs() {
        panelState.tabTypes
            .map { tabType ->
                when (tabType) {
                    HomeTab -> homeTab
                    SearchTab -> searchTab
                    MenuTab -> menuTab
                    ProfileTab -> profileTab
                    TabsTab -> createTabsTab()
                    NotificationsTab -> createNotificationsTab()
                    BackTab -> createBackTab()
                    ForwardTab -> createForwardTab()
                    else -> noneTab
                }
            }
            .let(tabsSubject::onNext)
    }

    // Back and forward tab clicks, for a page outside the browser (a web feed tab) to walk its history.
    private val backClicks: PublishSubject<Unit> = PublishSubject.create()
    private val forwardClicks: PublishSubject<Unit> = PublishSubject.create()

    fun observeBackClicks(): Observable<Unit> = backClicks

    fun observeForwardClicks(): Observable<Unit> = forwardClicks

    /**
     * Only back and forward clicks are relayed; every other type is ignored here.
     */
    fun onTabClicked(type: TabType) {
        when (type) {
            BackTab -> backClicks.onNext(Unit)
            ForwardTab -> forwardClicks.onNext(Unit)
            else -> Unit
        }
    }

    fun setCompactLayout() {
        setPanelState(getCompactLayout())
    }

    fun setPanelState(state: PanelState) {
        val expanded = state == PanelState.SearchExpanded || state == PanelState.FullscreenExpanded
        setPanelState(if (expanded) getDefaultLayout() else getCompactLayout())
    }

    /**
     * Always calls updateTabs, even when the layout is unchanged, so a fresh list is emitted every
     * time.
     */
    private fun setPanelState(value: TabLayout2) {
        panelState = value
        updateTabs()
    }
}
