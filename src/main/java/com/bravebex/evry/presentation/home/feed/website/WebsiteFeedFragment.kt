/*
 * Shows one web page inside a feed tab and passes the page's events to WebsiteFeedPresenter. The
 * presenter calls back through WebsiteView to load urls, run scripts, and show the stuck ad
 * banner, the blocked-popup card and the ticker rating. createPresenter builds the presenter from
 * the widget id and url that createArguments put in the arguments. onViewCreated hooks the
 * WebViewLayout's callbacks to the presenter, and the lifecycle methods forward resume, pause and
 * file-chooser results to it.
 */
package com.bravebex.evry.presentation.home.feed.website

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import app.ads.AdBannerView
import app.ui.binding.WebsiteFeedFragmentBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.bravebex.evry.R
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.PresenterProvider
import app.ads.AdInstance

/**
 * One web page as a feed tab: the page runs in the WebViewLayout, and the presenter drives the
 * popup notice, the stuck banner and the ticker rating around it.
 */
class WebsiteFeedFragment : BaseMoxyFragment<WebsiteFeedFragmentBinding>(), WebsiteView {

    @InjectPresenter
    lateinit var presenter: WebsiteFeedPresenter

    /**
     * The card is created the first time it is shown and reused afterwards. onDestroyView clears
     * it, so a new view builds a new card.
     */
    private var blockedPopupInfo: WebsiteCardView? = null

    fun createPresenter(): WebsiteFeedPresenter {
        val arguments = requireArguments()
        // requireArguments throws when the fragment has no arguments, and a missing key becomes an
        // empty string, so the presenter never gets a null widget id or url.
        return PresenterProvider.getInstance(activityInjector, WebsiteFeedPresenter::class).also {
            it.widgetId = arguments.getString(KEY_WIDGET_ID).orEmpty()
            it.url = arguments.getString(KEY_URL).orEmpty()
        }
    }

    override fun createBinding(): WebsiteFeedFragmentBinding = WebsiteFeedFragmentBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "WebsiteFeedFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // Retry goes through reloadPage, which also hides the bad-connection view and shows
            // the WebView again.
            badConnectionView.retryButton.setOnClickListener { reloadPage() }
            aiAssistantButton.setOnClickListener { presenter.onOpenSummaryClicked(presenter.url) }
            // The presenter is read once here, so every callback below calls this same instance.
            val presenter = presenter
            with(webViewContainer) {
                // The tab's pages report their start and end to the presenter (its scripts).
                adBlockWebViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = presenter.onPageStarted(url)
                    override fun onPageFinished(view: WebView, url: String) = presenter.onPageLoaded(url)
                }
                onReceivedTitle = { title -> presenter.setTitle(title.orEmpty()) }
                onReceivedIcon = presenter::onFaviconReceived
                onDomChanged = presenter::onDomChanged
                // A null user id from the page is dropped, so onUserFollowRequest runs only with a
                // real id.
                onUserFollowRequest = { userId -> userId?.let(presenter::onUserFollowRequest) }
                onAllowPopupChangeListener = presenter::onBlockedPopupInfoLayoutChanged
                onHyperlinkClicked = presenter::openLink
                // Returning true tells the WebView the chooser is handled here; the presenter gets
                // the picked files later through onFileChosen.
                onShowFileChooserListener = { callback, params ->
                    presenter.openFileChooser(callback, params)
                    true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume(isResumed)
    }

    override fun onPause() {
        // The WebView is paused first, then the presenter is told, and super.onPause runs last.
        binding?.webViewContainer?.pause()
        presenter.onPause()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // parseResult turns the result code and intent into an array of Uris, and gives null
            // when the chooser was cancelled.
            presenter.onFileChosen(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        }
    }

    override fun close() {
        activity?.onBackPressed()
    }

    override fun openFileChooser(intent: Intent, acceptTypes: List<String>) {
        // A null title lets the system use its default chooser title, and the result comes back to
        // onActivityResult under REQUEST_FILE_CHOOSER.
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER)
    }

    override fun evaluateScript(script: String) {
        binding?.webViewContainer?.executeScript(script)
    }

    override fun stopLoading() {
        binding?.webViewContainer?.getWebView()?.stopLoading()
    }

    // The WebViewLayout draws its own page progress, so the feed tab has none to show or hide.
    override fun hideProgress() {}

    override fun showProgress() {}

    override fun showNoConnection() {
        withBinding {
            // The offline view and the page swap places here, and reloadPage swaps them back.
            badConnectionView.root.isVisible = true
            webViewContainer.isVisible = false
        }
    }

    override fun setAiAssistantVisible(isVisible: Boolean) {
        binding?.aiAssistantContainer?.isVisible = isVisible
    }

    override fun hideAiAssistant() {
        setAiAssistantVisible(false)
    }

    override fun setAllowPopupVisible(isVisible: Boolean) {
        // Does nothing until showBlockedPopupInfoLayout has created the card.
        blockedPopupInfo?.allowPopupButton?.isVisible = isVisible
    }

    override fun reloadPage() {
        withBinding {
            badConnectionView.root.isVisible = false
            webViewContainer.isVisible = true
            webViewContainer.reloadPage()
        }
    }

    override fun goForward() {
        binding?.webViewContainer?.goForwardIfPossible()
    }

    override fun goBack() {
        binding?.webViewContainer?.goBack()
    }

    // The tab's WebView is kept under its widget's id; the layout's presenter keeps the url while
    // that WebView is still being created.
    override fun loadUrl(url: String) {
        val widgetId = presenter.widgetId
        binding?.webViewContainer?.run {
            setWebViewKey(widgetId)
            navigateToUrl(url)
        }
    }

    override fun setDisplayName(displayName: String) {
        showToast(getString(R.string.website_feed_unfollowed, displayName))
    }

    override fun setTitle(displayName: String) {
        showToast(getString(R.string.website_feed_followed, displayName))
    }

    override fun showTickerRating(tickerRating: TickerRating) {
        binding?.investAdviceLayout?.bindTickerRating(tickerRating)
    }

    override fun setPaddingNeeded(isPaddingNeeded: Boolean) {
        withBinding {
            // The bottom padding equals the stuck container's current height, so a banner 150 px
            // tall gives 150 px and the end of the page is not hidden under it. If the container
            // has not been laid out yet, its height is 0 and so is the padding.
            webViewContainer.updatePadding(bottom = if (isPaddingNeeded) stuckContainer.height else 0)
        }
    }

    override fun showPopup() {
        showBlockedPopupInfoLayout()
    }

    override fun showPopupPlaceholder() {
        hideBlockedPopupInfoLayout()
    }

    override fun showAdStuckBanner(adInstance: AdInstance, unitId: String) {
        withBinding {
            // Any earlier banner is removed first, so the container holds at most one banner.
            stuckContainer.removeAllViews()
            stuckContainer.addView(AdBannerView(requireContext()).also { banner ->
                banner.onLoadFailListener = presenter::onStuckAdClosed
                banner.bindAd(adInstance)
            })
            stuckContainer.isVisible = true
        }
    }

    override fun hideStuckBanner() {
        withBinding {
            stuckContainer.removeAllViews()
            stuckContainer.isVisible = false
        }
    }

    override fun showBlockedPopupInfoLayout() {
        withBinding {
            // The card is built only once. Its allow button turns popups on in the WebView, and
            // its close button tells the presenter the card was closed.
            val info = blockedPopupInfo ?: WebsiteCardView(requireContext()).also { card ->
                card.allowPopupButton?.setOnClickListener { webViewContainer.setPopupsAllowed(true) }
                card.closeButton?.setOnClickListener { presenter.onBlockedPopupInfoLayoutChanged(false) }
                blockedPopupInfoContainer.addView(card)
                blockedPopupInfo = card
            }
            // Both the card and its container are shown here, because hideBlockedPopupInfoLayout
            // hides only the container.
            info.isVisible = true
            blockedPopupInfoContainer.isVisible = true
        }
    }

    override fun hideBlockedPopupInfoLayout() {
        binding?.blockedPopupInfoContainer?.isVisible = false
    }

    override fun scrollToTop() {
        binding?.webViewContainer?.getWebView()?.scrollTo(0, 0)
    }

    override fun showToolbar() {
        binding?.aiAssistantButton?.show()
    }

    override fun hideToolbar() {
        binding?.aiAssistantButton?.hide()
    }

    override fun resumeWebView() {
        binding?.webViewContainer?.resume()
    }

    override fun onTabDeactivated() {
        hideKeyboard()
    }

    override fun showToast(message: String) {
        context?.showToastText(message)
    }

    override fun onDestroyView() {
        // The card belongs to the view hierarchy being destroyed, so the reference is dropped and
        // the next view creates its own.
        blockedPopupInfo = null
        super.onDestroyView()
    }

    companion object factory {
        const val KEY_WIDGET_ID = "KEY_WIDGET_ID"
        private const val KEY_URL = "KEY_URL"
        /**
         * This is the request code that openFileChooser starts with and onActivityResult matches.
         */
        private const val REQUEST_FILE_CHOOSER = 14002

        /**
         * Builds the arguments that createPresenter reads; pass the result to newInstance.
         */
        fun createArguments(widgetId: String, url: String): Bundle {
            return bundleOf(
                KEY_WIDGET_ID to widgetId,
                KEY_URL to url
            )
        }

        fun newInstance(data: Bundle) = WebsiteFeedFragment()
            .also {
                it.arguments = data
            }
    }
}
