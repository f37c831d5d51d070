/*
 * Browser screen built on BrowserFragment that adds a sliding social panel for comments and notes,
 * a footer action bar, a reader-mode button, an animated AI chat button and a tutorial overlay.
 * addListeners wires view callbacks, mostly to FullBrowserPresenter, and the presenter drives the
 * view back through the overridden setters such as openComments, openResource and
 * setBookmarkState. A child injector supplies a Router and a NavigatorHolder. The comments
 * navigator is attached in onViewCreated and onResume and detached in onPause, so router commands
 * reach the comments container only while the screen is active. Replies and activity results are
 * sent to the comments fragment or the input layout by request code, and onDestroyView clears the
 * footer listeners and resets the panel state to hidden.
 */
package com.bravebex.evry.presentation.browser

import ads.AdInstance
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bravebex.evry.ColorResources
import com.bravebex.evry.ViewIds
import com.bravebex.evry.di.navigation.NavigationModuleFactory
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.navigation.navigators.CommentsNavigator
import com.bravebex.evry.presentation.browser.share.FacebookShareManager
import com.bravebex.evry.presentation.comments.CommentsFragment
import com.bravebex.evry.presentation.socialpanel.SocialSlidingLayout
import com.bravebex.evry.presentation.tutorials.ai.browser.BrowserTutorialStep
import app.di.HasInjector
import injection.Injector
import di.getInstance
import com.github.terrakok.cicerone.NavigatorHolder
import routing.Router
import panel.NavigationPanelState

class FullBrowserFragment : BrowserFragment(), HasInjector {

    /**
     * Navigator for the comments container. When it closes the comments it hides the keyboard and
     * calls collapse(false) on the social panel.
     */
    private val commentsNavigatorImpl: CommentsNavigator by disposableLazy {
        CommentsNavigator(childFragmentManager, ViewIds.commentsLayout) {
            hideKeyboard()
            forceSocialPanel(false)
        }
    }

    override fun getInjector(): Injector {
        return localInjector
    }

    // region service elements
    private var enabled: Boolean = false
    /**
     * Child of the activity injector with the navigation module added. getInjector exposes it, so
     * objects that ask this fragment for an injector get this scope.
     */
    private val localInjector: Injector by lazy {
        activityInjector.createChildInjector(NavigationModuleFactory())
    }
    private val facebookShareManager: FacebookShareManager by lazy { FacebookShareManager() }
    /**
     * Router and holder are resolved on first use. They must come from the same scope so that
     * commands sent through localRouter reach the navigator set on navigatorHolder.
     */
    private val localRouter: Router by lazy {
        injector.getInstance(Router::class)
    }
    private val navigatorHolder: NavigatorHolder by lazy {
        injector.getInstance(NavigatorHolder::class)
    }
    /**
     * The animator is created on first use. The NONE mode skips locking, which assumes it is only
     * touched on the main thread.
     */
    private val floatingButtonAnimator: FloatingButtonAnimator by lazy(LazyThreadSafetyMode.NONE) {
        FloatingButtonAnimator()
    }
    // endregion

    // region internal fields
    private var fabVisible: Boolean = true
    /**
     * While true, the tutorial overlay's touch listener consumes touches.
     */
    private var tutorialActive = true
    // endregion

    // region getters and setters
    private val presenter: FullBrowserPresenter
        get() {
            // Unchecked cast: this throws ClassCastException if externalPresenter is not a
            // FullBrowserPresenter.
            return externalPresenter as FullBrowserPresenter
        }
    // endregion

    // region private methods
    private fun applyPanelState() {
        binding {
            val panelState = socialSlidingLayout.getPanelState()
            // Panel states 1 and 2 put the presenter back into the shown panel state and refresh
            // the comments panel. Any other state leaves things unchanged.
            if (panelState == 1
                || panelState == 2)
            {
                clearSocialAction()
                socialSlidingLayout.getCommentsSlidingPanel()?.refreshPanelState(true)
            }
        }
    }

    /**
     * Drops the footer callbacks so they no longer hold method references to the presenter.
     */
    private fun clearResourceBottomListeners() {
        binding?.footerAdsLayout?.apply {
            onShareClickedListener = null
            onCommentClickedListener = null
            onShareFacebookClickedListener = null
        }
    }

    private fun forceSocialPanel(force: Boolean) {
        binding?.socialSlidingLayout?.collapse(force)
    }

    private fun clearSocialAction() {
        presenter.setState(NavigationPanelState.ShownPanelState)
    }

    /**
     * Removing the touch listener and marking the tutorial inactive lets touches reach the views
     * underneath again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun hideTutorial() {
        binding {
            tutorialLayout.setOnTouchListener(null)
            tutorialLayout.onNextStepClickListener = null
            tutorialLayout.hideView()
            tutorialActive = false
            flexibleNavigationPanel.setTutorialVisible(false)
        }
    }

    private fun onTutorialTouch(view: View, event: MotionEvent): Boolean {

        // Returning true consumes the touch, so the overlay blocks the page while the tutorial is
        // active.
        return tutorialActive
    }

    /**
     * Scroll visibility drives the floating button and the bottom padding together.
     */
    private fun onBrowserScrollHandler(isVisible: Boolean) {
        if (isVisible) {
            showFloatingButton()
            setBottomPadding(true)
        } else {
            hideFloatingButton()
            setBottomPadding(false)
        }
        binding {
            // The second argument is true only when the panel state is not 0 and the sliding
            // layout is visible.
            presenter.onSocialPanelSlide(isVisible,
                    socialSlidingLayout.getPanelState() != 0
                            && socialSlidingLayout.visibility == View.VISIBLE)
        }
    }

    private fun onMessageSendHandler(
        text: String,
        reactionType: String?,
        isAnonymous: Boolean,
        atUserId: String,
        replyId: String
    ) {
        // Hands the reply to the comments fragment by calling its onActivityResult directly, with
        // request code 14010 and RESULT_CANCELED. If no fragment sits in the comments container,
        // the reply is dropped.
        childFragmentManager.findFragmentById(ViewIds.commentsLayout)?.let { fragment ->
            fragment.onActivityResult(
                14010,
                Activity.RESULT_CANCELED,
                CommentsFragment.newReplyIntent(text, reactionType, isAnonymous, atUserId, replyId)
            )
        }
    }

    private fun resetSocialAction() {
        presenter.setState(NavigationPanelState.HiddenPanelState)
    }
    // endregion

    // region overridden methods
    override fun createPresenter(): FullBrowserPresenter =
        activityInjector.getInstance(FullBrowserPresenter::class).apply { bindPresenter(this) }

    override fun getScreenName(): String {
        return "FullBrowserFragment"
    }

    override fun setAiChatEnabled(isAiChatEnable: Boolean) {
        binding {
            aiChatButton.setViewVisible(isAiChatEnable)
        }
    }

    override fun showOfferMessage(url: String, isShowMessage: Boolean, offerId: String) {
        // Resets the panel to the shown state before the base class shows the offer.
        clearSocialAction()
        super.showOfferMessage(url, isShowMessage, offerId)
    }

    override fun setCommentsCount(commentsCount: Int) {

    }

    override fun setDownloadsEnabled(isEnable: Boolean) {
    }

    override fun openComments(resourceId: String) {
        binding?.socialSlidingLayout?.loadComments(resourceId)
    }

    override fun openNoteEditor(resourceId: String, commentId: String?, isPrivateNote: Boolean) {
        binding?.socialSlidingLayout?.apply {
            showComments(resourceId, commentId, isPrivateNote)
            refreshLayout()
        }
    }

    override fun hideError() {
        // Flipping fabVisible to false first lets showFloatingButton pass its !fabVisible check
        // and play the show animation again. If the button is disabled, the flag stays false.
        super.hideError()
        if (fabVisible) {
            fabVisible = !fabVisible
            showFloatingButton()
        }
    }

    override fun showAd(adInstance: AdInstance, unitId: String, isActionBarShown: Boolean) {
        super.showAd(adInstance, unitId, isActionBarShown)
        // Same toggle as in hideError: after an ad is shown, the floating button is shown again if
        // it was flagged visible.
        if (fabVisible) {
            fabVisible = !fabVisible
            showFloatingButton()
        }
    }

    override fun setFullscreen(isEnable: Boolean) {
        this.enabled = isEnable
    }

    override fun shareLink(shareText: String, url: String) {
        facebookShareManager.shareLink(this, shareText, url)
    }

    override fun setBookmarkState(isSelected: Boolean, isEnable: Boolean) {
        binding {
            readerModeButton.isEnabled = isEnable
            // Example: isEnable=false gives the secondary text color in modes 0 and 1. With
            // isEnable=true and isSelected=false, mode 1 gives the permanent dark color and mode 0
            // gives the tertiary color. Any selected, enabled state uses the accent color.
            val color = if (!isEnable && mode == 0) {
                context.getColorById(ColorResources.textColorSecondary)
            } else if (!isEnable && mode == 1) {
                context.getColorById(ColorResources.textColorSecondary)
            } else if (isSelected) {
                context.getColorById(ColorResources.colorAccent)
            } else if (mode == 1) {
                context.getColorById(ColorResources.colorPermanentDark)
            } else {
                context.getColorById(ColorResources.textColorTertiary)
            }
            readerModeButton.setColorFilter(color)
        }
    }

    override fun dismissDialog() {
        // Hides the footer and unhooks the money dialog callbacks that openResource set.
        binding?.footerAdsLayout?.apply {
            hideView()
            onShowEnableMoneySuccessDialogListener = null
            onShowEnableMoneyLaterDialogListener = null
        }
    }

    override fun openEditor(resourceId: String) {
        binding?.footerAdsLayout?.apply {
            showView()
            setupSocialActionLayout(resourceId)
        }
    }

    override fun openResource(resourceId: String) {
        binding?.footerAdsLayout?.apply {
            setupYouMayLikeLayout(resourceId, mode)
            // The money dialog callbacks stay bound to the presenter until dismissDialog clears
            // them.
            onShowEnableMoneySuccessDialogListener = this@FullBrowserFragment.presenter::onMoneyEnableSuccessClicked
            onShowEnableMoneyLaterDialogListener = this@FullBrowserFragment.presenter::onMoneyEnableLaterClicked
        }
    }

    override fun hideAd() {
        binding?.socialSlidingLayout?.onCommentsHidden()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // After the base class inflates the layout, the sliding layout gets this fragment's
        // injector. If the view or the layout is missing, the call is skipped.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            this?.findViewById<SocialSlidingLayout>(ViewIds.socialSlidingLayout)?.apply {
                this.setChildInjector(this@FullBrowserFragment.injector)
            }
        }
    }

    override fun addListeners() {
        super.addListeners()
        binding {
            with(this.socialSlidingLayout.getCommentsInputLayout()) {
                // Opening the comment input calls collapse(true) on the panel before notifying the
                // presenter.
                this?.onShowCommentInputListener = {
                    forceSocialPanel(true)
                    presenter.onShowCommentInput()
                }
                this?.onMessageSendListener = this@FullBrowserFragment::onMessageSendHandler
            }
            browserLayout.onScrollActionListener = this@FullBrowserFragment::onBrowserScrollHandler
            footerAdsLayout.onShareClickedListener = presenter::onShareClicked
            footerAdsLayout.onCommentClickedListener = {
                presenter.onCommentsClicked(0)
            }
            footerAdsLayout.onShareFacebookClickedListener = presenter::onShareFacebookClicked
            readerModeButton.setOnClickListener {
                externalPresenter.closeReadability()
            }
            aiChatButton.setOnClickListener {
                presenter.onAiChatClicked()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setTutorialVisible(isVisible: Boolean) {
        // A null step from the overlay ends the tutorial and notifies the presenter. Any other
        // step reactivates touch blocking and shows that step. Invoking the listener with Step1
        // right after showView displays the first step.
        binding?.tutorialLayout?.apply {
            if (isVisible) {
                setOnTouchListener(::onTutorialTouch)
                onNextStepClickListener = {
                    when (it) {
                        null -> {
                            hideTutorial()
                            this@FullBrowserFragment.presenter.onTutorialFinished()
                        }
                        else -> {
                            tutorialActive = true
                            setTutorialStep(it)
                        }
                    }
                }
                showView()
                onNextStepClickListener?.invoke(BrowserTutorialStep.Step1)
            } else {
                hideTutorial()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        binding {
            // Back handling in order: if the panel is not expanded and the comments navigator
            // holds screens, the router exits one screen. If the panel is not expanded and there
            // are no screens, the panel is force-collapsed. Only when the panel is expanded does
            // the base class get the event, and if the base class does not handle it the presenter
            // exits. The method always reports the event as handled.
            if (!socialSlidingLayout.isPanelExpanded()
                && commentsNavigatorImpl.hasScreens()
            ) {
                localRouter.exit()
            } else if (!socialSlidingLayout.isPanelExpanded()) {
                socialSlidingLayout.collapse(true)
                socialSlidingLayout.onPanelCollapsed()
            } else {
                if (!super.onBackPressed()) {
                    externalPresenter.exit()
                }
            }
        }
        return true
    }

    override fun resumeSocialPanel() {
        binding?.socialSlidingLayout?.onResume()
    }

    override fun onDestroyView() {
        clearResourceBottomListeners()
        resetSocialAction()
        facebookShareManager.clearShareDialog()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The navigator is reattached on every resume because onPause removes it.
        navigatorHolder.setNavigator(commentsNavigatorImpl)
        // Restores the presenter panel state to match the sliding layout after returning to the
        // screen.
        applyPanelState()
    }

    override fun onPause() {
        // The navigator is detached before super.onPause, so router commands issued while paused
        // do not reach the navigator.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The share manager sees every result. The request codes below are then handled here;
        // other codes are ignored.
        facebookShareManager.handleActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            14000 -> {
                binding?.socialSlidingLayout?.getCommentsInputLayout()?.handleActivityResult(resultCode, data)
            }
            14009 -> {
                // For request code 14009, the panel is force-collapsed first. The edit input opens
                // only if the result carries KEY_COMMENT_ID.
                forceSocialPanel(true)
                data?.getStringExtra("KEY_COMMENT_ID")?.let {
                    presenter.onOpenEditCommentInput(it)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The navigator is set here as well as in onResume, so it is in place as soon as the view
        // exists.
        navigatorHolder.setNavigator(commentsNavigatorImpl)
        binding {
            // This screen shows the navigation panel, reader-mode button and separator, hides the
            // tabs, menu and tab counter, and starts with the social layout hidden and the panel
            // state reset to hidden.
            flexibleNavigationPanel.showView()
            flexibleNavigationPanel.onTabSelected = externalPresenter::onTabClicked
            socialSlidingLayout.hideView()
            socialSlidingLayout.onPanelCollapsed()
            resetSocialAction()
            tabsButton.hideView()
            menuButton.hideView()
            counterTabsView.hideView()
            readerModeButton.showView()
            separateView.showView()
        }
        // A comment tab (BrowserFragment.forComment) opens with the resource's comments shown.
        arguments?.takeIf { it.getBoolean("KEY_NEED_OPEN_COMMENTS") }?.let {
            // The root comment ID may be absent, and the note flag defaults to false when the key
            // is missing.
            openNoteEditor(it.getString("KEY_RESOURCE_ID").orEmpty(), it.getString("KEY_ROOT_COMMENT_ID"), it.getBoolean("KEY_IS_PRIVATE_NOTE"))
        }
    }
    // endregion

    // region floating methods
    fun hideFloatingButton() {
        // The button is not hidden if it is disabled or already hidden, and the flag stays
        // unchanged in those cases.
        binding?.aiChatButton?.let {
            if (fabVisible && it.isEnabled) {
                fabVisible = false
                floatingButtonAnimator.animateHide(it)
            }
        }
    }

    fun showFloatingButton() {
        // The button is shown only if it is enabled and currently flagged hidden, so repeated
        // scroll events start at most one animation.
        binding?.aiChatButton?.let {
            if (!fabVisible && it.isEnabled) {
                fabVisible = true
                floatingButtonAnimator.animateShow(it)
            }
        }
    }
    // endregion

    companion object {
        /**
         * Factory method. The bundle becomes the arguments that onViewCreated reads for the
         * open-comments keys.
         */
        fun create(data: Bundle): FullBrowserFragment = FullBrowserFragment().apply {
            arguments = data
        }
    }
}
