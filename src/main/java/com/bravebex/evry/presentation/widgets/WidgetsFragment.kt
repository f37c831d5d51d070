/*
 * Hosts a three-page pager of widget screens under a tab bar and opens on the tab index passed to
 * newInstance. onViewCreated connects the adapter and the tab listener, and onDestroyView removes
 * them. Selecting a tab swaps the indicator drawable, hides the keyboard and updates that tab's
 * view and title. Both the system back action and the back image go to the presenter, which asks
 * the view to show content (hiding the keyboard) and then exits.
 */
package com.bravebex.evry.presentation.widgets

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.WidgetsBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import di.getInstance

class WidgetsFragment : BaseMoxyFragment<WidgetsBinding>(), WidgetsView, TabLayout.OnTabSelectedListener {
    override fun getScreenName() = "WidgetsFragment"

    companion object {
        private const val KEY_SELECTED_TAB_INDEX = "KEY_SELECTED_TAB_INDEX"

        /**
         * The index is stored in the fragment arguments so it survives recreation. The tabIndex
         * property reads it once.
         */
        fun newInstance(tabIndex: Int) = WidgetsFragment().apply {
            arguments = bundleOf(
                KEY_SELECTED_TAB_INDEX to tabIndex
            )
        }
    }

    @InjectPresenter
    lateinit var presenter: WidgetsPresenter

    @ProvidePresenter
    fun providePresenter(): WidgetsPresenter = scope.getInstance(WidgetsPresenter::class)

    /**
     * Holds one indicator drawable per page. The tab position modulo the list size picks the
     * drawable, so a position of 3 would reuse index 0.
     */
    private val indicators by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            DrawableResources.tab_indicator_0,
            DrawableResources.tab_indicator_1,
            DrawableResources.tab_indicator_2
        )
    }

    /**
     * The adapter needs a Context, and context!! throws if the fragment is not attached. It is
     * first read in onViewCreated.
     */
    private val viewPagerAdapter: WidgetsFragmentAdapter by disposableLazy {
        WidgetsFragmentAdapter(
            context!!,
            childFragmentManager
        )
    }
    private val tabIndex by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to 0 when there are no arguments, and getInt also returns 0 when the key is
        // missing.
        arguments?.getInt(KEY_SELECTED_TAB_INDEX) ?: 0
    }

    override fun createBinding() = WidgetsBinding.inflate(layoutInflater)

    override fun showContent() {
        hideKeyboard()
    }

    override fun onTabReselected(tab: Tab) {
        tab.updateView()
        tab.updateTitle()
    }

    override fun onTabUnselected(tab: Tab) {
    }

    override fun onTabSelected(tab: Tab) {
        // For example, position 2 gives 2 % 3 = 2, which selects tab_indicator_2.
        binding?.tabLayout?.setSelectedTabIndicator(indicators[tab.position % indicators.size])

        hideKeyboard()

        tab.updateView()
        tab.updateTitle()
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Always returns true after handing back handling to the presenter, which performs the
        // exit.
        return true
    }

    override fun onDestroyView() {
        // Removes the listener and the adapter so the destroyed views keep no references to this
        // fragment or its pages.
        withBinding {
            tabLayout.removeOnTabSelectedListener(this@WidgetsFragment)
            pagerView.adapter = null
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The tabs are refreshed on every resume, not only when the view is created.
        binding?.tabLayout?.refreshTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            backImageView.setOnClickListener { presenter.onBackPressed() }
            pagerView.adapter = viewPagerAdapter
            tabLayout.setupWithViewPager(pagerView)
            tabLayout.addOnTabSelectedListener(this@WidgetsFragment)

            // The current item is set after the adapter and tabs are connected, so the pager has
            // pages to move to.
            pagerView.currentItem = tabIndex
        }
    }
}
