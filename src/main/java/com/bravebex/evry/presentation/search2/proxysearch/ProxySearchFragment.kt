/*
 * Binds the search screen to ProxySearchPresenter, which is created from the activity injector and
 * seeded from the arguments with the starting query and whether speech input should open. The
 * presenter observes the search field itself through searchByObservable and answers through the
 * view methods. Suggestions go to the suggestions list, a submitted query goes through showQuery
 * to the result pages, and setResultsLimited rebuilds the pager. onDestroyView releases the search
 * engine pop-up and the speech subscription.
 */
package com.bravebex.evry.presentation.search2.proxysearch

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ProxySearchBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.presentation.search2.SearchAdapter
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchEnginesMenuPopUp
import com.bravebex.evry.presentation.search2.proxysearch.results.SearchQueryListener
import di.getInstance

/**
 * Search screen: the search field with its suggestions, and a pager of result pages that each
 * search the submitted query.
 */
class ProxySearchFragment : BaseMoxyFragment<ProxySearchBinding>(), SearchProxyView {

    @InjectPresenter
    lateinit var presenter: ProxySearchPresenter

    @ProvidePresenter
    fun providePresenter(): ProxySearchPresenter =
        getInstance(activityInjector, ProxySearchPresenter::class).apply {
            // Missing arguments give an empty query and no pending speech prompt; == true turns a
            // null Boolean into false.
            query = arguments?.getString(KEY_QUERY).orEmpty()
            speechPending = arguments?.getBoolean(KEY_NEED_OPEN_SPEECH_RECOGNITION) == true
        }

    /**
     * Both callbacks are bound to presenter, so this must not be read before the presenter is
     * injected; its first read is in onViewCreated.
     */
    private val suggestionsAdapter: SearchAdapter by disposableLazy {
        SearchAdapter(presenter::onSuggestionClicked, presenter::onDeleteItemClicked)
    }

    private val pagerAdapter: SearchPagerAdapter by disposableLazy {
        // The result pages are nested in this fragment, so they use childFragmentManager;
        // showQuery looks them up in the same manager.
        SearchPagerAdapter(requireContext(), childFragmentManager)
    }

    override fun getScreenName(): String = "ProxySearchFragment"

    override fun createBinding(): ProxySearchBinding = ProxySearchBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            suggestionsRecyclerView.layoutManager = LinearLayoutManager(context)
            suggestionsRecyclerView.adapter = suggestionsAdapter
            pagerView.adapter = pagerAdapter
            // With autoRefresh true, the tabs are rebuilt whenever the adapter reports a data set
            // change, which setResultsLimited triggers.
            tabLayout.setupWithViewPager(pagerView, true)
            searchArrowView.setOnClickListener { presenter.showSearchEngines() }
            searchVoiceButton.setOnClickListener { presenter.promptSpeechInput() }
            searchView.setOnQueryTextFocusChangeListener { _, hasFocus -> presenter.onQueryFocusChanged(hasFocus) }
            presenter.searchByObservable(searchView)
        }
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed here and handed to presenter.emit.
        presenter.emit()
        return true
    }

    private var searchEnginesPopUp: SearchEnginesMenuPopUp? = null

    override fun onDestroyView() {
        // The pop-up is anchored to the search field, so it is dismissed before that view is
        // destroyed.
        searchEnginesPopUp?.popupWindow?.dismiss()
        searchEnginesPopUp = null
        presenter.disposeSpeechSubscription()
        super.onDestroyView()
    }

    // The suggestions panel covers the result pages while the search field has focus.
    override fun setSuggestionsContainerVisible(isVisible: Boolean, isForced: Boolean) {
        binding?.suggestionsContainer?.let { container ->
            if (isForced || container.isVisible != isVisible) {
                container.isVisible = isVisible
            }
        }
    }

    /**
     * Shows the query in the field and hands it to the result pages: pages created later take it
     * from the pager adapter, pages that exist search it at once, those the pager detached (more
     * than a tab away, not among the manager's added fragments) too: each is found by the tag
     * FragmentPagerAdapter gives it.
     */
    override fun showQuery(query: String) {
        withBinding {
            searchView.setQuery(query, false)
            searchView.clearFocus()
            suggestionsContainer.isVisible = false
            badConnectionView.root.isVisible = false
        }
        pagerAdapter.query = query
        // Null once the view is gone, and then the tags match no page. With pager id 42 and three
        // pages, the tags are android:switcher:42:0 to android:switcher:42:2.
        val pagerId = binding?.pagerView?.id
        (0 until pagerAdapter.count)
            .mapNotNull { childFragmentManager.findFragmentByTag("android:switcher:$pagerId:$it") }
            .filterIsInstance<SearchQueryListener>()
            .forEach { it.search(query) }
    }

    override fun setSuggestionsVisible(isVisible: Boolean) {
        binding?.suggestionsRecyclerView?.isVisible = isVisible
    }

    override fun showResults(items: List<BaseSearchItem>) {
        suggestionsAdapter.items = items
    }

    override fun hideBadConnection() {
        binding?.badConnectionView?.root?.isVisible = false
    }

    // A social-limited mode has no people page.
    override fun setResultsLimited(isLimited: Boolean) {
        // Notifies only on a real change, since notifyDataSetChanged rebuilds the pages and the
        // tabs.
        if (pagerAdapter.proxyEnabled != isLimited) {
            pagerAdapter.proxyEnabled = isLimited
            pagerAdapter.notifyDataSetChanged()
        }
    }

    override fun clearSearchFocus() {
        binding?.searchView?.clearFocus()
        hideKeyboard()
    }

    override fun setSearchEngine(searchEngine: SearchEngine) {
        binding?.searchView?.queryHint = getString(searchEngine.titleResId)
    }

    override fun showEngines(enginesList: List<SearchEngine>, selectedEngine: String) {
        // Each call builds a new pop-up; only the latest is kept, and that is the one
        // onDestroyView dismisses.
        binding?.searchView?.let { anchor ->
            searchEnginesPopUp = SearchEnginesMenuPopUp(requireContext(), anchor)
                .addSearchEngines(enginesList, presenter::setSearchEngine, selectedEngine)
                .also { it.show() }
        }
    }

    override fun clearSuggestions() {
        suggestionsAdapter.items = emptyList()
    }

    companion object {
        private const val KEY_QUERY = "KEY_QUERY"
        private const val KEY_NEED_OPEN_SPEECH_RECOGNITION = "KEY_NEED_OPEN_SPEECH_RECOGNITION"

        /**
         * The keys are private, so callers build the bundle here.
         */
        fun createArguments(query: String, needOpenSpeechRecognition: Boolean): Bundle = bundleOf(
            KEY_QUERY to query,
            KEY_NEED_OPEN_SPEECH_RECOGNITION to needOpenSpeechRecognition,
        )

        fun newInstance(query: String, needOpenSpeechRecognition: Boolean): ProxySearchFragment =
            ProxySearchFragment().apply {
                arguments = createArguments(query, needOpenSpeechRecognition)
            }
    }
}
