/*
 * Shows a bottom sheet dialog that plays HTML video content in a WebView and offers a share
 * button, with an optional reward line in the description. The presenter drives the view through
 * the ShareAppView methods: it supplies the HTML, switches between the loading, loaded and error
 * overlays, sets the description and turns the share button on or off. Script in the page reports
 * back through the jsMediaListener bridge, which forwards to presenter.onLoadedData and
 * presenter.onReceivedError. The sheet starts hidden and only expands when showInitialState is
 * called, and any move to the hidden state dismisses the dialog.
 */
package com.bravebex.evry.presentation.shareapp

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.flat.utils.EmoticonHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ShareAppSheetBinding
import di.PresenterProvider
import org.adblockplus.libadblockplus.android.settings.AdblockHelper

class ShareAppBottomSheetFragment : BaseMoxyDialogFragment<ShareAppSheetBinding>(),
    ShareAppView {

    // region Private properties
    private var behavior: BottomSheetBehavior<ConstraintLayout>? = null
    // endregion

    // region Injection
    @InjectPresenter
    lateinit var presenter: ShareAppBottomSheetPresenter

    @Suppress("unused")
    @ProvidePresenter
    fun createPresenter(): ShareAppBottomSheetPresenter {
        // Moxy calls this through @ProvidePresenter, so the presenter instance comes from
        // PresenterProvider, looked up by class with activityInjector.
        return PresenterProvider.getInstance(
            activityInjector,
            ShareAppBottomSheetPresenter::class
        )
    }
    // endregion

    // region Fragment
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme resolves through the getTheme override at the bottom, so the dialog uses
        // ThemeIds.BottomSheetDialogTheme.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onDestroyView() {
        // The callback captures this fragment and calls dismiss, so it is detached from the old
        // view's behavior before the reference is dropped.
        behavior?.removeBottomSheetCallback(bottomSheetCallback)
        behavior = null
        super.onDestroyView()
    }

    /**
     * This is the presenter-facing close request, not a framework callback; it simply dismisses
     * the dialog.
     */
    override fun onDismiss() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // statusBarColor only takes effect when the window draws system bar backgrounds, so
            // the flag is added first; the dialog window exists by onStart.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // The sheet starts hidden, and skipCollapsed means it moves only between hidden and
            // expanded; showInitialState later expands it, and dragging it down to hidden ends in
            // dismiss through bottomSheetCallback.
            behavior = BottomSheetBehavior.from(containerLayout).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(bottomSheetCallback)
            }
        }
        setupWebView()
        addListeners()
    }
    // endregion

    // region Private methods
    private fun addListeners() {
        withBinding {
            shareButton.setOnClickListener { presenter.onShareClicked() }
            videoPlayerRefresh.setOnClickListener { presenter.onRetry() }
            closeImageView.setOnClickListener { presenter.onCloseButtonClicked() }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // If the binding is already gone, the WebView is left unconfigured and nothing else
        // happens.
        binding?.videoPlayerWebView?.run {
            val helper = AdblockHelper.get()
            setProvider(helper.provider)
            setSiteKeysConfiguration(helper.siteKeysConfiguration)
            setBackgroundColor(Color.TRANSPARENT)
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                // Lets the page start media playback without a tap.
                mediaPlaybackRequiresUserGesture = false
                loadsImagesAutomatically = true
            }
            // The page must call the bridge by this exact name; only the @JavascriptInterface
            // methods of jsInterface are reachable from script.
            addJavascriptInterface(jsInterface, "jsMediaListener")
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
        }
    }

    /**
     * For reward 50 the result is the plain description, a space, then the money-part string
     * formatted with 50, and the check mark is applied only to that money part.
     */
    private fun buildRewardDescription(reward: Int): CharSequence {
        return SpannableStringBuilder(getString(StringResourceIds.flat_share_dialog_description))
            .append(" ")
            .append(
                SpannableString.valueOf(
                    getString(
                        StringResourceIds.flat_share_dialog_description_money_part,
                        reward
                    )
                ).also { builder ->
                    EmoticonHelper.applyCheckMark(context, builder)
                }
            )
    }
    // endregion

    // region ShareAppView
    override fun showHtml(html: String) {
        // No base URL and an empty history URL are given, so the HTML is loaded as UTF-8 text with
        // no origin of its own.
        binding?.videoPlayerWebView?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "")
    }

    override fun showInitialState() {
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Error state shows the refresh button, whose click goes to presenter.onRetry.
     */
    override fun showErrorState() {
        withBinding {
            videoPlayerPlaceholder.showView()
            videoPlayerOverlay.showView()
            videoPlayerRefresh.showView()
        }
    }

    /**
     * Loading keeps only the placeholder visible; loaded hides all three views.
     */
    override fun showLoading() {
        withBinding {
            videoPlayerPlaceholder.showView()
            videoPlayerOverlay.hideView()
            videoPlayerRefresh.hideView()
        }
    }

    override fun showLoaded() {
        withBinding {
            videoPlayerPlaceholder.hideView()
            videoPlayerOverlay.hideView()
            videoPlayerRefresh.hideView()
        }
    }

    override fun showInviteReward(reward: Int, isBraveBexMoneyEnabled: Boolean) {
        withBinding {
            if (isBraveBexMoneyEnabled) {
                descriptionTextView.text = buildRewardDescription(reward)
                helpTextView.showView()
            } else {
                descriptionTextView.text =
                    getString(StringResourceIds.flat_share_dialog_description)
                // Invisible rather than gone, so the help text keeps its space and the layout does
                // not shift.
                helpTextView.setViewInvisible()
            }
        }
    }

    override fun setContentVisible(isVisible: Boolean) {
        // GONE removes the WebView from layout entirely, not just from sight.
        binding?.videoPlayerWebView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun shareText(shareText: String) {
        ShareHelper.shareWithReceiver(context, shareText)
        // After starting the share flow the sheet is closed through the presenter rather than
        // dismissed here.
        presenter.onCloseButtonClicked()
    }

    override fun hideProgress() {
        // The share button's enabled state stands in for progress: disabled while sharing, enabled
        // again here.
        binding?.shareButton?.isEnabled = true
    }

    override fun showSharingProgress() {
        binding?.shareButton?.isEnabled = false
    }
    // endregion

    // region Private classes
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // Only the hidden state matters; all other states are ignored.
                BottomSheetBehavior.STATE_HIDDEN -> dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // not implemented
        }
    }

    /**
     * WebView invokes these methods on its own background thread, not the main thread.
     */
    private val jsInterface = object {
        @Suppress("UNUSED")
        @JavascriptInterface
        fun onLoadedData() {
            presenter.onLoadedData()
        }

        @Suppress("UNUSED")
        @JavascriptInterface
        fun onError(message: String) {
            // The message is ignored, so every script error is reported to the presenter the same
            // way.
            presenter.onReceivedError()
        }
    }
    // endregion

    // region Constants
    override fun getScreenName(): String =
        "ShareAppBottomSheetFragment"
    // endregion

    // region Static
    companion object {
        fun create() =
            ShareAppBottomSheetFragment()
    }
    // endregion

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    /**
     * The base class uses this binding; it is inflated with the fragment's own layoutInflater.
     */
    override fun createBinding(): ShareAppSheetBinding =
        ShareAppSheetBinding.inflate(layoutInflater)
}
