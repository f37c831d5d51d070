/*
 * Hosts a tab layout bound to a view pager of event pages, and relays the open-spaces argument to
 * its presenter. onViewCreated reads the argument, then wires up the toolbar, the adapter, the
 * tabs and the page listener. onStart hands the stored flag to the presenter before
 * super.onStart() runs. The last selected page is kept in currentPage and restored when the view
 * is rebuilt, and onDestroyView detaches both listeners and the adapter. Back presses and toolbar
 * navigation both end in presenter.emit().
 */
package com.bravebex.evry.presentation.events

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.events.pages.EventsViewPagerAdapter
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import app.ui.binding.UserEventsBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode

class UserEventsFragment : BaseMoxyFragment<UserEventsBinding>(), EventsView, ViewPager.OnPageChangeListener,
    TabLayout.OnTabSelectedListener {
    companion object Factory {
        fun newInstance(openSpaces: Boolean?): UserEventsFragment {
            return UserEventsFragment().apply {
                arguments = createArguments(openSpaces)
            }
        }

        /**
         * A null openSpaces is stored as a null entry, which Bundle.getBoolean reads back as
         * false.
         */
        fun createArguments(openSpaces: Boolean?) = bundleOf("KEY_OPEN_SPACES" to openSpaces)
    }

    @InjectPresenter
    lateinit var presenter: UserEventsPresenter

    /**
     * Updated by onPageSelected and applied in onViewCreated, so a rebuilt view returns to the
     * last page while this fragment instance lives.
     */
    private var currentPage = 0

    /**
     * Set in onViewCreated and forwarded again on every onStart, so the presenter sees it before
     * each attach.
     */
    private var pendingOpenSpaces: Boolean? = null

    /**
     * There are three indicator drawables; the selected tab picks one by its position modulo
     * three.
     */
    private val indicators by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            DrawableResources.tab_indicator_0,
            DrawableResources.tab_indicator_1,
            DrawableResources.tab_indicator_2
        )
    }

    @ProvidePresenter
    fun providePresenter(): UserEventsPresenter = getInstance(scope, UserEventsPresenter::class)

    override fun createBinding() = UserEventsBinding.inflate(layoutInflater)

    override fun showLoading() {
        binding?.pagerView?.currentItem = 0
    }

    override fun hideLoading() = Unit

    override fun onTabReselected(tab: Tab) = Unit

    /**
     * Redraws the tab that lost selection, so it no longer shows the selected look.
     */
    override fun onTabUnselected(tab: Tab) {
        tab.updateView()
        tab.updateTitle()
    }

    override fun onTabSelected(tab: Tab) {
        // For example, tab position 4 gives 4 % 3 = 1, which selects tab_indicator_1.
        binding?.tabLayout?.setSelectedTabIndicator(indicators[tab.position % indicators.size])
        hideKeyboard()
        tab.updateView()
        tab.updateTitle()
    }

    override fun getScreenName() = "UserEventsFragment"

    /**
     * Returns true so the press is consumed here, and navigation is left to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onDestroyView() {
        binding?.let {
            it.tabLayout.removeOnTabSelectedListener(this)
            it.pagerView.removeOnPageChangeListener(this)
            // Clearing the adapter after removing the listeners keeps the pager from holding the
            // page adapter past this view.
            it.pagerView.adapter = null
        }

        super.onDestroyView()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    override fun onResume() {
        super.onResume()
        binding?.tabLayout?.refreshTabs()
    }

    override fun onStart() {
        // attachView reads pendingScrollToTop, so the flag must be set before super.onStart()
        // runs.
        pendingOpenSpaces?.let(presenter::setPendingScrollToTop)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingOpenSpaces = arguments?.getBoolean("KEY_OPEN_SPACES").isTrue()

        binding?.let {
            setupToolbar(it.toolbar, true)
            it.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            it.pagerView.adapter = viewPagerAdapter
            it.tabLayout.setupWithViewPager(it.pagerView)
            it.tabLayout.addOnTabSelectedListener(this)
            // The saved page is restored before the page listener is added, so this assignment
            // does not call onPageSelected.
            it.pagerView.currentItem = currentPage
            it.pagerView.addOnPageChangeListener(this)
        }
    }

    private val viewPagerAdapter: EventsViewPagerAdapter by disposableLazy {
        EventsViewPagerAdapter(context, childFragmentManager)
    }
}
