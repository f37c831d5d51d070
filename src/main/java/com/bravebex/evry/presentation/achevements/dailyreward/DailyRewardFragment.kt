/*
 * Shows the daily check-in reward as a bottom-sheet dialog that works as the view side of a Moxy
 * presenter. `newInstance` packs the reward table, the current day and feature flags into
 * arguments, which lazy properties read back. `onViewCreated` sets up the sheet and builds one tab
 * per day. The presenter then drives the rewarded-video button, the native ad banner and the sheet
 * expansion through the `DailyRewardView` callbacks. `updateSizes` measures the laid-out views to
 * work out how much height is left for an ad banner, and hands that size to the presenter.
 */
package com.bravebex.evry.presentation.achevements.dailyreward

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.middlemenu.MiddleMenuAdsBannerLayout
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.LazyThreadSafetyMode.NONE
import com.bravebex.evry.extensions.orZero
import ads.NativeAdWrapper
import di.getInstance
import databinding.DailyRewardBinding
import ads.AdType

class DailyRewardFragment :
    BaseMoxyDialogFragment<DailyRewardBinding>(),
    DailyRewardView {

    /**
     * Reward amount per day, one entry per tab, in day order; it is read once and is required.
     */
    private val rewards by lazy(NONE) {
        arguments
            ?.getIntegerArrayList(KEY_REWARDS)
            ?: throw IllegalStateException("rewards can't be null")
    }
    /**
     * Zero-based index of the current day in `rewards`; `Bundle.getInt` returns 0 for a missing
     * key, so the exception fires only when the fragment has no arguments bundle at all.
     */
    private val day by lazy(NONE) {
        arguments
            ?.getInt(KEY_DAY)
            ?: throw IllegalStateException("day can't be null")
    }
    private val dailyReward by lazy(NONE) {
        arguments
            ?.getInt(KEY_REWARD)
            ?: throw IllegalStateException("dailyReward can't be null")
    }
    private val isDoubleRewardEnabled by lazy(NONE) {
        arguments
            ?.getBoolean(KEY_IS_DOUBLE_REWARD_ENABLE)
            ?: throw IllegalStateException("isReward2XEnable can't be null")
    }
    private val isChromeEnabled by lazy(NONE) {
        arguments
            ?.getBoolean(KEY_IS_CHROME_ENABLE)
            ?: throw IllegalStateException("isChromeEnable can't be null")
    }
    /**
     * Optional one-based day numbers whose reward is doubled; a missing key gives an empty list,
     * so no day shows as doubled.
     */
    private val doubleRewardedDays by lazy(NONE) {
        arguments
            ?.getIntegerArrayList(KEY_DOUBLE_REWARDED_DAYS)
            ?: emptyList()
    }
    private val fromEarningSettings by lazy(NONE) {
        arguments
            ?.getBoolean(KEY_FROM_EARNING_SETTINGS)
            ?: false
    }
    private val rewardedVideoAvailable by lazy(NONE) {
        arguments
            ?.getBoolean(KEY_REWARDED_VIDEO_AVAILABLE)
            ?: false
    }
    /**
     * Colour string put in place of `%rewardColor%` in the HTML title template inside `setItems`.
     */
    private val rewardColor by lazy(NONE) {
        context.colorToHex(R.color.colorAccent)
    }
    /**
     * The sheet hidden by swiping, or by any other way of reaching `STATE_HIDDEN`, dismisses the
     * whole dialog so no empty dialog window is left behind.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
    lateinit var presenter: DailyRewardPresenter
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Hands the launch flags to the presenter before it starts, so its first view commands already
     * know whether rewarded video is offered and whether the video was already watched.
     */
    fun createPresenter(): DailyRewardPresenter {
        return getScope().getInstance(DailyRewardPresenter::class).apply {
            setAdsEnabled(rewardedVideoAvailable)
            setRewardedVideoWatched(fromEarningSettings)
        }
    }

    /**
     * Both branches send the awesome button to `onCloseClicked`; only the no-video branch resets
     * its label, because the watch button is then the only other action.
     */
    override fun showRewardedVideoAvailable(available: Boolean) {
        withBinding {
            if (available) {
                watchButton.showView()
                watchButton.text = StyledTextHelper.createStyledText(
                    context,
                    resources.getString(R.string.flat_watch_button)
                )
                watchButton.setOnClickListener { presenter.onWatchRewardedVideoClicked() }
                awesomeButton.setOnClickListener { presenter.onCloseClicked() }
            } else {
                watchButton.hideView()
                awesomeButton.text = requireContext().getString(R.string.flat_awesome_button)
                awesomeButton.setOnClickListener { presenter.onCloseClicked() }
            }

            // Adds the watch-video sentence to the description only while the video is offered.
            updateDescription(available)
        }
    }

    /**
     * Keeps the presenter's orientation flag in step after rotation without recreating the view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.setLandscapeOrientation(isLandscape())
    }

    /**
     * Converts the free height to dp for the presenter, for example 840 px at density 2.0 gives
     * 420 dp. The second argument is the large-banner max height resource, also in dp, and the raw
     * pixel margin is passed as well.
     */
    override fun updateSizes() {
        activity?.windowManager?.defaultDisplay?.let { display ->
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            getBinding()?.toolbarLayout?.let {
                val targetBottomMargin = computeBottomMargin(metrics)
                val bannerMaxHeightDp = (targetBottomMargin / metrics.density).toInt()
                val bannerMaxWidthDp = getBannerMaxHeightDp(metrics)
                presenter.updateAdBannerType(
                    bannerMaxHeightDp,
                    bannerMaxWidthDp,
                    targetBottomMargin
                )
            }
        }
    }

    /**
     * The dialog window exists only after the dialog is created, so the transparent status bar is
     * set here rather than in `onCreateDialog`.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(R.color.colorTransparent)
        }
    }

    /**
     * The theme comes from `getTheme`, and tapping outside the sheet cancels the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Removes the callback before dropping the reference, so the behaviour cannot call `dismiss`
     * through a fragment whose view is gone.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    /**
     * Presenter-facing close command, forwarded to the dialog fragment's own dismissal.
     */
    override fun onDismiss() {
        dismiss()
    }

    override fun createBinding(): DailyRewardBinding =
        DailyRewardBinding.inflate(layoutInflater)

    /**
     * Order matters: the presenter gets the orientation first, then the sheet behaviour is
     * created, then the tabs are filled from the arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.updateLandscapeOrientation(isLandscape())
        setupBottomSheet()
        setItems(rewards, day, dailyReward, isDoubleRewardEnabled, isChromeEnabled, doubleRewardedDays)
    }

    override fun expandSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Ad mediation needs the host activity, so the call is skipped while the fragment is detached.
     */
    override fun showInterstitialAd(adType: AdType, position: Int) {
        activity?.let {
            presenter.initNativeAdsMediation(it, adType, position)
        }
    }

    /**
     * Hides the banner slot and drops its children, so it takes no space when there is no ad.
     */
    override fun clearAdContainer() {
        getBinding()?.middleMenuAdsBannerLayout?.run {
            hideView()
            removeAllViews()
        }
    }

    /**
     * Empties the container before adding the new banner, so there is at most one ad view at a
     * time.
     */
    override fun showNativeAd(nativeAdWrapper: NativeAdWrapper, adType: AdType, position: Int) {
        getBinding()?.middleMenuAdsBannerLayout?.let { adsBannerContainer ->
            adsBannerContainer.removeAllViews()
            val adsBanner = MiddleMenuAdsBannerLayout(adsBannerContainer.context)
            adsBanner.prepareLayout()
            adsBanner.bindNativeAd(nativeAdWrapper, adType, position)
            adsBannerContainer.showView()
            adsBannerContainer.addView(adsBanner)
        }
    }

    private fun getBannerMaxHeightDp(metrics: DisplayMetrics): Int {
        val bannerMaxHeight =
            resources.getDimensionPixelSize(R.dimen.largeBannerContainerMaxHeight)
        return (bannerMaxHeight / metrics.density).toInt()
    }

    /**
     * Free height left under the sheet's fixed parts. For example, with 1920 px of screen, a 200
     * px offer, a 150 px toolbar, a 126 px nav bar, zero margins and 16dp = 48 px, the result is
     * 1396. Measured heights are 0 before layout, and the result is 0 with no binding.
     */
    private fun computeBottomMargin(dM: DisplayMetrics): Int {
        val binding = getBinding()
        var itemsWithoutPadding: Int? = null
        if (binding != null) {
            val skipButtonHeight = binding.chromeOfferLayout.containerLayout.measuredHeight
            val toolbarHeight = binding.toolbarLayout.measuredHeight
            // Reads the system `navigation_bar_height` dimension by name from the framework
            // package.
            val navigationBarHeight = resources.getDimensionPixelSize(
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            )

            val availableHeightWithoutPlayerControlsSize =
                dM.heightPixels -
                    skipButtonHeight -
                    toolbarHeight -
                    navigationBarHeight -
                    ((binding.chromeOfferLayout.containerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            itemsWithoutPadding = availableHeightWithoutPlayerControlsSize -
                ((binding.middleMenuAdsBannerLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) -
                resources.getDimensionPixelSize(R.dimen.size_16dp)
        }
        return itemsWithoutPadding.orZero()
    }

    private fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * The "done" text appears once the current day is the last entry or beyond it; with 7 rewards
     * that means days 6 and up.
     */
    private fun updateDescription(watchVideo: Boolean) {
        val day = day
        var text = getString(
            if (day >= rewards.size - 1) {
                R.string.flat_daily_rewards_dialog_description_done
            } else {
                R.string.flat_daily_rewards_dialog_description_part
            }
        )

        if (watchVideo) {
            text += " " + getString(R.string.flat_daily_rewards_dialog_watch_video_description)
        }

        getBinding()?.descriptionTextView?.text = text
    }

    /**
     * The inner sheet starts hidden with collapse skipped. The callback is attached after the
     * state is set, so this first hidden state does not dismiss the dialog.
     */
    private fun setupBottomSheet() {
        getBinding()?.bottomSheetLayout?.run {
            (activity?.windowManager?.defaultDisplay)?.apply {
                val metrics = DisplayMetrics()
                getMetrics(metrics)
                bottomSheetBehavior = BottomSheetBehavior.from<ConstraintLayout>(this@run).apply {
                    isHideable = true
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_HIDDEN
                    addBottomSheetCallback(bottomSheetCallback)
                }
                // Each time the dialog shows, the ad is refreshed, and the dialog's own
                // `design_bottom_sheet` container is forced to expanded so the sheet opens fully
                // and not at peek height.
                dialog?.setOnShowListener {
                    presenter.refreshNativeAd()
                    (it as? BottomSheetDialog)?.let { dialog ->
                        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                        bottomSheet?.let {
                            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                            bottomSheetBehavior.isHideable = true
                            bottomSheetBehavior.skipCollapsed = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the title, the offer row and one tab per day, all from the launch arguments.
     */
    private fun setItems(
        rewards: List<Int>,
        day: Int,
        reward: Int,
        isReward2XEnabled: Boolean,
        isChromeEnabled: Boolean,
        doubleRewardedDays: List<Int>
    ) {
        withBinding {
            // `day` is zero-based while `doubleRewardedDays` holds one-based numbers, so day index
            // 2 checks for 3.
            val isRewarded2X = doubleRewardedDays.contains(day + 1)
            if (reward > 0) {
                // Today's title amount is doubled whenever today is listed; for example, 50
                // becomes 100.
                val currentReward = if (isRewarded2X) reward * 2 else reward
                titleTextView.text = TextFormatter.fromHtml(
                    getString(
                        R.string.flat_daily_check_in_reward_title_with_reward
                    )
                        .replace(
                            "%rewardColor%",
                            rewardColor,
                            false
                        )
                        .replace("%reward%", currentReward.toString(), false)
                )
            } else {
                // A reward of zero or less falls back to the title without an amount.
                titleTextView.text = getString(R.string.flat_daily_check_in_reward_title_without_reward)
            }

            // The offer row shows only when both the Chrome flag and the double-reward flag are
            // on, and tapping it goes to the presenter.
            if (isChromeEnabled && isReward2XEnabled) {
                chromeOfferLayout.containerLayout.apply {
                    showView()
                    setOnClickListener { presenter.onDisableChromeTutorialClicked() }
                }
            } else {
                chromeOfferLayout.containerLayout.hideView()
            }
            // Clears the old tabs first, so calling this again does not append a duplicate row.
            dailyOffersTabLayout.removeAllTabs()
            // Each tab gets a one-based day label, and every entry up to and including the current
            // index is drawn as reached.
            rewards.forEachIndexed { index, reward ->
                val v = LayoutInflater.from(context)
                    .inflate(R.layout.layout_day_reward_item, null)
                bindDayView(
                    v,
                    reward = reward,
                    day = index + 1,
                    isPast = index <= day,
                    isRewardedDoubleEnabled = isReward2XEnabled,
                    doubleRewardedDays = doubleRewardedDays
                )
                dailyOffersTabLayout.addTab(dailyOffersTabLayout.newTab().apply { customView = v })
            }
        }
    }

    /**
     * `day` here is one-based, which matches the numbers in `doubleRewardedDays` directly.
     */
    private fun bindDayView(
        v: View,
        reward: Int,
        day: Int,
        isPast: Boolean,
        isRewardedDoubleEnabled: Boolean,
        doubleRewardedDays: List<Int>
    ) {
        val dayTextView = v.findViewById<TextView>(R.id.dayTextView)
        val rewardTextView = v.findViewById<TextView>(R.id.rewardTextView)
        val doubleRewardedImageView = v.findViewById<ImageView>(R.id.doubleRewardedImageView)
        val rewardViewContainer = v.findViewById<FrameLayout>(R.id.rewardViewContainer)
        dayTextView.text =
            getString(R.string.flat_daily_rewards_dialog_description_day, day)
        // In the tabs, doubling needs the double-reward flag as well as the day being listed, and
        // a badge marks the doubled amount.
        if (isRewardedDoubleEnabled && doubleRewardedDays.contains(day)) {
            rewardTextView.text =
                getString(R.string.flat_earning_history_amount_prefix, reward * 2)
            doubleRewardedImageView.showView()
        } else {
            rewardTextView.text =
                getString(R.string.flat_earning_history_amount_prefix, reward)
            doubleRewardedImageView.hideView()
        }

        // Days not yet reached are dimmed to 40% opacity.
        if (isPast) {
            rewardViewContainer.alpha = 1f
            dayTextView.alpha = 1f
        } else {
            rewardViewContainer.alpha = 0.4f
            dayTextView.alpha = 0.4f
        }
    }

    companion object {
        private const val KEY_REWARDS = "KEY_REWARDS"
        private const val KEY_DAY = "KEY_DAY"
        private const val KEY_REWARD = "KEY_REWARD"
        private const val KEY_IS_CHROME_ENABLE = "KEY_IS_CHROME_ENABLE"
        private const val KEY_IS_DOUBLE_REWARD_ENABLE = "KEY_IS_DOUBLE_REWARD_ENABLE"
        private const val KEY_DOUBLE_REWARDED_DAYS = "KEY_DOUBLE_REWARDED_DAYS"
        private const val KEY_FROM_EARNING_SETTINGS = "KEY_FROM_EARNING_SETTINGS"
        private const val KEY_REWARDED_VIDEO_AVAILABLE = "KEY_REWARDED_VIDEO_AVAILABLE"

        /**
         * Each key stored here is read back by the matching lazy property; `rewards`, `day`,
         * `dailyReward` and both Chrome and double flags are needed for the view to build.
         */
        fun newInstance(
            rewards: List<Int>,
            day: Int,
            dailyReward: Int,
            isDoubleRewardEnabled: Boolean,
            isChromeEnabled: Boolean,
            doubleRewardedDays: List<Int>,
            fromEarningSettings: Boolean,
            rewardedVideoAvailable: Boolean
        ): DailyRewardFragment {
            return DailyRewardFragment().apply {
                arguments = bundleOf(
                    KEY_REWARDS to rewards,
                    KEY_DAY to day,
                    KEY_REWARD to dailyReward,
                    KEY_IS_CHROME_ENABLE to isChromeEnabled,
                    KEY_IS_DOUBLE_REWARD_ENABLE to isDoubleRewardEnabled,
                    KEY_DOUBLE_REWARDED_DAYS to doubleRewardedDays,
                    KEY_FROM_EARNING_SETTINGS to fromEarningSettings,
                    KEY_REWARDED_VIDEO_AVAILABLE to rewardedVideoAvailable
                )
            }

        }
    }

    /**
     * Style passed to the `BottomSheetDialog` built in `onCreateDialog`.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Fixed screen identifier for the base fragment.
     */
    override fun getScreenName(): String = "`018F81FD4223B55A4C6F7EDADD46408558E983BDB3C2FBCB98D1E7C12E9673EB"
}
