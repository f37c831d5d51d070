/*
 * Shows a ViewPager of dashboard pages under a tab bar and passes a starting tab to
 * DashboardPresenter. An index from the arguments is read in onViewCreated, handed to the
 * presenter in onStart, and comes back through selectTab to move the pager. onPageSelected tracks
 * the current page, and onViewCreated reapplies it when the view is rebuilt. The listeners and the
 * adapter are attached only between onViewCreated and onDestroyView.
 */
package com.bravebex.evry.ai.dashboard

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.bravebex.evry.R
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import app.ui.binding.UserEventsBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class DashboardFragment :
    BaseMoxyFragment<UserEventsBinding>(),
    DashboardView,
    ViewPager.OnPageChangeListener,
    TabLayout.OnTabSelectedListener {
    override fun getScreenName(): String = "DashboardFragment"

    @InjectPresenter
    lateinit var presenter: DashboardPresenter

    /**
     * Holds an index read from the arguments until onStart passes it to the presenter; null means
     * there is nothing to pass.
     */
    private var tabIndex: Int? = null
    /**
     * The last page reported by onPageSelected, so that a rebuilt view reopens on it. As a plain
     * field it lasts only as long as this fragment instance.
     */
    private var currentPosition: Int = 0

    private val indicators: List<Int> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            R.drawable.tab_indicator_0,
            R.drawable.tab_indicator_1,
            R.drawable.tab_indicator_2
        )
    }

    private val viewPagerAdapter: DashboardViewPagerAdapter by disposableLazy {
        DashboardViewPagerAdapter(
            context,
            childFragmentManager
        )
    }

    companion object {
        private const val KEY_TAB_INDEX: String = "KEY_TAB_INDEX"

        fun newInstance(tabIndex: Int?) =
            DashboardFragment().apply {
                arguments = createArguments(tabIndex)
            }

        fun createArguments(tabIndex: Int?) =
            bundleOf(
                KEY_TAB_INDEX to tabIndex
            )
    }

    @ProvidePresenter
    fun providePresenter(): DashboardPresenter = getInstance(scope, DashboardPresenter::class)

    override fun createBinding(): UserEventsBinding =
        UserEventsBinding.inflate(
            layoutInflater
        )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt gives 0 for a null entry, so a null passed to newInstance opens the first
        // page. The entry is removed once read, so a recreated view or fragment does not select it
        // again.
        if (arguments?.containsKey(KEY_TAB_INDEX) == true) {
            tabIndex = arguments?.getInt(KEY_TAB_INDEX) ?: 0
            arguments?.remove(KEY_TAB_INDEX)
        }

        withBinding {
            setupToolbar(toolbar, true)

            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            pagerView.adapter = viewPagerAdapter
            tabLayout.setupWithViewPager(pagerView)
            tabLayout.addOnTabSelectedListener(this@DashboardFragment)

            // The last page is restored before the page listener is added, so this restore does
            // not pass through onPageSelected.
            pagerView.currentItem = currentPosition
            pagerView.addOnPageChangeListener(this@DashboardFragment)
        }
    }

    /**
     * Listeners and the adapter are detached before super.onDestroyView, so the pager and tab
     * layout stop calling into this fragment once its view is gone. The next onViewCreated adds
     * them fresh.
     */
    override fun onDestroyView() {
        withBinding {
            tabLayout.removeOnTabSelectedListener(this@DashboardFragment)
            pagerView.removeOnPageChangeListener(this@DashboardFragment)
            pagerView.adapter = null
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        binding?.tabLayout?.refreshTabs()
    }

    /**
     * The pending index reaches the presenter before super.onStart runs, and attachView then
     * selects that page. Clearing it here means a later restart does not jump back to it.
     */
    override fun onStart() {
        tabIndex?.also {
            presenter.setPendingTabIndex(it)
            tabIndex = null
        }

        super.onStart()
    }

    /**
     * Returns true so the back press counts as handled, and the presenter finishes the screen
     * through the router. The toolbar's navigation button takes the same path.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()

        return true
    }

    override fun selectTab(tabIndex: Int) {
        binding?.pagerView?.currentItem = tabIndex
    }

    override fun onRefresh() {}

    /**
     * With three drawables, position 4 gives 4 % 3 = 1 and so tab_indicator_1. The keyboard is
     * also hidden whenever the selected tab changes.
     */
    override fun onTabSelected(tab: Tab) {
        // Each tab gets its own indicator drawable, cycling through the list
        binding?.tabLayout?.setSelectedTabIndicator(
            indicators[tab.position % indicators.size]
        )
        hideKeyboard()
        tab.updateTitle()
        tab.updateView()
    }

    override fun onTabUnselected(tab: Tab) {}

    override fun onTabReselected(tab: Tab) {
        tab.updateTitle()
        tab.updateView()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
