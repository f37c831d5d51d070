/*
 * Hosts an in-app WebView where the user browses to a site, and shows feed-search results and
 * add-to-home state whenever the presenter calls the SearchRssView methods. The query and
 * isRssSearch arguments are read lazily from the fragment arguments and handed to the presenter
 * when Moxy creates it. WebView client callbacks copy each page URL into the address field and
 * pass it to the presenter. WebView history is captured into a Bundle on pause, written out with
 * the instance state, and replayed after the view state is restored. Back presses step through the
 * browser history before falling through to presenter.emit().
 */
package com.bravebex.evry.presentation.sources.searchrss

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.bundleOf
import com.bravebex.evry.R
import com.bravebex.evry.components.webview.BackListener
import com.bravebex.evry.components.webview.ProgressChromeClient
import com.bravebex.evry.components.webview.getCurrentHistoryItem
import com.bravebex.evry.components.webview.observePageLoaded
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.isNotFalse
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.flat.utils.Utils
import app.ui.binding.WebsiteRssSearchBinding
import di.getInstance

class SearchRssFragment : BaseMoxyFragment<WebsiteRssSearchBinding>(), SearchRssView {
    @InjectPresenter
    lateinit var presenter: SearchRssPresenter

    /**
     * Holds the WebView history captured in onPause. It is null until the first pause or restore,
     * and onSaveInstanceState and onViewStateRestored both read it.
     */
    private var savedWebViewState: Bundle? = null
    /**
     * Read on first access, so arguments must already be set, as newInstance does. The value is
     * null when arguments or the key are missing, and is then passed through toStringOrEmpty.
     */
    private val query: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_QUERY).toStringOrEmpty()
    }
    /**
     * When arguments is null, isNotFalse receives null. When only the key is absent,
     * Bundle.getBoolean returns false.
     */
    private val isRssSearch: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_IS_RSS_SEARCH).isNotFalse()
    }

    /**
     * Makes the inherited hideKeyboard public while delegating to the base implementation.
     */
    public override fun hideKeyboard() = super.hideKeyboard()

    override fun getScreenName(): String =
        "SearchRssFragment"

    /**
     * Fetching the presenter from scope and assigning initialUrl and instantSearch here forces
     * both lazy arguments to be read at presenter creation.
     */
    @ProvidePresenter
    fun createPresenter(): SearchRssPresenter {
        return scope.getInstance(SearchRssPresenter::class).apply {
            initialUrl = query
            instantSearch = isRssSearch
        }
    }

    /**
     * The toolbar and listeners are wired before initBrowser configures the WebView and its
     * clients.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        addListeners()
        initBrowser()
    }

    override fun setAddToHomeButtonText(textResId: Int) {
        getBinding()?.addToHomeTextView?.setText(textResId)
    }

    /**
     * A count of zero or below shows the empty title and hides the count container, and any
     * positive count does the reverse. The count text is formatted in both cases, so 3 is inserted
     * into the flat_feed_count_title format string.
     */
    override fun showFoundFeeds(count: Int) {
        requireBinding {
            progressView.hideView()
            findingTextView.hideView()

            val isEmptyState = count <= 0
            emptyTitleView.setViewVisible(isEmptyState)
            rssCountContainerView.setViewVisible(!isEmptyState)
            val description = requireContext().getString(R.string.flat_feed_count_title)
            rssCountTextView.text = String.format(description, count)
        }
    }

    /**
     * Clears the search progress, the empty title and the finding container, leaving only
     * addToHomeButton visible among these views.
     */
    override fun showAddToHome() {
        requireBinding {
            progressView.hideView()
            findingTextView.hideView()
            emptyTitleView.hideView()
            rssFindingContainerView.hideView()
            emptyTitleView.hideView()
            addToHomeButton.showView()
        }
    }

    /**
     * Writes the bundle captured in the last onPause rather than taking a fresh snapshot, so it
     * may be null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(KEY_WEB_VIEW_STATE_BUNDLE, savedWebViewState)
        super.onSaveInstanceState(outState)
    }

    /**
     * The field is replaced only when savedInstanceState is non-null. Otherwise a bundle kept from
     * an earlier pause of this same instance is replayed into the WebView.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { state ->
            savedWebViewState = state.getBundle(KEY_WEB_VIEW_STATE_BUNDLE)
        }
        requireBinding {
            savedWebViewState?.let { webViewState ->
                webView.restoreState(webViewState)
            }
        }
    }

    /**
     * Snapshots the WebView history on every pause, before super.onPause(), so a later
     * onSaveInstanceState has something to write.
     */
    override fun onPause() {
        requireBinding {
            val outState = Bundle()
            webView.saveState(outState)
            savedWebViewState = outState
        }
        super.onPause()
    }

    override fun createBinding(): WebsiteRssSearchBinding {
        return WebsiteRssSearchBinding.inflate(layoutInflater)
    }

    /**
     * Resets the result area for a new search: progress visible, and the finding text, empty title
     * and count hidden.
     */
    override fun clearFoundFeeds() {
        requireBinding {
            progressView.showView()
            findingTextView.hideView()
            emptyTitleView.hideView()
            rssCountContainerView.hideView()
        }
    }

    /**
     * Does nothing when the binding is gone.
     */
    override fun reloadPage() {
        getBinding()?.webView?.reload()
    }

    /**
     * Shown at the top of the screen, built with the application context.
     */
    override fun showRemovedFromHome() {
        Toast.makeText(
            requireContext().applicationContext,
            getString(R.string.flat_add_to_home_remove_toast),
            Toast.LENGTH_SHORT
        ).apply {
            setGravity(Gravity.TOP, 0, 0)
            show()
        }
    }

    /**
     * The string comparison is exact, so loading the URL already shown does nothing, but a
     * trailing-slash difference still triggers a load.
     */
    override fun loadUrl(url: String) {
        getBinding()?.webView?.let { webView ->
            if (webView.url != url) {
                webView.loadUrl(url)
            }
        }
    }

    /**
     * Always returns true, so the back event is consumed. With no binding or no back history,
     * presenter.emit() is called; otherwise the WebView steps back one entry.
     */
    override fun onBackPressed(): Boolean {
        val isScreenClosed = getBinding()?.webView?.canGoBack() != true
        if (isScreenClosed) {
            presenter.emit()
        } else {
            getBinding()?.webView?.goBack()
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_webview_rss_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The back and forward items are visible only while the WebView history allows each move.
     * Without a binding, the items keep the visibility they were inflated with.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        getBinding()?.webView?.let { webView ->
            val backMenu = menu.findItem(R.id.backMenuItem)
            backMenu.setVisible(webView.canGoBack())

            val forwardMenu = menu.findItem(R.id.forwardMenuItem)
            forwardMenu.setVisible(webView.canGoForward())
        }
    }

    /**
     * The title text depends on isRssSearch: the crawler screen title when true, otherwise the
     * add-to-home empty text.
     */
    override fun showEmptyState() {
        requireBinding {
            progressView.hideView()
            findingTextView.hideView()
            emptyTitleView.hideView()
            rssCountContainerView.hideView()
            emptyTitleView.showView()
            emptyTitleView.text = getString(
                if (isRssSearch) {
                    R.string.flat_crawler_screen_title
                } else {
                    R.string.flat_add_to_home_empty_title_text
                }
            )
            addToHomeButton.hideView()
        }
    }

    /**
     * The inverse of showFoundFeeds: progress and finding text visible, results hidden.
     */
    override fun showLoadingFeeds() {
        requireBinding {
            progressView.showView()
            findingTextView.showView()
            emptyTitleView.hideView()
            rssCountContainerView.hideView()
        }
    }

    /**
     * Paired with hideProgress, which swaps the add-to-home label and its spinner back.
     */
    override fun showProgress() {
        requireBinding {
            addToHomeTextView.setViewInvisible()
            addToHomeProgressView.showView()
        }
    }

    /**
     * Only copies the current history item's URL into the address field; the WebView itself does
     * not navigate.
     */
    fun navigateForward() {
        goForward()
    }

    override fun hideProgress() {
        requireBinding {
            addToHomeTextView.showView()
            addToHomeProgressView.hideView()
        }
    }

    /**
     * The forward item calls presenter.onSubmitClicked, not WebView.goForward. The back item
     * reuses onBackPressed, so it can also end in emit.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.backMenuItem -> {
                onBackPressed()
                true
            }
            R.id.forwardMenuItem -> {
                presenter.onSubmitClicked()
                true
            }
            R.id.refreshMenuItem -> {
                presenter.onRetryClicked()
                true
            }
            R.id.exitMenuItem -> {
                presenter.emit()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Clears the listener before the view is torn down, so the WebView stops holding this
     * fragment's callback.
     */
    override fun onDestroyView() {
        getBinding()?.webView?.backListener = null
        super.onDestroyView()
    }

    /**
     * Hides the keyboard each time the fragment stops, before super.onStop().
     */
    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initBrowser() {
        // The user agent is read from the settings before they are changed.
        // LOAD_CACHE_ELSE_NETWORK serves cached pages even when they are expired.
        fun configureWebSettings(webSettings: WebSettings) {
            val userAgent = Utils.getUserAgent(webSettings)
            webSettings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                setSupportMultipleWindows(true)
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                displayZoomControls = false
                setUserAgentString(userAgent)
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
        }

        requireBinding {
            // Inside the binding receiver, this is the binding, so the fragment is captured
            // explicitly for the client callbacks.
            val fragment = this@SearchRssFragment
            webView?.let { webView ->
                configureWebSettings(webView.settings)
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        try {
                            // Page callbacks can arrive after the fragment is hidden or its state
                            // is saved. The guard skips them, and any exception is swallowed so a
                            // late callback cannot crash the screen.
                            if (fragment.isVisible && !fragment.isStateSaved) {
                                fragment.onPageLoaded()
                            }
                        } catch (t: Exception) {
                            // ignore
                        }
                    }

                    override fun onPageStarted(page: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(page, url, favicon)
                        try {
                            if (fragment.isVisible && !fragment.isStateSaved) {
                                // Every started page puts its URL in the address field and reports
                                // it through onUrlInput. Finished pages go through onPageLoaded
                                // instead.
                                editTextView?.setText(url)
                                fragment.presenter.onUrlInput(url)
                            }
                        } catch (t: Exception) {
                            // ignore
                        }
                    }
                }
                // Both back gestures first try to dismiss a showing custom view. Only when none
                // was showing does the fragment's own back handling run.
                val chromeClient = ProgressChromeClient(null, webView)
                webView.webChromeClient = chromeClient
                webView.backListener = object : BackListener {
                    override fun onBackPressed() {
                        if (!chromeClient.hideCustomViewIfShowing()) {
                            fragment.onBackPressed()
                        }
                    }

                    override fun onBackLongPressed() {
                        if (!chromeClient.hideCustomViewIfShowing()) {
                            fragment.onBackPressed()
                        }
                    }
                }
            }
        }
    }

    /**
     * Called on each finished page. The observer writes the loaded URL into the address field and
     * reports it through onUrlTextChanged.
     */
    private fun onPageLoaded() {
        requireBinding {
            webView?.let { webView ->
                webView.observePageLoaded { url ->
                    editTextView?.setText(url)
                    presenter.onUrlTextChanged(url)
                }
            }
        }
    }

    private fun addListeners() {
        requireBinding {
            selectFeedsButton.setOnClickListener {
                presenter.onCreateFeedClicked()
            }
            // Only ACTION_DOWN events are handled. Back hides the keyboard and emits, Enter or
            // D-pad center submits the field text to onQueryClicked, and any other key returns
            // false so the field processes it normally.
            editTextView.setOnKeyListener { view, keyCode, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            hideKeyboard()
                            presenter.emit()
                            true
                        }
                        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                            hideKeyboard()
                            presenter.onQueryClicked((view as? EditText)?.text.toStringOrEmpty())
                            true
                        }
                        else -> {
                            false
                        }
                    }
                } else {
                    false
                }
            }
        }
    }

    private fun goForward() {
        requireBinding {
            webView.getCurrentHistoryItem()?.let { historyItem ->
                historyItem.url?.let { url ->
                    editTextView?.setText(url)
                }
            }
        }
    }

    private fun initToolbar() {
        requireBinding {
            // Because navigation goes through onBackPressed, the toolbar arrow walks browser
            // history before emitting.
            setupToolbar(toolbarView, true)
            toolbarView.setNavigationOnClickListener {
                onBackPressed()
            }
            addToHomeTextView.setOnClickListener {
                presenter.onAddToHomeClicked()
            }
        }
    }

    companion object {
        private const val KEY_WEB_VIEW_STATE_BUNDLE = "KEY_WEB_VIEW_STATE_BUNDLE"
        private const val KEY_QUERY = "KEY_QUERY"
        private const val KEY_IS_RSS_SEARCH = "KEY_IS_RSS_SEARCH"

        /**
         * Builds the arguments that the lazy query and isRssSearch properties read later.
         */
        fun newInstance(query: String, isRssSearch: Boolean): SearchRssFragment {
            return SearchRssFragment().apply {
                val args = bundleOf(
                    KEY_QUERY to query,
                    KEY_IS_RSS_SEARCH to isRssSearch,
                )
                arguments = args
            }
        }
    }
}
