/*
 * Shows a ViewPager of browser-mode pages with a tab strip linked to it. The arguments built by
 * newInstance go two ways: forceChange goes to the pager adapter, and the selected mode id goes to
 * the presenter when it is created. The presenter can move the pager through selectTab. Page
 * changes record currentPage, which is reapplied when the view is rebuilt. Tab changes swap the
 * indicator drawable and refresh the tab. Back presses and toolbar navigation both go to
 * presenter.emit(). Listeners and the adapter are detached in onDestroyView before the superclass
 * runs.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.ui.binding.BrowserModeSelectionBinding
import com.bravebex.evry.R
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import di.getInstance

class BrowserModeSelectionFragment : BaseMoxyFragment<BrowserModeSelectionBinding>(), BrowserModeView, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {

    /**
     * Read lazily on first use; the key must match the one written in newInstance.
     */
    private val forceChange by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("forceChange").isTrue()
    }
    private val selectedModeId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_SELECTED_MODE_ID").toStringOrEmpty()
    }
    /**
     * Indicators repeat by tab position modulo the list size, so tab 4 gets tab_indicator_1 (4 % 3
     * = 1).
     */
    private val indicators by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            R.drawable.tab_indicator_0,
            R.drawable.tab_indicator_1,
            R.drawable.tab_indicator_2
        )
    }
    /**
     * Kept on the fragment rather than the view, so a recreated view reopens on the last selected
     * page; it starts at 0.
     */
    private var currentPage = 0

    override fun onTabUnselected(tab: Tab) {}

    override fun onTabReselected(tab: Tab) {}

    /**
     * Changing currentItem to a different page triggers onPageSelected, which keeps currentPage in
     * step.
     */
    override fun selectTab(index: Int) {
        binding?.pagerView?.currentItem = index
    }

    override fun onTabSelectedChanged(tab: Tab) {
        // The modulo keeps the index inside the three drawables for any tab count.
        binding?.tabLayout?.setSelectedTabIndicator(indicators[tab.position % indicators.size])
        hideKeyboard()

        tab.updateView()
        tab.updateTitle()
    }

    override fun createBinding() = BrowserModeSelectionBinding.inflate(layoutInflater)

    /**
     * Created on first access, which happens in onViewCreated; forceChange is passed on to the
     * adapter.
     */
    private val viewPagerAdapter: BrowserModeViewPagerAdapter by disposableLazy {
        BrowserModeViewPagerAdapter(
            context,
            forceChange,
            childFragmentManager,
            getInstance(activityInjector, SettingsInteractor::class)
        )
    }

    @InjectPresenter
    lateinit var presenter: BrowserModePresenter

    /**
     * Moxy uses this factory to build the presenter, and the selected mode id is set on it before
     * it is returned.
     */
    @ProvidePresenter
    fun providePresenter(): BrowserModePresenter {
        return getInstance(
            activityInjector,
            BrowserModePresenter::class
        ).also { it.setSelectedTab(selectedModeId) }
    }

    override fun getScreenName(): String {
        return "BrowserModeSelectionFragment"
    }

    /**
     * Returning true marks the back press as handled here, and presenter.emit() decides what
     * happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    /**
     * The views are unhooked from this fragment while the binding is still reachable, that is,
     * before super.onDestroyView().
     */
    override fun onDestroyView() {
        withBinding {
            tabLayout.removeOnTabSelectedListener(this@BrowserModeSelectionFragment)
            pagerView.removeOnPageChangeListener(this@BrowserModeSelectionFragment)
            pagerView.adapter = null
        }

        super.onDestroyView()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        currentPage = position
    }

    override fun onResume() {
        super.onResume()
        // The tabs are refreshed on every resume, not only when the view is created.
        binding?.tabLayout?.refreshTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            // The adapter must be set before setupWithViewPager so the tabs are built from its
            // pages; the page listener is added after setCurrentItem.
            pagerView.adapter = viewPagerAdapter
            tabLayout.setupWithViewPager(pagerView)
            tabLayout.addOnTabSelectedListener(this@BrowserModeSelectionFragment)
            pagerView.setCurrentItem(currentPage)
            pagerView.addOnPageChangeListener(this@BrowserModeSelectionFragment)

            setupToolbar(toolbar, true)
            toolbar.title = getString(R.string.flat_browser_mode_selection_toolbar_title)
            toolbar.setNavigationOnClickListener { presenter.emit() }
        }
    }

    /**
     * Refreshes the tab like onTabSelectedChanged but leaves the indicator and keyboard alone.
     */
    override fun onTabSelected(tab: Tab) {
        tab.updateView()
        tab.updateTitle()
    }

    companion object {
        /**
         * The bundle keys here must match those read by the lazy properties above.
         */
        fun newInstance(
            forceChange: Boolean,
            selectedModeId: String
        ): BrowserModeSelectionFragment {
            val fragment = BrowserModeSelectionFragment()

            fragment.arguments = bundleOf(
                "forceChange" to forceChange,
                "KEY_SELECTED_MODE_ID" to selectedModeId
            )

            return fragment
        }
    }
}
