/*
 * Hosts a swipeable earning-history screen: a pager of history pages with a tab strip above it,
 * where the user can move back through a presenter. onViewCreated connects the adapter, tabs and
 * pager and opens the page given by newInstance. onDestroyView undoes that wiring. Selecting a tab
 * changes its indicator drawable and redraws the tabs, and onResume refreshes them again.
 */
package com.bravebex.evry.presentation.earning.history

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.QuestsFeedView
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import com.bravebex.mobile.R
import databinding.GamificationBoardScreenBinding
import di.getInstance
import com.bravebex.evry.extensions.orZero

class EarningPagesFragment : BaseMoxyFragment<GamificationBoardScreenBinding>(), QuestsFeedView,
    ViewPager.OnPageChangeListener, TabLayout.TabListener {

    private val indicators by lazy(LazyThreadSafetyMode.NONE) {
        listOf(R.drawable.tab_indicator_0, R.drawable.tab_indicator_1)
    }

    private val screenIndex by lazy(LazyThreadSafetyMode.NONE) {
        // When the fragment was created without arguments, orZero supplies the value, so the pager
        // opens on its first page.
        arguments?.getInt(KEY_SCREEN_INDEX).orZero()
    }

    /**
     * The adapter is first read in onViewCreated. The context!! call means it must only be
     * accessed while the fragment is attached.
     */
    private val viewPagerAdapter by viewLifecycleLazy {
        EarningViewPagerAdapter(
            context!!,
            scope.getInstance(SettingsInteractor::class),
            childFragmentManager
        )
    }

    @InjectPresenter
    lateinit var presenter: EarningPagesPresenter

    @ProvidePresenter
    fun resolvePresenter(): EarningPagesPresenter {
        return scope.getInstance(EarningPagesPresenter::class)
    }

    override fun getScreenName(): String {
        return "`FDC3EAF9EE3BAD1410FE1CFD529D58DFE9642E99357D8E415366BD12C5DD1222"
    }

    override fun createBinding(): GamificationBoardScreenBinding {
        return GamificationBoardScreenBinding.inflate(layoutInflater)
    }

    override fun onTabUnselected(tab: Tab) {
        tab.updateTitle()
        tab.updateView()
    }

    override fun onTabReselected(tab: Tab) {
    }

    override fun onTabSelected(tab: Tab) {
        // Each tab gets its own indicator drawable, cycling through the list
        bindingOrNull()?.tabLayout?.setSelectedTabIndicator(indicators[tab.position % indicators.size])
        // Both the newly selected tab and the ones left unselected are redrawn, so their looks
        // follow the selection. For example, position 1 gets tab_indicator_1, and a third tab
        // would wrap back to tab_indicator_0.
        bindingOrNull()?.tabLayout?.refreshTabs()
        tab.updateTitle()
        tab.updateView()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }
    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so it does the same as the on-screen back
        // button.
        presenter.onBackClicked()

        return true
    }

    override fun onDestroyView() {
        // Listeners are removed and the adapter is cleared before super.onDestroyView, while the
        // binding is still available.
        withBinding {
            tabLayout.removeOnTabSelectedListener(this@EarningPagesFragment)
            viewPager.removeOnPageChangeListener(this@EarningPagesFragment)
            viewPager.adapter = null
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        bindingOrNull()?.tabLayout?.refreshTabs()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // The adapter must be set before setupWithViewPager so the tabs can be built from its
            // page titles.
            viewPager.adapter = viewPagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.addOnTabSelectedListener(this@EarningPagesFragment)
            // The page change listener is added after currentItem is set, so the first jump to
            // screenIndex does not notify it.
            viewPager.currentItem = screenIndex
            viewPager.addOnPageChangeListener(this@EarningPagesFragment)
            backButton.setOnClickListener {
                presenter.onBackClicked()
            }
        }
    }

    companion object {
        private const val KEY_SCREEN_INDEX = "KEY_SCREEN_INDEX"

        fun newInstance(screenIndex: Int): EarningPagesFragment {
            return EarningPagesFragment().apply {
                arguments = bundleOf(KEY_SCREEN_INDEX to screenIndex)
            }
        }
    }
}
