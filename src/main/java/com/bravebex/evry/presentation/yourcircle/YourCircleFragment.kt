/*
 * Shows a user's connections as a tabbed pager with a search field, opening on a tab chosen by
 * index or by a type name. The fragment passes its arguments to the presenter, wires the pager,
 * tabs and search listeners in initLayout, and removes them in onDestroyView. Page changes and
 * query edits send the current search text to the adapter for the visible page. The presenter
 * supplies the toolbar title and handles back navigation and analytics.
 */
package com.bravebex.evry.presentation.yourcircle

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.applySearchBarStyle
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import com.bravebex.infrastructure.FdLog
import app.ui.binding.YourCircleBinding
import di.PresenterProvider

class YourCircleFragment : BaseToolbarFragment<YourCircleBinding>(), YourCircleView,
    YourCircleListeners, TabLayout.OnTabSelectedListener {
    companion object {
        private const val KEY_SELECTED_TAB = "KEY_SELECTED_TAB"
        private const val KEY_PROFILE_USER_ID = "KEY_PROFILE_USER_ID"

        /**
         * Example: newInstance(id, 0, "Following") stores tab 3 because the type is lowercased
         * first, while a null or unknown type keeps the given index.
         */
        fun newInstance(userProfileId: String, tabIndex: Int, type: String?): YourCircleFragment {
            val yourCircleFragment = YourCircleFragment()
            var tabIndex = tabIndex
            // a known tab type overrides the given tab index
            if (type != null) {
                when (type.lowercase()) {
                    "followers" -> tabIndex = 2
                    "following" -> tabIndex = 3
                    "friends" -> tabIndex = 1
                }
            }
            yourCircleFragment.arguments = bundleOf(
                KEY_PROFILE_USER_ID to userProfileId,
                KEY_SELECTED_TAB to tabIndex,
            )
            return yourCircleFragment
        }
    }

    /**
     * Indicator drawables indexed by tab position; onTabSelected wraps larger positions with a
     * modulo.
     */
    private val indicators: MutableList<Int> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            DrawableResources.tab_indicator_0,
            DrawableResources.tab_indicator_1,
            DrawableResources.tab_indicator_2,
            DrawableResources.tab_indicator_3,
        )
    }
    /**
     * Bundle.getInt returns 0 when the key is missing, so a fragment made without newInstance
     * opens on the first tab.
     */
    private val selectedTabIndex: Int by lazy(LazyThreadSafetyMode.NONE) {
       arguments?.getInt(KEY_SELECTED_TAB) ?: 0
    }

    private val userProfileId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_PROFILE_USER_ID).toStringOrEmpty()
    }
    @InjectPresenter
    lateinit var presenter: YourCirclePresenter
    @ProvidePresenter
    fun createPresenter(): YourCirclePresenter {
        return PresenterProvider.getInstance(activityInjector, YourCirclePresenter::class).apply {
            setTabIndex(selectedTabIndex)
            setUserProfileId(userProfileId)
        }
    }
    /**
     * The adapter gets the search callback so a page can send the pager back to page 0.
     */
    private val adapter: ConnectionsPagerAdapter by disposableLazy {
        ConnectionsPagerAdapter(childFragmentManager, userProfileId, context, ::onSearchGeneralClick)
    }

    override fun getScreenName(): String {
        return "YourCircleFragment"
    }

    override fun createBinding(): YourCircleBinding {
        return YourCircleBinding.inflate(layoutInflater)
    }

    override val title: String
        get() = getString(StringResourceIds.flat_my_circle_title)

    override val toolbar: Toolbar?
        get() = binding?.toolbarView

    /**
     * Unlike the base version, this leaves the title unset; showUserInfo fills it in once the
     * presenter knows whose profile is shown.
     */
    override fun initToolbar() {
        val toolbar = toolbar ?: return
        setupToolbar(toolbar, true)
        if (isBackNavigationEnabled) {
            toolbar.setNavigationOnClickListener(::onNavigationClick)
        }
    }

    private fun onNavigationClick(view: View?) {
        onBackPressed()
    }

    /**
     * The user's own profile shows the localized circle title, and anyone else's profile shows
     * their display name.
     */
    override fun showUserInfo(displayName: String, isMyProfile: Boolean) {
        toolbar?.title = if (isMyProfile) title else displayName
    }

    override fun initLayout() {
        super.initLayout()

        withBinding {
            // Keeps one page on each side of the current one alive.
            pagerView.offscreenPageLimit = 1
            pagerView.adapter = adapter
            tabLayout.setupWithViewPager(pagerView)
            tabLayout.addOnTabSelectedListener(this@YourCircleFragment)
            pagerView.addOnPageChangeListener(this@YourCircleFragment)
            // Search setup errors are logged and swallowed, so the pager and tabs still work
            // without a styled search bar.
            try {
                searchView.queryHint = this@YourCircleFragment.getString(StringResourceIds.flat_your_circle_search_hint)
                searchView.setOnQueryTextListener(this@YourCircleFragment)
                searchView.applySearchBarStyle(DrawableResources.flat_searchview_background,context!!.resources.getDimension(Dimen.flat_search_plate_height).toInt())
            }
            catch (e: Exception){
                FdLog.errorWithThrowable("YourCircleFragment", "There is an exception exist in searchView ${e.message}",e)
            }
        }

    }

    override fun selectTab(index: Int) {
        binding?.pagerView?.setCurrentItem(index)
    }

    /**
     * Detaches the listeners and the adapter that initLayout added, so the views stop referring to
     * this fragment.
     */
    override fun onDestroyView() {
        withBinding {
            tabLayout.removeOnTabSelectedListener(this@YourCircleFragment)
            pagerView.removeOnPageChangeListener(this@YourCircleFragment)
            pagerView.adapter = null
            searchView.setOnQueryTextListener(null)
        }
        super.onDestroyView()
    }

    /**
     * Returning true reports the back press as handled; the presenter leaves the screen through
     * the router.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    override fun onTabSelected(tab: Tab) {
        binding?.apply {
            // Example: the tab at position 2 gets tab_indicator_2, and a position of 5 would wrap
            // to tab_indicator_1.
            tabLayout.setSelectedTabIndicator(indicators[tab.position % indicators.size])
        }
        hideKeyboard()
        tab.updateTitle()
        tab.updateView()
    }

    override fun onTabUnselected(tab: Tab) {

    }

    override fun onTabReselected(tab: Tab) {
        tab.updateTitle()
        tab.updateView()
    }

    /**
     * Each newly shown page receives the current query, because typing only updates the page that
     * is visible.
     */
    override fun onPageSelected(position: Int) {
        presenter.trackTabSelected(position)
        updatePageQuery()
        withBinding {
            searchView.clearFocus()
            pagerView.requestFocus()
        }
    }

    /**
     * Returning false lets SearchView run its default suggestion handling.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        updatePageQuery()
        return false
    }

    /**
     * Returning true marks the submit as handled, and clearing focus takes the field out of
     * editing.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        updatePageQuery()
        binding?.searchView?.clearFocus()
        return true
    }

    override fun onResume() {
        super.onResume()
        binding?.tabLayout?.refreshTabs()
    }

    /**
     * Whenever the screen becomes visible again, focus moves from the search field to the pager.
     */
    override fun onStart() {
        super.onStart()
        withBinding {
            searchView.clearFocus()
            pagerView.requestFocus()
        }
    }

    private fun getSearchQuery(): String {
        return binding?.searchView?.query?.toString().toStringOrEmpty()
    }

    private fun updatePageQuery() {
        withBinding {
            adapter.sendQuery(pagerView.currentItem, getSearchQuery())
        }
    }

    private fun onSearchGeneralClick() {
        binding?.pagerView?.currentItem = 0
    }
}
