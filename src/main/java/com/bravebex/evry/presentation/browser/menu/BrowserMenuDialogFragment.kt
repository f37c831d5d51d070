/*
 * Shows the browser's overflow menu as a small dialog pinned to the top end corner of the window,
 * and turns each tap into a call on BrowserMenuDialogPresenter. The creator passes the page state
 * as booleans through createInstance. Those values are read lazily from the fragment arguments and
 * pushed into the presenter when createPresenter builds it. The presenter then drives the view
 * back through the BrowserMenuView setters, which recolour, enable, show or relabel the bound
 * views. Most item taps call one presenter method and then dismiss the dialog; the shell launch
 * item is the one exception.
 */
package com.bravebex.evry.presentation.browser.menu

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.ui.binding.BrowserMenuDialogBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDimensionPixels
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.infrastructure.FdLog
import kotlin.LazyThreadSafetyMode
import di.getInstance

/**
 * The binding is nullable outside the view lifecycle, so most setters reach views through safe
 * calls and do nothing when no view exists.
 */
class BrowserMenuDialogFragment : BaseMoxyDialogFragment<BrowserMenuDialogBinding>(),
    BrowserMenuView {

    /**
     * Bundle.getBoolean returns false for a missing key, so the exception fires only when no
     * arguments bundle was set at all. The fragment must therefore be made through createInstance.
     * NONE skips lazy locking, which assumes the value is first read on one thread.
     */
    private val isReaderMode: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_READER_MODE_ENABLED")
            ?: throw IllegalStateException("param can't be null")
    }
    private val isBackEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_BACK_ENABLED")
            ?: throw IllegalStateException("param can't be null")
    }
    private val isForwardEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_FORWARD_ENABLED")
            ?: throw IllegalStateException("param can't be null")
    }
    private val isShareEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_SOCIAL_URL")
            ?: throw IllegalStateException("param can't be null")
    }
    private val isReaderModeEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_SOCIAL_URL")
            ?: throw IllegalStateException("param can't be null")
    }
    private val isBookmarksVisible: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_BOOKMARKS_VISIBLE")
            ?: throw IllegalStateException("param can't be null")
    }
    private val isBookmarksEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_SOCIAL_URL")
            ?: throw IllegalStateException("param can't be null")
    }
    private val isResourceInSpace: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("KEY_RESOURCE_IN_SPACE")
            ?: throw IllegalStateException("param can't be null")
    }

    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var presenter: BrowserMenuDialogPresenter

    /**
     * Reads the lazy argument values, so it must run after arguments are attached. Each value
     * seeds the presenter's starting state before the presenter renders to the view.
     */
    fun createPresenter(): BrowserMenuDialogPresenter =
        activityInjector.getInstance(BrowserMenuDialogPresenter::class).apply {
            setSelectedMainButton(isReaderMode)
            setEnabledMainButton(isReaderModeEnabled)
            setBackEnabled(isBackEnabled)
            setForwardEnabled(isForwardEnabled)
            setSpacesVisible(isBookmarksVisible)
            setSpacesEnabled(isBookmarksEnabled)
            setResourceInSpaces(isResourceInSpace)
            setShareEnabled(isShareEnabled)
        }

    override fun getLogTag(): String {
        return "BrowserMenuDialogFragment"
    }

    override fun createBinding(): BrowserMenuDialogBinding {
        return BrowserMenuDialogBinding.inflate(layoutInflater)
    }

    /**
     * requestFeature has to run before the dialog's content is set, or the platform throws.
     * Calling it right after the base dialog is built keeps that order. Tapping outside the dialog
     * closes it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.attributes?.windowAnimations = ThemeIds.EscapeDialogAnimation
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    /**
     * A presenter-driven close goes through the normal DialogFragment dismissal.
     */
    override fun onDismiss() {
        dismiss()
    }

    /**
     * Tints the icon as well as toggling it, so a disabled arrow also looks inactive.
     * setForwardEnabled works the same way for the other arrow.
     */
    override fun setBackEnabled(isEnabled: Boolean) {
        binding?.backButton?.run {
            this.isEnabled = isEnabled
            setColorFilter(context.getColorById(if (isEnabled) ColorResources.colorIconPrimary else ColorResources.colorInactiveIconNavigation))
        }
    }

    /**
     * Changes only the enabled flags, leaving each arrow's current tint in place.
     */
    override fun setNavigationEnabled(value: Boolean) {
        binding {
            backButton.isEnabled = value
            forwardButton.isEnabled = value
        }
    }

    /**
     * Acts on the same item as setNotificationsEnabled. One controls visibility, the other the
     * badge and icon.
     */
    override fun setUpgradeVisible(isVisible: Boolean) {
        binding?.browserModeMenuItem?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Sizes the window to the menu width with wrap-content height, and anchors it top-end on each
     * resume, before the base resume runs.
     */
    override fun onResume() {
        dialog?.window?.run {
            setLayout(
                this@BrowserMenuDialogFragment.context.getDimensionPixels(Dimen.flat_context_menu_width),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.END or Gravity.TOP)
        }
        super.onResume()
    }

    override fun setForwardEnabled(isEnabled: Boolean) {
        binding?.forwardButton?.run {
            this.isEnabled = isEnabled
            setColorFilter(context.getColorById(if (isEnabled) ColorResources.colorIconPrimary else ColorResources.colorInactiveIconNavigation))
        }
    }

    /**
     * The label offers the opposite mode. While desktop mode is selected, the item reads as a
     * switch back to mobile view.
     */
    override fun setDesktopModeChecked(isSelected: Boolean) {
        val menuItem = binding?.desktopMenuItem
        if (isSelected) {
            menuItem?.setText(StringResourceIds.flat_context_menu_mobile_view)
            menuItem?.setIcon(DrawableResources.ic_browser_menu_mobile_view)
        } else {
            menuItem?.setText(StringResourceIds.flat_context_menu_desktop_mode)
            menuItem?.setIcon(DrawableResources.ic_browser_menu_desktop_view)
        }
    }

    override fun setNotificationsEnabled(isVisible: Boolean) {
        binding?.browserModeMenuItem?.run {
            setNotificationBadgeVisible(isVisible)
            setIcon(if (isVisible) DrawableResources.ic_full_mode_menu_gold else DrawableResources.ic_full_mode_menu)
        }
    }

    /**
     * The when order makes disabled win. For example, isSpacesEnabled=false with
     * isResourceInSpaces=true still gives the inactive colour. Only an enabled button whose
     * resource is already saved gets the accent colour.
     */
    override fun setSpacesState(isSpacesVisible: Boolean, isSpacesEnabled: Boolean, isResourceInSpaces: Boolean) {
        binding {
            bookmarkButton.setViewVisible(isSpacesVisible)
            bookmarksMenuItem.setViewVisible(isSpacesVisible)
            bookmarkButton.isEnabled = isSpacesEnabled
            bookmarkButton.setImageResource(DrawableResources.ic_navigation_bookmark_add_16dp)
            bookmarkButton.setColorFilter(
                context.getColorById(
                    when {
                        !isSpacesEnabled -> ColorResources.colorInactiveIconNavigation
                        isResourceInSpaces -> ColorResources.colorAccent
                        else -> ColorResources.colorIconPrimary
                    }
                )
            )
        }
    }

    /**
     * Only the divider above the offers area is toggled here.
     */
    fun setOffersMenuItemVisible(isVisible: Boolean) {
        binding {
            dividerOffers.setViewVisible(isVisible)
        }
    }

    override fun setPopupBlockChecked(isSelected: Boolean) {
        binding?.popupBlockMenuItem?.isSelected = isSelected
    }

    /**
     * Both branches set the same icon and differ only in tint. With coins enabled, a shareable
     * page gets a transparent filter and a non-shareable one a 20% white overlay. Otherwise the
     * primary and inactive icon colours are used.
     */
    override fun setMenuItemsState(isCoinEnabled: Boolean, isShareEnabled: Boolean) {
        binding {
            if (isCoinEnabled) {
                shareButton.setImageResource(DrawableResources.ic_share_16dp)
                shareButton.setColorFilter(
                    context.getColorById(
                        if (isShareEnabled) android.R.color.transparent else ColorResources.colorPermanentWhiteAlpha20
                    )
                )
            } else {
                shareButton.setImageResource(DrawableResources.ic_share_16dp)
                shareButton.setColorFilter(
                    context.getColorById(
                        if (isShareEnabled) ColorResources.colorIconPrimary else ColorResources.colorInactiveIconNavigation
                    )
                )
            }
            shareButton.isEnabled = isShareEnabled
        }
    }

    /**
     * Both flags go to the reader mode item, which shows selection as well as availability.
     */
    override fun setMainButtonsState(isEnabled: Boolean, isSelected: Boolean) {
        binding?.run {
            readerModeMenuItem?.run {
                this.isEnabled = isEnabled
                this.isSelected = isSelected
            }
        }
    }

    override fun setAdBlockChecked(isSelected: Boolean) {
        binding?.adBlockMenuItem?.isSelected = isSelected
    }

    /**
     * Sends the user to the store listing of the shell package.
     */
    override fun onVrInstalled() {
        activity?.openInPlayStore("in.bravebex.shell")
    }

    /**
     * Hiding changes only visibility, and the earlier text and click listener stay on the item.
     * Showing sets the badge, the title from the offer type, and a listener that passes that offer
     * type to the presenter.
     */
    override fun updateSpecialOffer(isVisible: Boolean, dialogType: StartupOffer, offer: Offer) {
        binding?.specialOffersItem?.run {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            if (isVisible) {
                setNotificationBadgeVisible(isVisible)
                setText(dialogType.titleRes)
                setOnClickListener {
                    onDialogTypeClick(this@BrowserMenuDialogFragment, dialogType, it)
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each listener is a function reference taking the clicked View. Clicks before the
        // presenter is assigned would fail on the lateinit access.
        super.onViewCreated(view, savedInstanceState)
        binding {
            browserModeMenuItem.setOnClickListener(::onBrowserModeClick)
            newTabMenuItem.setOnClickListener(::onNewTabClick)
            newIncognitoTabMenuItem.setOnClickListener(::onNewIncognitoTabClick)
            bookmarksMenuItem.setOnClickListener(::onBookmarksClick)
            historyMenuItem.setOnClickListener(::onHistoryClick)
            downloadsMenuItem.setOnClickListener(::onDownloadsClick)
            settingsMenuItem.setOnClickListener(::onSettingsClick)
            managePasswordsMenuItem.setOnClickListener(::onManagePasswordsClick)
            adBlockMenuItem.setOnClickListener(::onAdBlockClick)
            popupBlockMenuItem.setOnClickListener(::onPopupBlockClick)
            desktopMenuItem.setOnClickListener(::onDesktopModeClick)
            readerModeMenuItem.setOnClickListener(::onReaderModeClick)
            findOnPageMenuItem.setOnClickListener(::onFindOnPageClick)
            openVrMenuItem.setOnClickListener(::onShellLaunchClick)
            backButton.setOnClickListener(::onBackClick)
            forwardButton.setOnClickListener(::onForwardClick)
            bookmarkButton.setOnClickListener(::onBookmarkClick)
            shareButton.setOnClickListener(::onShareClick)
            printPageMenuItem.setOnClickListener(::onPrintPageClick)
        }
    }

    /**
     * This and the handlers below each forward one action to the presenter, then close the menu.
     */
    private fun onDesktopModeClick(view: View) {
        presenter.onDesktopModeToggle()
        dismiss()
    }

    private fun onReaderModeClick(view: View) {
        presenter.onReadabilityClicked()
        dismiss()
    }

    private fun onFindOnPageClick(view: View) {
        presenter.onFindOnPageClicked()
        dismiss()
    }

    private fun onBackClick(view: View) {
        presenter.onBackClicked()
        dismiss()
    }

    private fun onForwardClick(view: View) {
        presenter.onForwardClicked()
        dismiss()
    }

    private fun onBookmarkClick(view: View) {
        presenter.onBookmarkClicked()
        dismiss()
    }

    private fun onShareClick(view: View) {
        presenter.onShareClicked()
        dismiss()
    }

    private fun onPrintPageClick(view: View) {
        presenter.onPrintPageClicked()
        dismiss()
    }

    private fun onNewIncognitoTabClick(view: View) {
        presenter.onNewPrivateTabClicked()
        dismiss()
    }

    private fun onBookmarksClick(view: View) {
        presenter.onBookmarksClicked()
        dismiss()
    }

    private fun onHistoryClick(view: View) {
        presenter.onHistoryClicked()
        dismiss()
    }

    private fun onDownloadsClick(view: View) {
        presenter.onDownloadHistoryClicked()
        dismiss()
    }

    private fun onSettingsClick(view: View) {
        presenter.onSettingsClicked()
        dismiss()
    }

    private fun onManagePasswordsClick(view: View) {
        presenter.onManagePasswordsClicked()
        dismiss()
    }

    private fun onAdBlockClick(view: View) {
        presenter.onAdBlockToggle()
        dismiss()
    }

    private fun onPopupBlockClick(view: View) {
        presenter.onPopupBlockToggle()
        dismiss()
    }

    private fun onBrowserModeClick(view: View) {
        presenter.onBrowserModeClicked()
        dismiss()
    }

    private fun onNewTabClick(view: View) {
        presenter.onNewTabClicked()
        dismiss()
    }

    /**
     * Unlike the other items, this leaves the dialog open. The presenter is asked to start the
     * install flow only when launching returns false.
     */
    private fun onShellLaunchClick(view: View) {
        // Falls back to the install flow when the shell app can't be started
        if (!launchShellApp(requireActivity())) {
            presenter.onVrInstallClicked()
        }
    }

    /**
     * When the package has no launch entry, the lookup yields null. Any exception from starting
     * the activity is logged and reported as false instead of being thrown to the click handler.
     */
    private fun launchShellApp(activity: Activity): Boolean {
        return try {
            val intent = activity.packageManager.getLaunchIntentForPackage("in.bravebex.shell")
            activity.startActivity(intent)

            true
        } catch (e: Exception) {
            FdLog.logThrowable("BrowserMenuDialogFragment", e)
            false
        }
    }


    companion object {
        /**
         * Kept static and given the fragment explicitly. The listener built in updateSpecialOffer
         * reaches the presenter through that fragment.
         */
        private fun onDialogTypeClick(
            fragment: BrowserMenuDialogFragment,
            dialogType: StartupOffer,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            fragment.presenter.onDialogTypeClicked(dialogType)
        }

        /**
         * The keys written here are the ones the lazy properties read. Any renamed key must change
         * in both places, or a read falls back to false. isSocialUrl is stored under
         * "KEY_SOCIAL_URL".
         */
        fun createInstance(
            isReaderModeEnabled: Boolean,
            isBackEnabled: Boolean,
            isForwardEnabled: Boolean,
            isSocialUrl: Boolean,
            isBookmarksVisible: Boolean,
            isResourceInSpace: Boolean
        ) = BrowserMenuDialogFragment().apply {
            // Values live in the arguments bundle rather than in fields, so the framework restores
            // them when it recreates the fragment.
            arguments = bundleOf(
                "KEY_READER_MODE_ENABLED" to isReaderModeEnabled,
                "KEY_BACK_ENABLED" to isBackEnabled,
                "KEY_FORWARD_ENABLED" to isForwardEnabled,
                "KEY_SOCIAL_URL" to isSocialUrl,
                "KEY_BOOKMARKS_VISIBLE" to isBookmarksVisible,
                "KEY_RESOURCE_IN_SPACE" to isResourceInSpace
            )
        }
    }
}
