/*
 * Runs a search screen whose single RecyclerView shows a different adapter for each SearchState.
 * Typing, taps and scrolling go to SearchPresenter, which calls back through the SearchView2
 * methods to switch state, hand over results or pick a loading, list, error or empty layout.
 * currentAdapter and itemDecoration record what is attached to the RecyclerView, so the shared
 * helpers can act on whichever state is active. The view setup, onStart and onDestroyView must
 * pair up: the first two record and set the window's soft-input mode, and onDestroyView restores
 * it and releases listeners, the adapter, the decoration and the popup.
 */
package com.bravebex.evry.presentation.search2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.evry.AttrResources
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import ads.NativeAdWrapper
import com.bravebex.evry.components.ThemedSwipeRefreshLayout
import com.bravebex.evry.components.base.RecyclerScrollTracker
import com.bravebex.evry.components.base.ScrollEventListener
import com.bravebex.evry.extensions.clearQuery
import com.bravebex.evry.extensions.enableSelectAllOnFocus
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.selectAllText
import com.bravebex.evry.extensions.setSearchTextPadding
import com.bravebex.evry.extensions.setSearchTextStyle
import com.bravebex.evry.extensions.setSearchIcon
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.presentation.base.SectionItemDecoration
import app.search.results.SearchResultsAdapter
import com.bravebex.evry.presentation.search.tab.people.base.BasePeopleProfileListFragment
import com.bravebex.evry.presentation.sources.SourcesAdapter
import spaceslist.SpaceListAdapter as SpacesSearchAdapter
import com.bravebex.evry.presentation.userconnectionlist.PeopleAdapter
import com.bravebex.flat.utils.ViewUtils
import di.getInstance
import app.ui.binding.SearchFragmentBinding

/**
 * Search screen that swaps one RecyclerView between per-state adapters (engine results, AI or
 * Bravebex results, feeds, spaces, people) and keeps the window's soft-input mode at ADJUST_RESIZE
 * while its view exists.
 */
class SearchFragment :
    BasePeopleProfileListFragment<SearchFragmentBinding, SearchView2, SearchPresenter>(),
    SearchView2,
    ScrollEventListener {

    override lateinit var presenter: SearchPresenter
    /**
     * Created and attached in onViewCreated, then detached and set to null in onDestroyView, so a
     * destroyed view keeps no tracker.
     */
    private var recyclerHelper: RecyclerScrollTracker? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * The adapter that setSearchState last attached. The loading, list, error and empty-state
     * helpers read its dataCount and loading flags, and onDestroyView sets it to null.
     */
    private var currentAdapter: InfScrollRecyclerViewAdapter<*>? = null
    /**
     * Read from the arguments in onViewCreated, passed to the presenter in onStart and reset in
     * onStop, so a later onStart on the same view passes false.
     */
    private var needOpenSpeechRecognition = false
    private var searchEnginesPopUp: SearchEnginesMenuPopUp? = null
    /**
     * The window's mode as found at the end of onViewCreated, before onStart forces ADJUST_RESIZE;
     * onDestroyView puts it back.
     */
    private var savedSoftInputMode = SOFT_INPUT_ADJUST_NOTHING
    /**
     * Holds the mode last applied to the window, so setSoftInputModeIfChanged skips redundant
     * window calls.
     */
    private var softInputMode = SOFT_INPUT_ADJUST_RESIZE
    /**
     * Width in pixels of the touch zone at the search field's leading edge; at a density of 3,
     * 36dp is 108px, so a touch at x=50 opens the engines menu and a touch at x=200 reaches the
     * SearchView.
     */
    private val searchViewTouchPadding: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(Dimen.size_36dp)
    }

    private val searchAdapter by disposableLazy {
        SearchAdapter(
            presenter::onSuggestionClicked,
            presenter::onDeleteItemClicked
        )
    }

    /**
     * A single instance serves both the AiSearch and BravebexSearch states, and it also receives
     * ad wrappers, the load-more-ended flag and ad-cache clears, whichever state is active.
     */
    private val bravebexSearchAdapter by disposableLazy {
        SearchResultsAdapter(
            presenter::openUrlDirect,
            presenter::openLinkMenu,
            presenter::onNativeAdLoaded,
            {}
        )
    }

    private val sourceSearchAdapter by disposableLazy {
        SourcesAdapter().apply {
            setItemClickListener(presenter::onSourceSelected)
        }
    }

    private val spacesAdapter by disposableLazy {
        SpacesSearchAdapter(
            presenter::openSpaceItem,
            presenter::onAddToHomeSpaceClicked,
            LayoutIds.layout_spaces_empty_items
        )
    }

    /**
     * Pixel distance handed to RecyclerScrollTracker.attach together with this fragment as its
     * ScrollEventListener.
     */
    private val tabLayoutActionThreshold: Int by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getDimensionPixelSize(Dimen.size_48dp)
    }
    /**
     * Overrides the people-list adapter of the base class, so its follow, unfollow and top-friend
     * clicks go to this screen's presenter.
     */
    override val adapter: PeopleAdapter by disposableLazy {
        PeopleAdapter(
            presenter::openUserProfile,
            presenter::onFollowClicked,
            presenter::onUnfollowClicked,
            presenter::toggleTopFriend
        )
    }

    /**
     * Header rules for the Idle suggestion list: which positions start a section and what each
     * header says both come from searchAdapter, and the header text is written into the view found
     * by ViewIds.headerTextView.
     */
    private fun createSearchEngineSectionCallback(): SectionItemDecoration.SectionCallback {
        return object : SectionItemDecoration.SectionCallback {
            override fun isSectionStart(position: Int): Boolean {
                return searchAdapter.isSectionStart(position)
            }

            override fun getSectionName(position: Int): String {
                return searchAdapter.getSectionHeader(context, position)
            }

            override fun bindSectionView(sectionView: View, position: Int) {
                val textView = sectionView.findViewById<TextView>(ViewIds.headerTextView)
                textView?.text = getSectionName(position)
            }
        }
    }

    /**
     * Puts back the theme's hint icon, resolved from AttrResources.searchViewHintIcon, and hides
     * the arrow; this is the reverse of showSearchEngineIcon and is used by the Feeds, Spaces and
     * People states.
     */
    fun hideSearchEngineIcon() {
        binding {
            searchView.setSearchIcon(
                ViewUtils.resolveAttrResourceId(
                    context, AttrResources.searchViewHintIcon
                )
            )
            searchArrowView.hideView()
        }
    }

    private fun initToolbar() {
        binding?.toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun removeSectionDecoration() {
        // itemDecoration is not cleared here, so calling this again, or calling it before any
        // decoration was added, passes the same value or returns early.
        val sectionItemDecoration = itemDecoration ?: return
        getRecyclerView()?.removeItemDecoration(sectionItemDecoration)
    }

    /**
     * Example: if softInputMode is ADJUST_RESIZE and ADJUST_RESIZE is requested, the window is
     * left alone; if ADJUST_PAN is requested, the cache is updated and the window is changed.
     */
    private fun setSoftInputModeIfChanged(inputMode: Int) {
        if (inputMode != softInputMode) {
            softInputMode = inputMode
            requireFragmentActivity().window.setSoftInputMode(inputMode)
        }
    }

    /**
     * Same steps as setupBravebexAdapter: engine icon shown, tab row hidden, paging wired to
     * loadNextPage, and no section headers.
     */
    private fun setupAiAdapter(engine: SearchEngine) {
        showSearchEngineIcon(engine)

        binding?.searchTabLayout?.layout?.hideView()
        currentAdapter = bravebexSearchAdapter
        getRecyclerView()?.adapter = bravebexSearchAdapter

        with(bravebexSearchAdapter) {
            setRequestMoreListener { presenter.loadNextPage() }
            enableAutoRequest()
        }
        removeSectionDecoration()
    }

    /**
     * Header shown only above position 0. The item click listener set here replaces the one
     * installed when the adapter was created, with the same presenter target.
     */
    private fun setupFeedAdapter() {
        hideSearchEngineIcon()
        currentAdapter = sourceSearchAdapter
        getRecyclerView()?.adapter = sourceSearchAdapter

        with(sourceSearchAdapter) {
            setRequestMoreListener {
                presenter.loadNextPage()
            }
            setItemClickListener {
                presenter.onSourceSelected(it)
            }
            enableAutoRequest()
        }

        addSectionDecoration(createFeedSectionCallback())
    }

    private fun setupBravebexAdapter(engine: SearchEngine) {
        showSearchEngineIcon(engine)

        binding?.searchTabLayout?.layout?.hideView()
        currentAdapter = bravebexSearchAdapter
        getRecyclerView()?.adapter = bravebexSearchAdapter

        with(bravebexSearchAdapter) {
            setRequestMoreListener { presenter.loadNextPage() }
            enableAutoRequest()
        }
        removeSectionDecoration()
    }

    /**
     * Uses the overridden people adapter, pages through loadNextPage and shows a single "people"
     * header at the top.
     */
    private fun setupPeopleAdapter() {
        hideSearchEngineIcon()
        currentAdapter = adapter
        getRecyclerView()?.adapter = adapter

        with(adapter) {
            setRequestMoreListener { presenter.loadNextPage() }
            enableAutoRequest()
        }
        addSectionDecoration(createPeopleSectionCallback())
    }

    /**
     * Setting itemAnimator to null turns off item change animations whenever one adapter replaces
     * another.
     */
    private fun setupLayoutManager() {
        val recycler = getRecyclerView() ?: return
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.itemAnimator = null
    }

    /**
     * Idle suggestions get no request-more listener, because setSearchState has already cleared
     * the previous adapter's listener and nothing pages this list.
     */
    private fun setupSearchAdapter(engine: SearchEngine) {
        showSearchEngineIcon(engine)

        currentAdapter = searchAdapter
        getRecyclerView()?.adapter = searchAdapter

        addSectionDecoration(createSearchEngineSectionCallback())
    }

    private fun setupSpacesAdapter() {
        hideSearchEngineIcon()
        currentAdapter = spacesAdapter
        getRecyclerView()?.adapter = spacesAdapter

        with(spacesAdapter) {
            setRequestMoreListener { presenter.loadNextPage() }
            enableAutoRequest()
        }
        removeSectionDecoration()
    }

    /**
     * beginDelayedTransition must run before the visibility change so that the change is captured.
     * The 200 ms bottom slide is limited to target, but the scene root is the whole fragment view.
     */
    private fun setVisibilityWithSlide(target: View, visible: Boolean) {
        val multiTransition = Slide(Gravity.BOTTOM)
        multiTransition.duration = 200
        multiTransition.addTarget(target)
        TransitionManager.beginDelayedTransition(view as ViewGroup, multiTransition)
        target.visibility = (if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Removing the old decoration first keeps at most one SectionItemDecoration attached. If there
     * is no RecyclerView, nothing is added and itemDecoration keeps its old value.
     */
    private fun addSectionDecoration(sectionCallback: SectionItemDecoration.SectionCallback) {
        removeSectionDecoration()
        getRecyclerView()?.let { recyclerView ->
            val decoration = SectionItemDecoration(
                recyclerView,
                sectionCallback,
                LayoutIds.layout_search_header_item
            )
            itemDecoration = decoration
            recyclerView.addItemDecoration(decoration)
        }
    }

    private fun createFeedSectionCallback(): SectionItemDecoration.SectionCallback {
        return object : SectionItemDecoration.SectionCallback {
            override fun isSectionStart(position: Int): Boolean {
                return position == 0
            }

            override fun getSectionName(position: Int): String {
                return context.getString(StringResourceIds.flat_search_tabs_title_url)
            }

            override fun bindSectionView(sectionView: View, position: Int) {
                val textView = sectionView.findViewById<TextView>(ViewIds.headerTextView)
                textView?.text = getSectionName(position)
            }
        }
    }

    private fun createPeopleSectionCallback(): SectionItemDecoration.SectionCallback {
        return object : SectionItemDecoration.SectionCallback {
            override fun isSectionStart(position: Int): Boolean {
                // Unlike the feed callback, this also treats negative positions, such as -1, as a
                // section start.
                return position <= 0
            }

            override fun getSectionName(position: Int): String {
                return context.getString(StringResourceIds.flat_search_item_header_people)
            }

            override fun bindSectionView(sectionView: View, position: Int) {
                val textView = sectionView.findViewById<TextView>(ViewIds.headerTextView)
                textView?.text = getSectionName(position)
            }
        }
    }

    /**
     * The query is set without submitting (false), and the keyboard is hidden afterwards.
     */
    override fun setQuery(query: String) {
        binding?.searchView?.setQuery(query, false)
        hideKeyboard()
    }

    /**
     * Also reached through onHeaderCollapsed: the presenter pauses the search and the keyboard
     * closes.
     */
    fun onListScrolled() {
        presenter.pauseSearch()
        hideKeyboard()
    }

    /**
     * The navigation panel leaves fullscreen only while the tab row is not visible; the toolbar
     * slides in either way.
     */
    override fun showPanels() {
        binding {
            if (searchTabLayout.layout.visibility != View.VISIBLE) {
                presenter.setNavigationPanelFullscreen(false)
            }
            setVisibilityWithSlide(searchToolbar, true)
        }
    }

    override fun setVoiceSearchVisible(visible: Boolean) {
        binding?.searchVoiceButton?.setViewVisible(visible)
    }

    override fun setSearchTabsVisible(visible: Boolean) {
        binding?.searchTabLayout?.layout?.setViewVisible(visible)
    }

    override fun createBinding() = SearchFragmentBinding.inflate(layoutInflater)

    /**
     * Unknown states leave the current adapter and decoration as they are, but its request-more
     * listener has already been removed.
     */
    override fun setSearchState(searchState: SearchState, engine: SearchEngine) {
        // Detaching the old adapter's load-more hook first means paging that adapter can no longer
        // call loadNextPage after the state changes.
        currentAdapter?.setRequestMoreListener(null)
        when (searchState) {
            is SearchState.Idle -> setupSearchAdapter(engine)
            is SearchState.AiSearch -> setupAiAdapter(engine)
            is SearchState.BravebexSearch -> setupBravebexAdapter(engine)
            is SearchState.Feeds -> setupFeedAdapter()
            is SearchState.Spaces -> setupSpacesAdapter()
            is SearchState.People -> setupPeopleAdapter()
            else -> Unit
        }
    }

    fun providePresenter(): SearchPresenter {
        return scope.getInstance(SearchPresenter::class)
    }

    /**
     * Empties the query and subscribes the presenter to the search view again, as onViewCreated
     * does.
     */
    override fun showRetry() {
        binding?.searchView?.run {
            clearQuery()
            presenter.searchByObservable(this)
        }
    }

    override fun getErrorTextView(): TextView? {
        return binding?.badConnectionView?.message
    }

    override fun getEmptyLayout(): LinearLayout? {
        return binding?.badConnectionView?.container
    }

    override fun getProgressLayout(): LinearLayout? {
        return null
    }

    override fun setTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun getPlaceholderLayout(): ConstraintLayout? {
        return null
    }

    override fun getRecyclerView(): RecyclerView? {
        return binding?.recyclerView
    }

    override fun getSwipeRefreshLayout(): ThemedSwipeRefreshLayout? {
        return binding?.swipeRefreshLayout
    }

    /**
     * The "nothing found" placeholder and the error container are hidden and the list is shown.
     */
    override fun showContent() {
        binding?.searchTabsPlaceholder?.layout?.hideView()
        getEmptyLayout()?.hideView()

        getRecyclerView()?.showView()
        // The adapter's loading flag is on only while the swipe spinner is off; for example,
        // isRefreshing() true gives setLoading(false).
        currentAdapter?.setLoading(!isRefreshing())
    }

    override fun getRetryButton(): Button? {
        return binding?.badConnectionView?.tryAgainButton
    }

    /**
     * Unlike showContent, this always stops the swipe spinner and turns the adapter's loading flag
     * off; setAdapterItems calls it before every delivery.
     */
    override fun showList() {
        binding?.searchTabsPlaceholder?.layout?.hideView()

        getSwipeRefreshLayout()?.isRefreshing = false

        getEmptyLayout()?.hideView()
        getRecyclerView()?.showView()

        currentAdapter?.setLoading(false)
    }

    override fun refreshItems() {
    }

    // A search's loading shows the swipe spinner, which showList stops (the base people list's
    // showLoading/hideLoading toast an unfollow's outcome instead).
    override fun showLoading() {
        getSwipeRefreshLayout()?.isRefreshing = true
    }

    override fun hideLoading() {
        getSwipeRefreshLayout()?.isRefreshing = false
    }

    /**
     * Auto-request is unpaused so that later scrolling can try again.
     */
    override fun showConnectionError() {
        getSwipeRefreshLayout()?.isRefreshing = false
        currentAdapter?.setAutoRequestPaused(false)

        // A missing adapter counts as 0 items. With items, the list stays and the footer appears
        // only if canLoadMore() is true; with 0 items, the error container replaces the list.
        if ((currentAdapter?.dataCount ?: 0) > 0) {
            currentAdapter?.setMoreFooterVisible(currentAdapter?.canLoadMore() ?: false)
            binding?.searchTabsPlaceholder?.layout?.hideView()
            getEmptyLayout().hideView()
            getRecyclerView().showView()
        } else {
            binding?.searchTabsPlaceholder?.layout?.hideView()
            getEmptyLayout().showView()
            getRecyclerView().hideView()
        }
    }

    override fun onHeaderExpanded() {
        presenter.showSearchPanel()
    }

    fun showSearchEngineIcon(searchEngine: SearchEngine) {
        binding {
            searchView.setSearchIcon(searchEngine.iconResId)
            searchArrowView.showView()
        }
    }

    fun clearSearchFocus() {
        hideKeyboard()
        presenter.onQueryFocusChanged(false)
    }

    /**
     * Each call builds and shows a new popup that holds the presenter's engine-change callback and
     * marks selectedEngine. Only the newest popup is kept, and onDestroyView dismisses that one.
     */
    override fun setEngines(enginesList: List<SearchEngine>, selectedEngine: String) {
        val view = binding?.searchView ?: return
        searchEnginesPopUp = SearchEnginesMenuPopUp(context, view)
            .addSearchEngines(
                enginesList,
                presenter::onSearchEngineChanged,
                selectedEngine
            )

        searchEnginesPopUp?.show(1)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
    }

    override fun showOffer(offer: Offer) {
        presenter.initAdsMediation(offer)
    }

    override fun getScreenName(): String {
        return "SearchFragment"
    }

    override fun setItems(items: List<NativeAdWrapper>) {
        bravebexSearchAdapter.setAdWrappers(items)
    }

    override fun onScrollEdgeChanged(reached: Boolean) {

    }

    /**
     * After focus and the keyboard return, all of the query text is selected, so new typing
     * replaces it.
     */
    override fun clearItems() {
        hideEmptyState()
        binding?.searchView?.selectAllText()
    }

    /**
     * Does nothing without a binding. Otherwise the presenter is told about the focus before the
     * view requests it.
     */
    override fun hideEmptyState() {
        val searchView = binding?.searchView ?: return

        presenter.onQueryFocusChanged(true)
        searchView.requestFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // findFocus() returns the focused view inside the search view, which receives the implicit
        // keyboard request.
        inputMethodManager.showSoftInput(
            searchView.findFocus(),
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    /**
     * The lists are cast to List<Nothing> so that one generic method can feed adapters with
     * different item types; the caller must pass items that match state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setAdapterItems(
        items: List<T>,
        state: SearchState,
        totalItems: Int
    ) {
        // showList runs first, so the spinner stops and the list is visible before any adapter
        // receives items.
        showList()
        // Idle replaces the suggestions and scrolls to the top. AiSearch and BravebexSearch both
        // fill bravebexSearchAdapter. People results are appended through appendResults instead of
        // replacing the list, and unknown states are ignored.
        when (state) {
            is SearchState.Idle -> {
                searchAdapter.items = items as List<Nothing>
                getRecyclerView()?.scrollToPosition(0)
            }
            is SearchState.AiSearch -> {
                bravebexSearchAdapter.apply {
                    setTotalItems(totalItems)
                    this.items = items as List<Nothing>
                }
            }
            is SearchState.BravebexSearch -> {
                bravebexSearchAdapter.apply {
                    setTotalItems(totalItems)
                    this.items = items as List<Nothing>
                }
            }
            is SearchState.Feeds -> {
                sourceSearchAdapter.apply {
                    setTotalItems(totalItems)
                    this.items = items as List<Nothing>
                }
            }
            is SearchState.Spaces -> {
                spacesAdapter.apply {
                    setTotalItems(totalItems)
                    this.items = items as List<Nothing>
                }
            }
            is SearchState.People -> appendResults(items as List<Nothing>, totalItems)
            else -> Unit
        }
    }

    /**
     * The close goes to the presenter, and the press is always reported as handled.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCloseClicked()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the query to the presenter during onCreate, before any view exists.
        initScreen(getScreenParams())
    }

    /**
     * Clearing the arguments means a recreated view reads the speech flag as false, because
     * getBoolean falls back to false when the key is missing, and the speech prompt is not
     * requested again.
     */
    override fun onDestroyView() {
        arguments?.clear()
        recyclerHelper?.detach()
        recyclerHelper = null
        currentAdapter = null
        removeSectionDecoration()
        getRecyclerView()?.adapter = null

        binding?.searchView?.setOnQueryTextFocusChangeListener(null)

        presenter.disposeRequest()

        // Restores the mode captured in onViewCreated. For example, a saved ADJUST_PAN differs
        // from the cached ADJUST_RESIZE, so the window is switched back.
        setSoftInputModeIfChanged(savedSoftInputMode)

        searchEnginesPopUp?.popupWindow?.dismiss()
        searchEnginesPopUp = null

        super.onDestroyView()
    }

    /**
     * The speech flag goes to the presenter before super.onStart().
     */
    override fun onStart() {
        presenter.setSpeechPending(needOpenSpeechRecognition)
        super.onStart()
        // Set directly instead of through setSoftInputModeIfChanged, so ADJUST_RESIZE is applied
        // even when the cache already matches; the cache is then brought in line.
        requireFragmentActivity().window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        softInputMode = SOFT_INPUT_ADJUST_RESIZE
        // Posted to the view's queue, so the hint check runs after the current pass instead of
        // during onStart.
        view?.post { presenter.showHintIfEmpty() }
        binding?.searchView?.enableSelectAllOnFocus()
    }

    /**
     * Clearing the flag keeps the speech prompt from being requested again when the screen
     * restarts.
     */
    override fun onStop() {
        hideKeyboard()
        needOpenSpeechRecognition = false
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding {
            // The people tab starts hidden, and setPeopleSearchVisible can show it later.
            searchTabLayout.searchPeoplesButton.visibility = View.GONE

            searchView.apply {
                setSearchTextStyle(
                    resources.getDimensionPixelSize(Dimen.textsize_medium).toFloat(),
                    context.getColorById(ColorResources.textColorSecondary)
                )
                setSearchTextPadding(resources.getDimensionPixelSize(Dimen.size_12dp))
                setQuery(query, false)
                // Gaining focus switches the navigation panel to search mode, and losing it makes
                // the panel fullscreen; the presenter then receives the focus value in both cases.
                setOnQueryTextFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        presenter.setNavigationPanelSearch(true)
                    } else {
                        presenter.setNavigationPanelFullscreen(true)
                    }
                    presenter.onQueryFocusChanged(hasFocus)
                }
                // Touches on the leading engine icon area are consumed; a release there opens the engines menu
                setOnTouchListener { _, event ->
                    if (event.x <= searchViewTouchPadding) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            presenter.showSearchEngines()
                        }
                        true
                    } else {
                        false
                    }
                }
            }

            // The layout manager must be set before the scroll tracker attaches to the same
            // RecyclerView.
            setupLayoutManager()
            initToolbar()
            recyclerHelper = RecyclerScrollTracker()
            recyclerHelper?.attach(
                recyclerView,
                this@SearchFragment,
                tabLayoutActionThreshold
            )
            swipeRefreshLayout.run {
                setOnRefreshListener { presenter.refresh() }
                setProgressViewOffset(
                    false,
                    resources.getDimensionPixelSize(Dimen.search_toolbar_margin),
                    resources.getDimensionPixelSize(Dimen.default_swipe_refresh_layout_circle_target_search_list)
                )
            }
            getRetryButton()?.setOnClickListener { presenter.refresh() }
            presenter.searchByObservable(searchView)
            searchTabLayout.searchPeoplesButton.setOnClickListener { presenter.setSearchState(SearchState.People) }
            searchTabLayout.searchFeedButton.setOnClickListener { presenter.setSearchState(SearchState.Feeds) }
            searchTabLayout.searchImagesButton.setOnClickListener { presenter.openImagesSearch() }
            searchTabLayout.searchVideoButton.setOnClickListener { presenter.openVideoSearch() }
            searchTabLayout.searchSpacesButton.setOnClickListener { presenter.setSearchState(SearchState.Spaces) }
            searchTabLayout.speechRecognitionButton.setOnClickListener { presenter.promptSpeechInput() }
            searchVoiceButton.setOnClickListener { presenter.promptSpeechInput() }
        }

        // Read after the view setup and before onStart sets ADJUST_RESIZE, so the activity's
        // earlier mode is what gets saved.
        savedSoftInputMode = requireFragmentActivity().window.attributes.softInputMode
        needOpenSpeechRecognition =
            arguments?.getBoolean("KEY_SPEECH_RECOGNITION") ?: false
    }

    override fun showEmptyState() {
        binding {
            // A null currentAdapter makes this comparison false, so the list is shown instead of
            // the placeholder.
            if (currentAdapter?.dataCount == 0) {
                recyclerView.hideView()
                badConnectionView.container.hideView()
                searchTabsPlaceholder.layout.showView()
                searchTabLayout.speechRecognitionButton.hideView()
            } else {
                badConnectionView.container.hideView()
                searchTabsPlaceholder.layout.hideView()
                recyclerView.showView()
            }
            searchTabLayout.layout.hideView()
            searchVoiceButton.showView()
        }
    }

    /**
     * Nothing happens without a toolbar; otherwise the presenter leaves search panel mode and the
     * toolbar slides out.
     */
    override fun hidePanels() {
        binding?.searchToolbar?.let {
            presenter.setNavigationPanelSearch(false)
            setVisibilityWithSlide(it, false)
        }
    }

    override fun onFirstItemMoved() {
    }

    override fun setPeopleSearchVisible(visible: Boolean) {
        binding?.searchTabLayout?.searchPeoplesButton?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Affects only bravebexSearchAdapter, whichever state is active.
     */
    override fun setLoadMoreEnded(ended: Boolean) {
        bravebexSearchAdapter.setLoadMoreEnded(ended)
    }

    override fun resetAdsBindCache() {
        bravebexSearchAdapter.clearAdCache()
    }

    override fun showSuccessAddFeed() {
        activity?.showToastRes(StringResourceIds.flat_search_item_feed_added)
    }

    override fun onReachedEnd() {
        presenter.onLoadMore()
    }

    override fun onHeaderCollapsed() = onListScrolled()

    override fun showError() = showConnectionError()

    // The search toolbar comes back once a source toggle or the search panel starts.
    override fun hideLoadingForSource() = showPanels()

    override fun setNothingFoundVisible(isVisible: Boolean) {
        binding?.searchTabsPlaceholder?.layout?.setViewVisible(isVisible)
    }

    // Without an active offer the ad slots already handed out are dropped.
    override fun hideOffer() = bravebexSearchAdapter.clearAdCache()

    /**
     * Widens the base class's hideKeyboard to public so that code outside the fragment can call
     * it.
     */
    public override fun hideKeyboard() = super.hideKeyboard()

    // The screen's arguments carry the query it was opened with.
    private fun getScreenParams(): String = query

    private fun initScreen(query: String) = presenter.setQueryText(query)

    companion object {
        // Stores the query and the speech flag in the arguments; onViewCreated reads the flag
        // under "KEY_SPEECH_RECOGNITION".
        fun newInstance(query: String, needOpenSpeechRecognition: Boolean): SearchFragment {
            return SearchFragment().apply {
                arguments = createArguments(query, needOpenSpeechRecognition)
            }
        }

        // The key strings here must match the one read in onViewCreated, or the speech flag falls
        // back to false.
        fun createArguments(query: String, needOpenSpeechRecognition: Boolean) = bundleOf(
            "query" to query,
            "KEY_SPEECH_RECOGNITION" to needOpenSpeechRecognition
        )
    }
}
