/*
 * Hosts a swipeable pager of feed decks with a matching tab strip, a side drawer, a bottom
 * navigation and search panel, and a step-by-step tutorial overlay, and acts as the view for
 * HomeFeedsPresenter. When the presenter calls setItems, the adapter is refilled, each tab gets a
 * custom view, the tab listener is attached again, and a layout pass is forced so onGlobalLayout
 * can scroll the tab strip and show the bottom bar. A tab the user picks goes to the presenter
 * through selectWidgetAt, and selectPage moves the pager and records selectedTabIndex. That index
 * survives recreation through the saved state, and onBackPressed compares it with pendingTabIndex.
 * Glide's memory category is raised while the view exists and reset when it is destroyed.
 */
package com.bravebex.evry.presentation.home

import di.getInstance
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.components.base.FullscreenListener
import com.bravebex.evry.components.base.ScrollEventListener
import com.bravebex.evry.di.navigation.NavigationModuleFactory
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.home.feed.FeedPromptView
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ExpandableLayoutListener
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.TutorialStep
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.TutorialStepListener
import injection.Injector
import app.anim.HideAnimator
import app.ui.binding.HomeFeedsBinding
import com.github.terrakok.cicerone.NavigatorHolder
import ui.feed.WidgetPagerAdapter

/**
 * Every view access goes through the nullable binding, so a callback that arrives after the view
 * is destroyed does nothing.
 */
class HomeFeedsFragment :
    BaseMoxyFragment<HomeFeedsBinding>(),
    HomeView,
    TabLayout.OnTabSelectedListener,
    ScrollEventListener,
    DisallowInterceptListener,
    FullscreenListener,
    ViewTreeObserver.OnGlobalLayoutListener,
    ExpandableLayoutListener {
    /**
     * Must be assigned before any callback uses it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: HomeFeedsPresenter

    /**
     * Page index the fragment treats as shown: selectPage writes it, onViewCreated restores it,
     * and the adapter update listener resets it to 0 when it is out of range.
     */
    private var selectedTabIndex = 0
    /**
     * Set only by scrollToPage; onBackPressed lets Back go to the caller only when this equals
     * selectedTabIndex.
     */
    private var pendingTabIndex = 0

    private lateinit var feedsPagerAdapter: WidgetPagerAdapter

    /**
     * Picked by tab position modulo the list size, so with seven entries tab 9 gets the entry at
     * index 2.
     */
    private val indicators: List<Int> by lazy(mode = LazyThreadSafetyMode.NONE) {
        listOf(
            DrawableResources.tab_indicator_0,
            DrawableResources.tab_indicator_1,
            DrawableResources.tab_indicator_2,
            DrawableResources.tab_indicator_3,
            DrawableResources.tab_indicator_4,
            DrawableResources.tab_indicator_5,
            DrawableResources.tab_indicator_6
        )
    }

    /**
     * One animator drives all three panels.
     */
    private val panelAnimator = HideAnimator()
    /**
     * Read from the arguments set in newInstance and handed to the presenter as currentWidgetId in
     * createPresenter.
     */
    private val selectedWidgetId by lazy(mode = LazyThreadSafetyMode.NONE) {
        arguments?.getString(SELECTED_WIDGET_ID_KEY).toStringOrEmpty()
    }
    /**
     * onTutorialTouch returns this value, so the overlay consumes touches while it is true.
     */
    private var tutorialActive = true

    override fun getAnalyticsName(): String =
        "HomeFeedsFragment"

    /**
     * Child injector that adds the navigation module on top of the activity injector.
     */
    private val localInjector: Injector by disposableLazy {
        activityInjector.createChildInjector(NavigationModuleFactory())
    }
    private val navigatorHolder: NavigatorHolder by lazy {
        getInstance(localInjector, NavigatorHolder::class)
    }

    override fun onHeaderCollapsed() {
        presenter.deactivate()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        presenter.setBottomBar(isVisible = isVisible, isForced = true)
    }

    override fun showFeedsMenu() {
        binding?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    override fun onScrollEdgeChanged(isReached: Boolean) {
    }

    /**
     * Visible uses fadeOut; hidden slides the tab container by its own height plus the navigation
     * panel's height, for example 56 + 64 = 120 px, so it moves past both.
     */
    override fun setBottomBarVisible(isVisible: Boolean, isForced: Boolean) {
        binding?.let {
            if (isVisible) {
                panelAnimator.fadeOut(it.tabsLayoutContainer, isForced)
            } else {
                panelAnimator.slideOut(
                    it.tabsLayoutContainer,
                    isForced,
                    2,
                    it.tabsLayoutContainer.height + it.flexibleNavigationPanel.height
                )
            }
        }
    }

    override fun setSearchEngine(searchEngine: SearchEngine) {
        binding?.let {
            // A tap on the search panel goes to presenter.openSearch.
            it.flexibleNavigationPanel.initSearchPanel(searchEngine) { presenter.openSearch() }
        }
    }

    /**
     * The tab strip is shown through presenter.setBottomBar instead of being animated here
     * directly.
     */
    override fun showPanels() {
        binding?.let {
            panelAnimator.fadeOut(it.flexibleNavigationPanel, false)
            presenter.setBottomBar(isVisible = true, isForced = false)
            panelAnimator.fadeOut(it.congratsLayout, forced = false)
        }
    }

    /**
     * The drawer is closed after the presenter gets the widget, so picking from the menu also
     * dismisses it.
     */
    override fun scrollToWidget(widgetId: String) {
        presenter.onWidgetSelected(widgetId)
        binding?.drawerLayout?.closeDrawers()
    }

    /**
     * Only records the target; the pager does not move here.
     */
    override fun scrollToPage(index: Int) {
        pendingTabIndex = index
    }

    /**
     * The overlay swallows touches through onTutorialTouch, and a step callback is installed and
     * then run right away with Step1.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setWizardMode(isVisible: Boolean, isFinWizeMode: Boolean) {
        binding?.tutorialLayout?.apply {
            if (isVisible) {
                setOnTouchListener { view, event -> onTutorialTouch(view, event) }
                onNextStepClickListener = {
                    val fragment = this@HomeFeedsFragment.currentPageFragment
                    (fragment as? TutorialStepListener)?.onTutorialStepChanged(it)
                    if (it != null) {
                        tutorialActive = true
                        showStep(step = it, isFinWizeMode = isFinWizeMode)
                        // Step6 brings the panels back, and the navigation panel is told it is
                        // visible only during Step4.
                        if (it is TutorialStep.Step6) {
                            showPanels()
                        }
                        binding?.flexibleNavigationPanel?.notifyVisibilityChanged(it is TutorialStep.Step4)
                    } else {
                        hideTutorial()
                        this@HomeFeedsFragment.presenter.onTutorialDone()
                    }
                }
                this.showView()
                onNextStepClickListener?.invoke(TutorialStep.Step1)
            } else {
                hideTutorial()
            }
        }
    }

    override fun onPause() {
        // The navigator is removed before super.onPause.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.tabsLayout?.refreshTabs()
    }

    /**
     * Clears Glide's memory cache and undoes the HIGH memory category set in onViewCreated.
     */
    override fun onDestroyView() {
        Glide.get(requireContext()).clearMemory();
        Glide.get(requireContext()).setMemoryCategory(MemoryCategory.NORMAL);
        // The adapter and listeners are detached so the pager and tab strip stop calling into this
        // fragment after its views are gone.
        binding?.apply {
            viewPager.adapter = null
            tabsLayout.removeOnTabSelectedListener(this@HomeFeedsFragment)
            flexibleNavigationPanel.onTabsBoundsChangesListener = null
            drawerLayout.closeDrawers()
            drawerFragmentContainer.setOnClickListener(null)
        }

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_TAB_INDEX, selectedTabIndex)
    }

    /**
     * All three panels slide by the navigation panel's height, not their own.
     */
    override fun hidePanels() {
        binding?.let {
            panelAnimator.slideOut(it.flexibleNavigationPanel, forced = false, hideDirection = 2, viewTranslationY = it.flexibleNavigationPanel.height)
            panelAnimator.slideOut(it.tabsLayoutContainer, forced = false, hideDirection = 2, viewTranslationY = it.flexibleNavigationPanel.height)
            panelAnimator.slideOut(it.congratsLayout, forced = false, hideDirection = 2, viewTranslationY = it.flexibleNavigationPanel.height)
        }
    }

    /**
     * The tab listener comes off before the adapter changes so rebuilding the tabs does not fire
     * onTabSelected; setupCustomTabs adds it back.
     */
    override fun setItems(items: List<FeedDeck>) {
        binding?.tabsLayout?.removeOnTabSelectedListener(this)

        feedsPagerAdapter.setWidgets(items)

        setupCustomTabs()
    }

    override fun onFirstItemMoved() {
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {
        binding?.let {
            // Swiping between pages is turned off while a child is fullscreen.
            it.viewPager.touchEnabled = !isFullscreen
        }
    }

    override fun onTabReselected(itab: Tab) {
        itab.updateTitle()
        itab.updateView()

        // A reselected tab asks its page to show the swipe hint.
        val fragment = getFragmentAt(itab.position)
        (fragment as? FeedPromptView)?.showSwipeHint()
    }

    override fun onTabUnselected(itab: Tab) {
        // A page that loses its tab is sent back to its For You tab.
        val fragment = getFragmentAt(itab.position)
        (fragment as? FeedPromptView)?.openForYouTab()
    }

    override fun onTabSelected(itab: Tab) {
        val tabIndex = itab.position
        // The modulo keeps the index within the indicator list however many tabs there are.
        binding?.tabsLayout?.setSelectedTabIndicator(indicators[itab.position % indicators.size])
        itab.updateTitle()
        itab.updateView()

        // selectPage sets selectedTabIndex before it moves the pager, so a tab change caused by
        // the presenter is not reported back to it.
        if (selectedTabIndex != tabIndex) {
            presenter.selectWidgetAt(tabIndex)
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(isDisallow: Boolean) {
        binding?.let {
            it.viewPager.requestDisallowInterceptTouchEvent(isDisallow)
        }
    }

    override fun onReachedEnd() {
    }

    override fun selectPage(index: Int) {
        // Assigned before setCurrentItem so the resulting onTabSelected sees the same index.
        selectedTabIndex = index
        binding?.let {
            it.viewPager.setCurrentItem(index, true)
        }

        val fragment = getFragmentAt(index)
        (fragment as? FeedPromptView)?.onTabShown()
    }

    override fun onStart() {
        super.onStart()

        presenter.onStart()
        // Observing starts in onStart and stops in onStop, so the pair stays balanced.
        binding?.congratsLayout?.startObserving()
    }

    override fun onStop() {
        binding?.congratsLayout?.stopObserving()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restored before initViewPager so the update listener and setupCustomTabs use the saved
        // page.
        savedInstanceState?.let {
            selectedTabIndex = it.getInt(SELECTED_TAB_INDEX)
        }
        initViewPager()
        addListeners()
        initDrawer()
        binding?.flexibleNavigationPanel?.visibility = View.VISIBLE
        // Raised for this screen's image-heavy pages; onDestroyView sets it back to NORMAL.
        Glide.get(requireContext()).setMemoryCategory(MemoryCategory.HIGH);
    }

    override fun onBackPressed(): Boolean {
        // The child page gets Back first; if it declines and no page change is pending, false lets
        // the host handle it.
        val fragment = currentPageFragment
        when {
            (fragment as? BaseMoxyFragment<*>)?.onBackPressed() ?: false -> return true
            selectedTabIndex == pendingTabIndex -> return false
            else -> {
                presenter.onBackPressed()
                return true
            }
        }
    }

    override fun onHeaderExpanded() {
        presenter.activate()
    }

    override fun onGlobalLayout() {
        binding?.tabsLayout?.apply {
            // Removes itself so the scroll and bottom-bar reset run once for each registration.
            viewTreeObserver.removeOnGlobalLayoutListener(this@HomeFeedsFragment)
            setScrollPosition(selectedTabIndex, 0.0f, true)
            presenter.setBottomBar(isVisible = true, isForced = true)
        }
    }

    override fun createBinding() = HomeFeedsBinding.inflate(layoutInflater)

    /**
     * Falls back to page 0 when there is no binding.
     */
    private val currentPageFragment: Fragment?
        get() = getFragmentAt(binding?.viewPager?.currentItem ?: 0)

    private fun getFragmentAt(index: Int) = feedsPagerAdapter.getFragment(index)

    // Re-runs the pending layout pass without triggering this listener twice
    private fun redispatchGlobalLayout() {
        // ViewTreeObserver throws on a dead observer, so the isAlive check runs first; adding the
        // listener again after the dispatch makes onGlobalLayout run on the next real layout.
        binding?.tabsLayout?.viewTreeObserver?.takeIf { it.isAlive }?.let {
            it.removeOnGlobalLayoutListener(this)
            it.dispatchOnGlobalLayout()
            it.addOnGlobalLayoutListener(this)
        }
    }

    private fun addListeners() {
        binding?.let {
            it.showFeedsImageView.setOnClickListener { presenter.showFeedsMenu() }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun hideTutorial() {
        binding?.apply {
            // Touches now pass through because tutorialActive becomes false.
            tutorialLayout.setOnTouchListener(null)
            tutorialLayout.onNextStepClickListener = null
            tutorialLayout.hideView()
            tutorialActive = false
            flexibleNavigationPanel.notifyVisibilityChanged(isVisible = false)
        }
    }

    private fun initDrawer() {
        binding?.let { bindings ->
            val drawerLayout = bindings.drawerLayout
            // A tap on the drawer's container closes it.
            bindings.drawerFragmentContainer.setOnClickListener {
                drawerLayout.closeDrawers()
            }
            drawerLayout.closeDrawers()
        }
    }

    private fun initViewPager() {
        // A new adapter is built on every view creation and uses childFragmentManager, so its
        // pages belong to this fragment.
        feedsPagerAdapter = WidgetPagerAdapter(context, childFragmentManager)
        binding?.let { bindings ->
            bindings.viewPager.adapter = feedsPagerAdapter
            bindings.tabsLayout.setupWithViewPager(bindings.viewPager)
        }

        // For example, a restored index of 5 with 3 pages is reset to 0, and only the page at the
        // selected position gets onTabShown.
        feedsPagerAdapter.setUpdateListener { position, fragment ->
            val count = feedsPagerAdapter.count
            if (selectedTabIndex < 0 || selectedTabIndex >= count) {
                selectedTabIndex = 0
            }
            if (position == selectedTabIndex) {
                (fragment as? FeedPromptView)?.onTabShown()
            }
        }

    }

    private fun onTutorialTouch(view: View, event: MotionEvent): Boolean {
        // Returning true consumes the touch, and false lets it through to the views underneath.
        return tutorialActive
    }

    private fun setupCustomTabs() {
        binding?.apply {
            val count = tabsLayout.tabCount

            // Each tab's view is replaced by one from the adapter.
            for (i in 0 until count) {
                val tab = tabsLayout.getTabAt(i)
                tab?.setCustomView(feedsPagerAdapter.createTabView(context, i), true)
            }
            // Jumps without animation, before the listener is attached, so this move is not
            // reported as a user selection.
            viewPager.setCurrentItem(selectedTabIndex, false)

            tabsLayout.addOnTabSelectedListener(this@HomeFeedsFragment)

            // Forces the pending layout so onGlobalLayout can position the tab strip.
            redispatchGlobalLayout()
        }
    }

    /**
     * Hands the widget id from the arguments to the presenter before it is used.
     */
    fun createPresenter(): HomeFeedsPresenter = getInstance(activityInjector, HomeFeedsPresenter::class)
        .apply {
            currentWidgetId = selectedWidgetId
        }

    companion object {
        private const val SELECTED_TAB_INDEX = "SELECTED_TAB_INDEX"
        private const val SELECTED_WIDGET_ID_KEY = "SELECTED_WIDGET_ID_KEY"

        /**
         * The id travels in the arguments bundle, so it is still there when the system recreates
         * the fragment.
         */
        fun newInstance(selectedWidgetId: String) =
            HomeFeedsFragment().apply {
                arguments = bundleOf(
                    SELECTED_WIDGET_ID_KEY to selectedWidgetId
                )
            }
    }
}
