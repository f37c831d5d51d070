/*
 * Hosts a two-page pager of normal and private browser tabs and hands every user action to the
 * presenter: back, mode switch, page swipe, new tab, history, close all and the auto-close switch.
 * The presenter drives the screen back through the view methods. setSelectedTab restyles the
 * toolbar, mode button and new-tab button for the chosen mode and slides the private-tab settings
 * panel in or out. onViewCreated attaches the adapter and listeners, and onDestroyView detaches
 * them again before the binding is released.
 */
package com.bravebex.evry.presentation.browser.tabs

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import app.ui.binding.BrowserTabsViewPagerBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.Menu2
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.getInstance
import android.os.Bundle

class BrowserTabsPagerFragment : BaseMoxyFragment<BrowserTabsViewPagerBinding>(),
    BrowserTabsPagerView, ViewPager.OnPageChangeListener {

    override fun getScreenName(): String =
        "BrowserTabsPagerFragment"

    @InjectPresenter
    lateinit var presenter: BrowserTabsPagerPresenter

    @ProvidePresenter
    fun providePresenter(): BrowserTabsPagerPresenter =
        scope.getInstance(BrowserTabsPagerPresenter::class)

    /**
     * Back is always consumed and passed to presenter.emit, so the host never handles it; the
     * toolbar navigation button is routed here too.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun setFabVisible(isVisible: Boolean) {
        viewBinding?.fab?.isVisible = isVisible
    }

    /**
     * The slide is limited to the banner and lasts 200 ms. Both click listeners are set again on
     * every call and replace the earlier ones.
     */
    fun showAiSubBanner(isEnabled: Boolean) = withBinding {
        TransitionManager.beginDelayedTransition(
            view as ViewGroup,
            Slide(Gravity.BOTTOM).apply {
                duration = 200
                addTarget(ViewIds.aiSubBanner)
            }
        )
        aiSubBanner.root.isVisible = isEnabled
        aiSubBanner.topInfluencerButton.setOnClickListener { presenter.resetPrivateMode() }
        aiSubBanner.root.setOnClickListener { presenter.onAiSubClicked() }
    }

    /**
     * Mode 0 applies normal styling and 1 applies private styling; any other value skips restyling
     * but still moves the pager and sets the title. For example, mode 1 gives private colours,
     * page 1 and that page's adapter title. Changing the current item makes the pager call
     * onPageSelected, which reports the position to presenter.selectTab.
     */
    override fun setSelectedTab(mode: Int) {
        when (mode) {
            0 -> showNormalTab()
            1 -> showPrivateTab()
        }
        withBinding {
            viewPager.currentItem = mode
            // Falls back to the normal-mode title when there is no adapter or the page has no
            // title.
            toolbar.title = viewPager.adapter?.getPageTitle(mode)
                ?: getString(StringResourceIds.flat_browser_tab_normal_mode)

        }
    }

    override fun createBinding(): BrowserTabsViewPagerBinding {
        return BrowserTabsViewPagerBinding.inflate(layoutInflater)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(Menu2.menu_browser_tabs, menu)
        // The tabs menu is inflated before super so that it comes ahead of any items the base
        // class adds.
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only the clear-all item is handled here; every other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == ViewIds.clearAllTabs) {
            presenter.onCloseAllTabsClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onDestroyView() {
        // The page listener is removed and the adapter cleared before super, so the pager stops
        // calling this fragment and drops its page fragments while the binding still exists.
        withBinding {
            viewPager.removeOnPageChangeListener(this@BrowserTabsPagerFragment)
            viewPager.adapter = null
        }
        super.onDestroyView()
    }

    private fun showNormalTab() {
        // The presenter is told about the mode first, and the views are restyled after it.
        presenter.onNormalTabsClicked()
        withBinding {
            appBarLayout.background = context.getDrawableById(
                ColorResources.backgroundTabsAndNavBars
            )
            toolbar.setTitleTextColor(
                context.getColorById(
                    ColorResources.textColorPrimary
                )
            )
            switchModeButton.setBackgroundColor(
                resolveColor(
                    ColorResources.colorTransparent
                )
            )
            switchModeButton.setTextColor(
                resolveColor(
                    ColorResources.textColorTertiary
                )
            )
            fab.setColorFilter(fab.context.getColorById(ColorResources.colorPermanentMaterialBlack))
            fab.setBackgroundResource(DrawableResources.selector_fab_button)
            // Hides the private-tab settings panel, which applies only to private mode.
            slideInOutView(needBeShow = false)
        }
    }

    private fun showPrivateTab() {
        presenter.onPrivateTabsClicked()
        withBinding {
            appBarLayout.background = context.getDrawableById(
                ColorResources.colorPrivateModeSecondary
            )
            toolbar.setTitleTextColor(
                context.getColorById(
                    ColorResources.colorPermanentLightGray
                )
            )
            switchModeButton.setBackgroundResource(
                DrawableResources.background_private_mode_button
            )
            switchModeButton.setTextColor(
                resolveColor(ColorResources.colorPrivateModeAccent)
            )
            fab.setColorFilter(fab.context.getColorById(ColorResources.colorPermanentLightGray))
            fab.setBackgroundResource(DrawableResources.selector_fab_incognito_button)
            // Shows the auto-close settings panel under the private tabs.
            slideInOutView(needBeShow = true)
        }
    }

    private fun slideInOutView(needBeShow: Boolean) = withBinding {
        val gravity = Gravity.BOTTOM
        // Only the settings panel is targeted, so the rest of the layout changes without the
        // slide.
        val slideFromBottom = Slide(gravity).apply {
            duration = 200
            addTarget(ViewIds.privateTabsSettings)
        }

        TransitionManager.beginDelayedTransition(view as ViewGroup, slideFromBottom)
        with(privateTabsSettings.root) {
            isVisible = needBeShow
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            setupToolbar(toolbar, needsUpButton = true)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            // Normal mode is the starting title until setSelectedTab picks the real one.
            toolbar.title = getString(StringResourceIds.flat_browser_tab_normal_mode)

            // The child fragment manager keeps the page fragments nested inside this fragment's
            // lifecycle.
            viewPager.adapter = BrowserTabsPagerAdapter(context, childFragmentManager)
            switchModeButton.setOnClickListener { presenter.toggleTabMode() }
            viewPager.addOnPageChangeListener(this@BrowserTabsPagerFragment)
            historyButton.setOnClickListener { presenter.onHistoryClicked() }
            fab.setOnClickListener { presenter.onNewTabClicked() }

            // This fires whenever the checked state changes, including when
            // setPrivateAutoCloseValue changes it, and each change is saved through the presenter.
            privateTabsSettings.autoCloseSwitchView.setOnCheckedChangeListener { _: CompoundButton,
                                                                                 isChecked: Boolean
                ->
                presenter.savePrivateModeEnabled(isChecked)
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) = Unit

    /**
     * A swipe sends position 0 for normal tabs or 1 for private tabs to the presenter.
     */
    override fun onPageSelected(position: Int) {
        presenter.selectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun setTimeLeftText(text: String) {
        // The given text is placed into the auto-close label's format string.
        viewBinding?.privateTabsSettings?.autoCloseTextView?.text = getString(
            StringResourceIds.flat_private_tabs_autoclose_switcher,
            text
        )
    }

    override fun setPrivateAutoCloseValue(value: Boolean) {
        viewBinding?.privateTabsSettings?.autoCloseSwitchView?.isChecked = value
    }

    override fun setNewTabButtonEnabled(isVisible: Boolean) {
        // Enables or disables the new-tab button; its visibility is left unchanged.
        viewBinding?.fab?.isEnabled = isVisible
    }

    override fun setCloseAllEnabled(enable: Boolean) {
        // Does nothing when the menu or the clear-all item is not present yet.
        viewBinding?.toolbar?.menu?.findItem(ViewIds.clearAllTabs)?.isEnabled = enable
    }

    companion object {
        fun create() = BrowserTabsPagerFragment()
    }
}
