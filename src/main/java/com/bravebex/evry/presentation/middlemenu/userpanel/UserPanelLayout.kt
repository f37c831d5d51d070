/*
 * Moxy-backed user panel that shows subscription status and ad-block statistics. The presenter
 * comes from the app injector and drives the view through showUserState, showAdBlockStats,
 * onCloseRequested and closeMenu. Clicks wired in afterInitLayout go back to the presenter. Close
 * requests go to the host through onRequestCloseListener: onCloseRequested passes true and
 * closeMenu passes false. Every direct binding access uses a null check, so it does nothing while
 * there is no binding.
 */
package com.bravebex.evry.presentation.middlemenu.userpanel

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.UserPanelBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.orZero
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.flat.utils.StringUtils
import datetime.DateTimeUtils
import di.getInstance

class UserPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<UserPanelBinding>(context, attrs), UserPanelView {

    @InjectPresenter
    lateinit var presenter: UserPanelPresenter

    /**
     * Set by the host; while it is null, close requests are dropped.
     */
    var onRequestCloseListener: ((Boolean) -> Unit)? = null

    // Line count shared by both item titles: the longer title's line count, capped at defaultMaxLine
    private fun computeMaxLines(defaultMaxLine: Int): Int {
        // lines() counts only explicit line breaks, not wrapping. Example: titles of 1 and 3 lines
        // with a cap of 2 give 2; a null binding gives 0 through orZero.
        return binding?.let {
            minOf(
                maxOf(
                    it.adblockItem.itemTitleTextView.text.lines().size,
                    it.timeSavedItem.itemTitleTextView.text.lines().size
                ),
                defaultMaxLine
            )
        }.orZero()
    }

    @ProvidePresenter
    fun providePresenter(): UserPanelPresenter {
        // Moxy calls this instead of constructing the presenter itself, so the injector supplies
        // the instance.
        return appInjector.getInstance(UserPanelPresenter::class)
    }

    override fun onCloseRequested() {
        onRequestCloseListener?.invoke(true)
    }

    /** Closes the menu the soft way, after the panel has sent the user elsewhere. */
    override fun closeMenu() {
        onRequestCloseListener?.invoke(false)
    }

    override fun showUserState(isPro: Boolean, aiSubscription: String, isLoading: Boolean) {
        binding?.userProfileAiBrowser?.let { layout ->
            with(layout) {
                // Loading is checked first, so isPro and aiSubscription are ignored until loading
                // ends.
                if (isLoading) {
                    titleTextView.text = context.getString(StringResourceIds.app_name_shell_mobile)
                    proTextView.text = context.getString(StringResourceIds.flat_subscription_validation_in_progress)
                    proTypeTextView.hideView()
                    disclaimerTextView.showView()
                } else if (isPro) {
                    titleTextView.text = context.getString(StringResourceIds.app_name_shell_mobile)
                    proTextView.text = context.getString(StringResourceIds.flat_middle_menu_pro_title)
                    proTypeTextView.showView()
                    disclaimerTextView.hideView()
                    // Any other subscription id leaves proTypeTextView showing whatever text it
                    // had before while it is visible.
                    if (aiSubscription == "ai_pro_subscription_with_gifts_year") {
                        proTypeTextView.text = context.getString(StringResourceIds.flat_yearly_plan)
                    } else if (aiSubscription == "ai_pro_subscription_with_gifts") {
                        proTypeTextView.text = context.getString(StringResourceIds.flat_monthly_plan)
                    }
                } else {
                    // Non-pro users see the disclaimer string in the title slot, not the app name.
                    titleTextView.text =
                        context.getString(StringResourceIds.flat_middle_menu_ai_pro_disclaimer)
                    proTextView.text = context.getString(StringResourceIds.flat_middle_menu_pro_title)
                    proTypeTextView.hideView()
                    disclaimerTextView.showView()
                }
            }
        }
    }

    fun hideProStatus() {
        // Hides only the subscription block; the stats items stay visible.
        binding?.userProfileAiBrowser?.rootLayout?.run {
            this.hideView()
        }
    }

    override fun afterInitLayout() {
        super.afterInitLayout()
        withBinding {
            // The cap is the adblock title's current maxLines. Both titles then get the same line
            // count, so the two items match in height.
            val lines = computeMaxLines(adblockItem.itemTitleTextView.maxLines)
            adblockItem.itemTitleTextView.setLines(lines)
            timeSavedItem.itemTitleTextView.setLines(lines)

            adblockItem.setOnClickListener { presenter.onUpgradeClicked() }

            userProfileAiBrowser.rootLayout.setOnClickListener { presenter.onAiSubscriptionTutorialClicked() }
            userProfileAiBrowser.closeImage.setOnClickListener { presenter.onCloseClicked() }
        }
    }

    override fun showAdBlockStats(adBlockCount: Int, timeSaved: Long) {
        withBinding {
            // The count and the time are formatted by the shared string and date-time helpers
            // before they are shown.
            adblockItem.setValue(StringUtils.getShortValue(adBlockCount))
            timeSavedItem.setValue(DateTimeUtils.getShortTime(timeSaved, context))
        }
    }

    /**
     * Passing true attaches the inflated views straight to this layout.
     */
    override fun getViewBinding(): UserPanelBinding =
        UserPanelBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
}
