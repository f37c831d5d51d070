/*
 * Shows one space as a toolbar over a tabbed pager, sending user actions to SpaceDetailsPresenter
 * and carrying out the view commands it sends back. The space type and tag that Factory.create
 * stores in the arguments are read lazily and handed to both the pager adapter and the presenter.
 * The options menu is inflated only after the presenter sets a real title. A menu button click
 * goes to the presenter, which calls showContextMenu to build a popup anchored to that button.
 * onDestroyView releases the popup, the tab listener and the adapter.
 */
package com.bravebex.evry.presentation.spaces.spacedetails

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.Menu2
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.findMenuItemView
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.spaces.spacedetails.contextmenu.SpaceContextMenuPopup
import com.bravebex.evry.presentation.tabs.Tab
import com.bravebex.evry.presentation.tabs.TabLayout
import app.ui.binding.SpaceDetailsBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode

class SpaceDetailsFragment :
    BaseMoxyFragment<SpaceDetailsBinding>(),
    SpaceDetailsView,
    TabLayout.OnTabSelectedListener {

    /**
     * Receives every user action from this screen; createPresenter builds an instance that carries
     * this fragment's space type and tag.
     */
    lateinit var presenter: SpaceDetailsPresenter

    /**
     * The popup on screen, or null; it is kept so that a new popup, an item click or onDestroyView
     * can dismiss it.
     */
    private var contextMenu: PopupWindow? = null
    /**
     * Read by onCreateOptionsMenu; it stays false until the presenter sets a real title.
     */
    private var hasMenu = false
    /**
     * Both arguments fall back to an empty string when the fragment has no arguments bundle or the
     * key is missing.
     */
    private val spaceTag by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(SPACE_TAG_KEY).orEmpty()
    }
    private val spaceType by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(SPACE_TYPE_KEY).orEmpty()
    }
    /**
     * onTabSelected picks from this list by tab position modulo its size.
     */
    private val indicators by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            DrawableResources.tab_indicator_0,
            DrawableResources.tab_indicator_1
        )
    }
    /**
     * The adapter gets the same type and tag that the presenter receives.
     */
    private val viewPagerAdapter by disposableLazy {
        SpaceViewPagerAdapter(
            spaceType, spaceTag, context, childFragmentManager
        )
    }

    override fun getScreenName(): String = "SpaceDetailsFragment"

    override fun createBinding(): SpaceDetailsBinding = SpaceDetailsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener({
                presenter.emit()
            })
            pagerView.adapter = viewPagerAdapter
            tabLayout.setupWithViewPager(pagerView)
            tabLayout.addOnTabSelectedListener(this@SpaceDetailsFragment)
            pagerView.setCurrentItem(0)
        }
    }

    /**
     * The tab listener and the adapter are detached, and the popup is dismissed, before super so
     * nothing stays tied to the destroyed toolbar and pager.
     */
    override fun onDestroyView() {
        withBinding {
            tabLayout.removeOnTabSelectedListener(this@SpaceDetailsFragment)
            pagerView.adapter = null
        }
        contextMenu?.dismiss()
        contextMenu = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The binding can be null at this point, and then nothing is refreshed.
        binding?.tabLayout?.refreshTabs()
    }

    override fun setTitle(title: String) {
        // Only a real title enables the options menu. setQuickSaveTitle turns it off again.
        hasMenu = true
        binding?.toolbar?.title = title
    }

    override fun showMessage(messageId: Int) {
        context.showToastRes(messageId)
    }

    override fun setQuickSaveTitle() {
        binding?.toolbar?.title = getString(StringResourceIds.flat_spaces_quick_save)
        // Clearing the flag keeps onCreateOptionsMenu from inflating the space menu, so quick save
        // offers no context menu.
        hasMenu = false
    }

    /**
     * The popup is built only when the toolbar exists and its menu button view is found; otherwise
     * the call does nothing.
     */
    override fun showContextMenu() {
        binding?.toolbar?.let { toolbar ->
            toolbar.findMenuItemView(ViewIds.menuButton)?.let { menuButton ->
                contextMenu?.dismiss()
                // Any earlier popup is dismissed first, so only one is held. Each item calls its
                // presenter action and then dismisses and forgets the popup.
                contextMenu = SpaceContextMenuPopup(context)
                    .setOnRenameClickListener {
                        presenter.openSpace()
                        contextMenu?.dismiss()
                        contextMenu = null
                    }
                    .setOnMoveClickListener {
                        presenter.openEditScreen()
                        contextMenu?.dismiss()
                        contextMenu = null
                    }
                    .setOnDeleteClickListener {
                        presenter.onDeleteMenuItemClicked()
                        contextMenu?.dismiss()
                        contextMenu = null
                    }
                    .withGravity(Gravity.END)
                    .withAnchor(menuButton)
                    .withBackgroundColor(Color.TRANSPARENT)
                    .build()
            }
        }
    }

    override fun hideTabLayout() {
        binding?.tabLayout?.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == ViewIds.menuButton) {
            // Opening goes through the presenter, which answers with showContextMenu.
            presenter.openContextMenu()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (hasMenu) {
            inflater.inflate(Menu2.menu_space_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onBackPressed(): Boolean {
        // Back is always consumed here; what happens next is left to presenter.emit.
        presenter.emit()
        return true
    }

    override fun onTabSelected(tab: Tab) {
        // Example: position 0 picks tab_indicator_0, position 1 picks tab_indicator_1, and
        // position 2 wraps back to tab_indicator_0.
        binding?.tabLayout?.setSelectedTabIndicator(indicators[tab.position % indicators.size])
        hideKeyboard()

        tab.updateView()
        tab.updateView()
    }

    override fun onTabUnselected(tab: Tab) {
    }

    override fun onTabReselected(tab: Tab) {
        tab.updateView()
        tab.updateView()
    }

    /**
     * The presenter reads spaceType and spaceTag in onFirstViewAttach, so both must be assigned
     * before the view attaches.
     */
    fun createPresenter(): SpaceDetailsPresenter {
        return PresenterProvider.getInstance(
            activityInjector,
            SpaceDetailsPresenter::class
        ).apply {
            spaceType = this@SpaceDetailsFragment.spaceType
            spaceTag = this@SpaceDetailsFragment.spaceTag
        }
    }

    companion object Factory {
        private const val SPACE_TAG_KEY = "KEY_SPACE_TAG"
        private const val SPACE_TYPE_KEY = "KEY_SPACE_TYPE"

        fun create(type: String, tag: String): SpaceDetailsFragment {
            val fragment = SpaceDetailsFragment()
            // Both values go into the arguments bundle, which the lazy spaceTag and spaceType
            // fields read back.
            fragment.arguments = bundleOf(
                SPACE_TAG_KEY to tag,
                SPACE_TYPE_KEY to type
            )
            return fragment
        }
    }
}
