/*
 * Hosts the Twitter OAuth sign-in page in a web view. The presenter supplies the authorization URL
 * through openAuthorizationPage, which hides the progress layout, shows the web view and loads the
 * page. A WebViewClient inspects every page start, and when the URL carries an oauth_verifier
 * parameter it stops loading and passes the verifier to presenter.requestAccessToken. Back presses
 * and the toolbar's navigation button both go to presenter.emit. A toast error hides both the web
 * view and the progress layout.
 */
package com.bravebex.evry.presentation.twitter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.components.webview.ProgressChromeClient
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.TwitterSignInBinding
import di.PresenterProvider

/**
 * Shows the Twitter sign-in page in a web view.
 */
class TwitterSignInFragment : BaseMoxyFragment<TwitterSignInBinding>(),
    TwitterSignInView {

    override fun getScreenName() = "TwitterSignInFragment"

    lateinit var presenter: TwitterSignInPresenter


    /**
     * Always returns true, so the back press is consumed here and the presenter decides what
     * happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    /**
     * The keyboard is hidden while the view still exists, before the base class stops.
     */
    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    override fun createBinding() = TwitterSignInBinding.inflate(layoutInflater)

    fun providePresenter() = PresenterProvider.getInstance(scope, TwitterSignInPresenter::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding()?.toolbar?.let {
            setupToolbar(it, true)
            it.title = getString(StringResourceIds.flat_signin_fragment_title)
            it.setNavigationOnClickListener { onBackPressed() }
        }

        setupWebView()
    }


    override fun openAuthorizationPage(url: String) {
        withBinding {
            progressBarLayout.hideView()
            webView.showView()
        }

        loadUrl(url)
    }

    /**
     * Hiding both views leaves neither the page nor the progress indicator visible after an error
     * message.
     */
    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        withBinding {
            webView.hideView()
            progressBarLayout.hideView()
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        getBinding()?.webView?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            it.settings.javaScriptEnabled = true
            it.settings.loadWithOverviewMode = true
            it.settings.mediaPlaybackRequiresUserGesture = false
            it.settings.loadsImagesAutomatically = true
            it.webChromeClient = ProgressChromeClient(null, it)
            it.webViewClient = object : WebViewClient() {
                // Page starts also fire for redirects, which is how the callback URL carrying the
                // verifier gets noticed.
                override fun onPageStarted(pageView: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(pageView, url, favicon)
                    if (!TextUtils.isEmpty(url)) {
                        val queryParams = parseQueryParams(url)
                        if (queryParams.containsKey("oauth_verifier")) {
                            val code = queryParams["oauth_verifier"] ?: ""

                            // Loading is stopped whenever the key is present, even if its value is
                            // empty and no token request follows.
                            pageView.stopLoading()

                            if (!TextUtils.isEmpty(code)) {
                                presenter.requestAccessToken(code)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadUrl(url: String) {
        getBinding()?.webView?.loadUrl(url)
    }

    /**
     * Returns query pairs as a map. Only text after a '?' at index above zero is kept; with no '?'
     * the whole string is parsed. Example: "cb?oauth_token=a&oauth_verifier=xyz" gives
     * {oauth_token=a, oauth_verifier=xyz}. A pair like "a=" splits to ["a"] after the trailing
     * empty part is dropped, so it is skipped. "a=1=2" gives three parts and is also skipped.
     * Values are not URL-decoded, and with duplicate keys the later value wins.
     */
    private fun parseQueryParams(sourceUrl: String): Map<String, String> {
        var url = sourceUrl
        val index = url.indexOf('?')

        if (index > 0) {
            url = url.substring(index + 1)
        }

        val list = url.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val map = HashMap<String, String>()

        for (pair in list) {
            val pairArray = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val key = pairArray[0]
            val value = if (pairArray.size == 2) pairArray[1] else null

            if (value != null) {
                map[key] = value
            }
        }

        return map
    }

    companion object {

    }
}
