/*
 * Shows a navigation menu as a bottom-sheet dialog and renders whatever the MiddleMenuPresenter
 * pushes through the MiddleMenuView methods: paged panel buttons with tab indicators, share and
 * refresh buttons, a user panel and a native ad banner. User clicks go straight back to the
 * presenter, which answers by calling view methods such as closeMenu or setItems. Two sheet
 * behaviors are in play: the dialog's own frame, expanded when the dialog shows, and the inner
 * middleMenuContainer, which starts hidden and dismisses the dialog once it reaches the hidden
 * state. onViewCreated sets all of this up, and onDestroyView releases the stored behavior and
 * listener.
 */
package com.bravebex.evry.presentation.middlemenu

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButtonsAdapter
import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButtonsPages
import com.bravebex.infrastructure.FdLog
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import event.Event
import app.ui.binding.NavigationMenuBinding
import di.getInstance
import app.resources.DimenResources
import ads.NativeAdWrapper

class MiddleMenuFragment : BaseMoxyDialogFragment<NavigationMenuBinding>(), MiddleMenuView {

    lateinit var presenter: MiddleMenuPresenter

    /**
     * Behavior of the inner middleMenuContainer, not of the dialog frame; expand and the
     * non-forced closeMenu act on this one.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var pageListener: SnapPositionListener? = null

    /**
     * Built on first use and bound to presenter.onMenuItemClicked, so presenter must be set before
     * the first access.
     */
    private val adapter by disposableLazy {
        PanelButtonsAdapter(presenter::onMenuItemClicked)
    }

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            // Hiding the inner sheet, by a swipe or by closeMenu(false), ends in dismiss, so the
            // dialog never stays open with an empty sheet.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        }

    /**
     * Space left for ads in pixels: screen height minus the card's measured height, the system
     * navigation bar height, the card's top margin and 48dp. For example, 2000 − 600 − 100 − 20 −
     * 144 (48dp at density 3) = 1136. Returns 0 without a binding, and the card must already be
     * measured or its height counts as 0.
     */
    private fun computeSheetHeight(metrics: DisplayMetrics): Int {
        val binding = binding ?: return 0
        return (metrics.heightPixels - binding.middleMenuCard.measuredHeight - resources
            .getDimensionPixelSize(
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            ) - (binding.middleMenuCard.layoutParams as? ViewGroup.MarginLayoutParams)
            .let { layoutParams -> layoutParams?.topMargin ?: 0 } -
                resources.getDimensionPixelSize(Dimen.size_48dp)).toInt()
    }

    /**
     * Converts the largest banner container height from pixels to dp, e.g. 750px at density 3
     * gives 250.
     */
    private fun computeBannerHeight(metrics: DisplayMetrics): Int {
        return (resources.getDimensionPixelSize(DimenResources.largeBannerContainerMaxHeight) /
            metrics.density).toInt()
    }

    /**
     * Does nothing, not even registering the show listener, when there is no activity or display.
     * The inner sheet starts hidden and skips the collapsed state, so it is either fully expanded
     * or hidden.
     */
    private fun setupBottomSheet() {
        activity?.windowManager?.defaultDisplay?.let { display ->
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)

            binding?.middleMenuContainer?.let { view ->
                bottomSheetBehavior = BottomSheetBehavior.from(view).apply {
                    isHideable = true
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_HIDDEN
                    addBottomSheetCallback(bottomSheetCallback)
                }
            }

            dialog?.apply {
                setOnShowListener { di -> onDialogShown(di) }
            }
        }
    }

    private fun setupPanelButtons() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@MiddleMenuFragment.adapter
            // Snaps the horizontal list so that exactly one page of buttons rests in view at a
            // time.
            val pagerSnapHelper = PagerSnapHelper().also {
                it.attachToRecyclerView(this)
            }
            // Keeps the page indicator tabs in sync with the snapped page
            val pageListener = object : SnapPositionListener {
                override fun onSnapPositionChanged(position: Int) {
                    binding?.tabLayout?.getTabAt(position)?.select()
                }
            }
            attachSnapHelper(
                snapHelper = pagerSnapHelper,
                behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
                onSnapPositionChangeListener = pageListener
            )
            // Kept in a field as well as passed to attachSnapHelper, and cleared in onDestroyView.
            this@MiddleMenuFragment.pageListener = pageListener
        }
    }

    private fun isLandscape(): Boolean = resources.configuration.orientation ==
        Configuration.ORIENTATION_LANDSCAPE

    /**
     * Runs on every show: asks the presenter for fresh data, then forces the dialog's own frame
     * straight to expanded so it never opens half-collapsed.
     */
    private fun onDialogShown(di: DialogInterface) {
        presenter.requestRefresh()
        (di as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            val bottomSheetBehavior = BottomSheetBehavior.from(this)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isHideable = true
            bottomSheetBehavior.skipCollapsed = true
        }
    }

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    fun createPresenter(): MiddleMenuPresenter =
        getInstance(getScope(), MiddleMenuPresenter::class)

    override fun getLogTag(): String = "MiddleMenuFragment"

    /**
     * Only the presenter learns of the new orientation here; the view relies on it to push any
     * resulting changes back.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.setLandscapeOrientation(isLandscape())
    }

    /**
     * Uses context!!, so this throws if the fragment is not attached. A tap outside the sheet
     * cancels the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context!!, theme).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * The callback is removed before the reference is dropped, so the behavior no longer calls
     * back into this fragment after its view is gone.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        pageListener = null
        super.onDestroyView()
    }

    override fun createBinding(): NavigationMenuBinding =
        NavigationMenuBinding.inflate(layoutInflater)

    /**
     * Lets the dialog window paint behind a transparent status bar.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    /**
     * The presenter hears the orientation first; the bottom sheet and the paged buttons are then
     * set up before the click listeners are wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onOrientationChanged(isLandscape())
        setupBottomSheet()
        setupPanelButtons()

        withBinding {
            userPanel.onRequestCloseListener = presenter::closePanel
            refreshButton.setOnClickListener { presenter.onRefreshClicked() }
            shareButton.setOnClickListener { presenter.onShareClicked() }
            // The close button hides the sheet through the behavior (not forced), so it slides out
            // and the callback dismisses.
            closeButton.setOnClickListener { presenter.closePanel(false) }
        }
    }

    override fun setShareIcon(drawableRes: Int) {
        binding?.shareButton?.setImageDrawable(context.getDrawableById(drawableRes))
    }

    /**
     * Two disabled looks: with share reward on, the button fades to 40% alpha; otherwise it keeps
     * full alpha and is tinted with the active or inactive navigation color.
     */
    override fun setShareEnabled(enabled: Boolean, isShareRewardEnabled: Boolean) {
        binding?.shareButton?.apply {
            isEnabled = enabled
            if (isShareRewardEnabled) {
                alpha = if (enabled) ALPHA_ENABLED else ALPHA_DISABLED
            } else {
                setColorFilter(
                    context.getColorById(
                        if (enabled)
                            ColorResources.colorIconNavigation
                        else
                            ColorResources.colorInactiveIconNavigation
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Reports the free sheet height to the presenter twice, in dp (adsHeight) and in pixels
     * (sheetHeight), together with the banner cap in dp. Skipped when there is no display or no
     * card.
     */
    override fun onSizeChanged() {
        activity?.windowManager?.defaultDisplay?.let { display ->
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)

            if (binding?.middleMenuCard != null) {
                val sheetHeight: Int = computeSheetHeight(displayMetrics)
                val adsHeight: Int = (sheetHeight / displayMetrics.density).toInt()
                val bannerHeight: Int = computeBannerHeight(displayMetrics)
                presenter.publishAdsHeight(adsHeight, bannerHeight, sheetHeight)
            }
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        binding?.refreshButton?.apply {
            isEnabled = enabled
            setColorFilter(
                context.getColorById(
                    if (enabled)
                        ColorResources.colorIconNavigation
                    else
                        ColorResources.colorInactiveIconNavigation
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun expand() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Forced close dismisses at once; otherwise the inner sheet is hidden and the dismiss follows
     * from the sheet callback.
     */
    override fun closeMenu(isForceClose: Boolean) {
        if (isForceClose) {
            dismiss()
        } else {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun setUserPanelVisible(isVisible: Boolean) {
        binding?.userPanel?.setViewVisible(isVisible)
    }

    /**
     * The adapter gets the new pages every time, but tabs are rebuilt only when their count
     * differs: 3 tabs with 2 pages means removing all and adding 2, while an equal count keeps the
     * existing tabs and their selection. An empty list leaves no tabs.
     */
    override fun setItems(items: List<PanelButtonsPages>) {
        adapter.items = items
        val size = items.size

        binding?.tabLayout?.let { layout ->
            if (layout.tabCount != size) {
                if (layout.tabCount > 0) {
                    layout.removeAllTabs()
                }
                for (i in 0 until size) {
                    layout.addTab(layout.newTab())
                }
            }
        }
    }

    override fun openInStore() {
        context.openInPlayStore(SHELL_PACKAGE_IN_STORE)
    }

    /**
     * When the launch fails, the presenter is told and decides what follows, for example offering
     * openInStore.
     */
    override fun openVrShell() {
        if (!tryLaunchShell(context)) {
            presenter.onVrShellNotOpened()
        }
    }

    override fun showNativeAd(
        nativeAdWrapper: NativeAdWrapper,
        adType: Event,
        height: Int
    ) {
        // Old views are removed first, so the container holds just one banner at a time; its close
        // button goes to presenter.hideAds.
        binding?.middleMenuAdsBanner?.apply {
            removeAllViews()

            val adsBannerLayout = MiddleMenuAdsBannerLayout(context).apply {
                initialize()
                bindNativeAd(nativeAdWrapper, adType, height)
                onCloseClickListener = presenter::hideAds
            }

            showView()
            addView(adsBannerLayout)
        }
    }

    override fun clearNativeAd() {
        binding?.middleMenuAdsBanner?.apply {
            hideView()
            removeAllViews()
        }
    }

    /**
     * Starts the app's launch activity in a new task and asks the presenter to close the menu,
     * returning true. Any exception, including the one from context!! on a null context, is logged
     * and turns into false.
     */
    private fun tryLaunchShell(context: Context?): Boolean {
        return try {
            val intent = context!!
                .packageManager
                .getLaunchIntentForPackage(SHELL_PACKAGE)
            context.startActivity(intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            presenter.closeMenu()
            true
        } catch (e: Exception) {
            FdLog.logThrowable("MiddleMenuFragment", e)
            false
        }
    }

    companion object {
        fun newInstance() = MiddleMenuFragment()

        private const val SHELL_PACKAGE = "in.bravebex.shell"

        /**
         * The store listing uses the same id as the launch package.
         */
        private const val SHELL_PACKAGE_IN_STORE = SHELL_PACKAGE

        private const val ALPHA_ENABLED = 1f

        /**
         * Alpha for a disabled share button while share reward is on.
         */
        private const val ALPHA_DISABLED = .4f
    }
}
