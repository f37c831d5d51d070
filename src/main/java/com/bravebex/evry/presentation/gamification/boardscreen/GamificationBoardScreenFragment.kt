/*
 * Hosts a ViewPager, fed by GamificationBoardScreenAdapter, and a TabLayout linked to it, and
 * opens on the page index given in its arguments. The fragment acts as both the tab listener and
 * the page-change listener. It registers both in onViewCreated and removes them in onDestroyView
 * before clearing the adapter. Selecting a tab picks an indicator drawable by position and
 * restyles the tab. The system back press and the back button both go to the presenter.
 */
package com.bravebex.evry.presentation.gamification.boardscreen

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.bravebex.evry.extensions.orEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import com.bravebex.mobile.R
import databinding.GamificationBoardScreenBinding
import di.getInstance
import com.bravebex.evry.extensions.orZero
import kotlin.LazyThreadSafetyMode

class GamificationBoardScreenFragment : BaseMoxyFragment<GamificationBoardScreenBinding>(),
    GamificationBoardScreenView, ViewPager.OnPageChangeListener, TabLayout.TabListener {

    lateinit var presenter: GamificationBoardScreenPresenter

    private val indicators: List<Int> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            R.drawable.tab_indicator_0,
            R.drawable.tab_indicator_1,
        )
    }

    /**
     * If the argument is missing, orZero opens the first page.
     */
    private val screenIndex: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt(KEY_SCREEN_INDEX).orZero() }
    private val processOfferId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_PROCESS_OFFER_ID).orEmpty() }
    /**
     * Built on first access in onViewCreated. It needs an attached context and uses
     * childFragmentManager, so the pages live inside this fragment.
     */
    private val viewPagerAdapter by disposableLazy {
        GamificationBoardScreenAdapter(
            context!!,
            processOfferId,
            childFragmentManager
        )
    }

    fun providePresenter(): GamificationBoardScreenPresenter =
        getScope().getInstance(GamificationBoardScreenPresenter::class)

    override fun inflateBinding(): GamificationBoardScreenBinding =
        GamificationBoardScreenBinding.inflate(layoutInflater)

    override fun onTabReselected(tab: Tab) = Unit

    /**
     * Restyles the tab that lost selection so it no longer looks selected.
     */
    override fun onTabUnselected(tab: Tab) {
        tab.updateStyle()
        tab.updateIcon()
    }

    override fun onTabSelected(tab: Tab) {
        // The modulo wraps positions onto the list: position 1 picks tab_indicator_1, and a third
        // tab at position 2 would reuse tab_indicator_0.
        binding?.tabLayout?.setSelectedTabIndicator(indicators[tab.position % indicators.size])

        updateTabIndicators()
        tab.updateStyle()
        tab.updateIcon()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) = Unit

    override fun onPageSelected(position: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * Always returns true after handing the back press to the presenter, the same path the back
     * button takes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        binding?.tabLayout?.refreshTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            viewPager.adapter = viewPagerAdapter
            tabLayout.setupWithViewPager(viewPager)
            tabLayout.addTabListener(this@GamificationBoardScreenFragment)
            // The page listener is added only after this jump, so moving to screenIndex here does
            // not call onPageSelected.
            viewPager.currentItem = screenIndex
            viewPager.addOnPageChangeListener(this@GamificationBoardScreenFragment)

            backButton.setOnClickListener { presenter.onBackPressed() }
        }
    }

    /**
     * The listeners are removed and the adapter cleared before super, while the binding is still
     * available.
     */
    override fun onDestroyView() {
        withBinding {
            tabLayout.removeTabListener(this@GamificationBoardScreenFragment)
            viewPager.removeOnPageChangeListener(this@GamificationBoardScreenFragment)
            // Clearing the adapter drops the pager's hold on it when the view goes away.
            viewPager.adapter = null
        }
        super.onDestroyView()
    }

    override fun getScreenName(): String =
        "`E8A1247A54104D8C935221B0EA62DEA081AE8C35824B0EB11E6DDF355181E0D5"

    companion object {
        private const val KEY_SCREEN_INDEX = "KEY_SCREEN_INDEX"
        private const val KEY_PROCESS_OFFER_ID = "KEY_PROCESS_OFFER_ID"

        /**
         * Storing both values in the arguments bundle lets them survive fragment recreation. The
         * lazy fields above read them back.
         */
        fun newInstance(screenIndex: Int, processOfferId: String): GamificationBoardScreenFragment =
            GamificationBoardScreenFragment().apply {
                arguments = bundleOf(
                    KEY_SCREEN_INDEX to screenIndex,
                    KEY_PROCESS_OFFER_ID to processOfferId
                )
            }
    }
}
