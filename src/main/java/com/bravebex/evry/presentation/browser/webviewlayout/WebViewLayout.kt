/*
 * Hosts one main WebViewWithProgress and at most one popup web view in a frame layout, wiring
 * their clients and listeners and passing page events either to the public callback properties or
 * to WebViewLayoutPresenter. setWebView and setPopupWebView hand an item to attachWebView, which
 * installs adBlockWebViewClient and the chrome-client handlers and, for the main view only, the
 * ChromeExtension bridge and touch, find, download and progress listeners; releaseWebView and
 * releasePopupWebView remove that wiring again. A looping Lottie progress view created in
 * initLayout is kept above the web views and shown while a page loads with no content yet. resume
 * and pause switch media-gesture rules and capture WebView state into pendingWebViewState, which
 * SavedState writes to the parcel next to the presenter's bundle. presenter and
 * adBlockWebViewClient are lateinit and must be assigned before any web view is attached.
 */
package com.bravebex.evry.presentation.browser.webviewlayout

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.feed.ScriptAssetsData
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.Raw
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.components.ScaleTypeLottieAnimationView
import com.bravebex.evry.components.webview.BackListener
import com.bravebex.evry.components.webview.WebViewWithProgress
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.getBundleSize
import com.bravebex.evry.extensions.getColorFromRes
import com.bravebex.evry.extensions.getDimensionPixelSize
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.presentation.base.MoxyFrameLayout
import com.bravebex.evry.presentation.browser.extensions.ChromeExtension
import com.bravebex.infrastructure.FdLog
import io.reactivex.subjects.SingleSubject
import kotlin.LazyThreadSafetyMode
import di.PresenterProvider
import org.adblockplus.libadblockplus.android.webview.WebViewCounters
import java.util.concurrent.TimeUnit

class WebViewLayout
constructor(
    context: Context,
    attrs: AttributeSet?
) : MoxyFrameLayout(context, attrs), WebViewLayoutView {
    // Bridge taken from the main web view in attachWebView; stays null while only a popup is
    // attached and is emptied by clearChromeExtension.
    private var chromeExtension: ChromeExtension? = null
    // Pairs the main web view with its chrome client; webView below caches the same view for
    // direct calls.
    private var webViewItem: WebViewInteractor.WebViewItem? = null
    private var webView: WebViewWithProgress? = null
    private var popupWebViewItem: WebViewInteractor.WebViewItem? = null
    // A non-null value is what hasPopupWebView reports; the popup gets no ChromeExtension wiring.
    private var popupWebView: WebViewWithProgress? = null
    // Kept so the extension's assetProvider lambda always reads the most recent assets passed to
    // injectScripts.
    private var scriptAssetsData: ScriptAssetsData? = null
    private var progressView: ScaleTypeLottieAnimationView? = null
    // NONE mode means no locking, so the first access must not race with another thread; it is
    // only reached from setPrivateMode.
    private val cookieManager by lazy(LazyThreadSafetyMode.NONE) { CookieManager.getInstance() }
    // Read by applyForceDark on every attach and on setWebDarkModeEnabled.
    private var webDarkModeEnabled = false
    // WebView state from the last pause or restore; onSaveInstanceState writes this snapshot
    // rather than capturing a new one, and it stays null until one of those runs.
    private var pendingWebViewState: Bundle? = null

    // Used by almost every callback, so any event before assignment throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: WebViewLayoutPresenter

    // Installed on every attached view, popups included, and replaced with a plain client in
    // releaseWebView.
    lateinit var adBlockWebViewClient: WebViewClient

    var onReadabilityChanged: ((Boolean) -> Unit)? = null
    var onDomChanged: (() -> Unit)? = null
    var onFullscreenModeChanged: ((Boolean) -> Unit)? = null
    var onReceivedIcon: ((Bitmap) -> Unit)? = null
    var onReceivedTitle: ((String?) -> Unit)? = null
    // Arguments are the link URL, the current user agent and whether the long press hit an image.
    var onHyperlinkClicked: ((String, String, Boolean) -> Unit)? = null
    // Arguments are URL, user agent, content disposition and MIME type; the content length from
    // the download listener is dropped.
    var onDownloadRequestListener: ((String, String, String, String) -> Unit)? = null
    // Handed to the chrome client at attach time, so a value set afterwards does not reach an
    // already attached view.
    var onShowFileChooserListener: ((ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Boolean)? = null
    var onFindResultReceived: ((Int) -> Unit)? = null
    var onLogInListener: (() -> Unit)? = null
    var onOpenGraphMetadataReceived: ((String?) -> Unit)? = null
    var onUserFollowRequest: ((String?) -> Unit)? = null
    var onWebViewAttachListener: ((WebView) -> Unit)? = null
    var onAllowPopupChangeListener: ((Boolean) -> Unit)? = null
    // Receives the main view's current URL, not data from the extension.
    var onRoicTicketFailedReceiver: ((String) -> Unit)? = null
    // Copied onto each view when it is attached; later changes do not update views that are
    // already attached.
    var backClickListener: BackListener? = null
    // When true, mediaPlaybackRequiresUserGesture follows the lifecycle: true while paused, false
    // while resumed.
    var pauseAutoMediaPlayback: Boolean = false
    var videoLayout: ViewGroup? = null
    // Mirrors the extension's readabilityEnabled so an extension attached later picks up the
    // current value.
    private var webPageRequestsEnabled: Boolean = false
    // Set by resume and cleared by pause; setWebView uses it to resume a view that arrives while
    // the layout is active.
    private var resumed: Boolean = false
    // Starts true, so popup requests go through the blocking path until the presenter turns it
    // off.
    private var popupBlockEnabled: Boolean = true

    // Empty when there is no web view or it has not loaded a URL.
    val url: String
        get() = webView?.url.orEmpty()

    val userAgent: String
        get() = webView?.settings?.userAgentString.orEmpty()

    val title: String
        get() = webView?.title.toStringOrEmpty()

    // False when no web view is attached.
    val canGoBack
        get() = webView?.canGoBack() ?: false

    val canGoForward
        get() = webView?.canGoForward() ?: false

    val hasPopupWebView
        get() = popupWebView != null

    val canPopupGoBack
        get() = popupWebView?.canGoBack() ?: false

    // Builds the progress animation once; it is added before any web view, which is why
    // attachWebView later brings it to the front.
    override fun initLayout() {
        super.initLayout()

        FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).also {
            it.topMargin = getDimensionPixelSize(Dimen.size_4dp)
        }

        progressView = ScaleTypeLottieAnimationView(context)

        progressView?.apply {
            visibility = View.GONE
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            setAnimation(Raw.webview_progress_animation)

            // Hides the progress animation once the page has some content
            addAnimatorUpdateListener {
                // With no web view the elvis yields 1, so the animation stops; with contentHeight
                // 0 it keeps looping until content appears.
                if ((webView?.contentHeight ?: 1) > 0) {
                    webView?.overlayColor = Color.TRANSPARENT
                    cancelAnimation()
                    visibility = View.GONE
                }
            }

            // Loops until this listener or the progress listener cancels it.
            loop(true)
        }

        addView(progressView)
    }

    fun navigateToUrl(url: String) {
        presenter.navigateTo(url)
    }

    fun openUrl(url: String) {
        presenter.onUrlChanged(url)
    }

    // Stores the assets before running the script so the extension's asset provider can already
    // read them while it runs.
    override fun injectScripts(scriptsData: ScriptAssetsData) {
        scriptAssetsData = scriptsData

        // The script is looked up in assets under the manifest's script key; a missing entry
        // becomes an empty string, which executeJs skips.
        val script = scriptsData.assets[scriptsData.manifest.script].toStringOrEmpty()

        executeScript(script)
    }

    /**
     * Sets the [WebView] shown in this layout.
     */
    override fun setWebView(item: WebViewInteractor.WebViewItem?) {
        // The previous view is always detached before the new item is attached.
        webView?.let(this::removeView)

        // The old item's listeners are not cleared here; that is done by releaseWebView.
        webViewItem = item
        webView = item?.webView

        // A null item leaves the layout without a main web view.
        item?.let { attachWebView(it, false) }

        // A view set while the layout is resumed is resumed at once and the presenter is told,
        // matching what resume() does.
        if (resumed) {
            webView?.onResume()
            if (webView != null) {
                presenter.onProfileEditFinished()
            }
        }

        if (pauseAutoMediaPlayback) {
            // Example: resumed is true, so a gesture is not required; while paused it is required.
            webView?.settings?.mediaPlaybackRequiresUserGesture = !this.resumed
        }
    }

    /**
     * Sets the [WebView] to be used as the base for a pop up browser session.
     */
    override fun setPopupWebView(item: WebViewInteractor.WebViewItem) {
        // The popup is added as a later child, so it draws above the main view without removing
        // it.
        popupWebView = item.webView
        popupWebViewItem = item

        // popup = true skips the extension and the main-view listeners inside attachWebView.
        attachWebView(item, true)
    }

    /**
     * Release the reference to the popup [WebView].
     */
    fun releasePopupWebView() {
        // Clear all listeners stored on the webview
        popupWebView?.removeJavascriptInterface("braveBexGame")
        popupWebView?.removeJavascriptInterface("chrome_extension")
        popupWebView?.removeJavascriptInterface("chrome")
        popupWebView?.setProgressListener(null)
        // Only the reference is dropped; the view stays in the layout until attachWebView(WebView)
        // removes it.
        popupWebView = null

        popupWebViewItem?.webChromeClient?.apply {
            setFullscreenVideoLayout(null)
            setCreateWindowHandler(null)
            setCloseWindowListener(null)
            setGeolocationPromptHandler(null)
            setPermissionRequestHandler(null)
            setFileChooserHandler(null)
            setFullscreenListener(null)
            setReceivedIconListener(null)
            setReceivedTitleListener(null)
        }

        popupWebViewItem = null
    }

    /**
     * Clear a previous [WebView].
     */
    fun releaseWebView() {
        // Cleared first so no back event reaches the old listener while the rest is torn down.
        backClickListener = null

        webView?.setOnLongClickListener(null)
        webView?.setDownloadListener(null)
        webView?.setFindListener(null)
        webView?.setProgressListener(null)
        webView?.removeJavascriptInterface("braveBexGame")
        webView?.removeJavascriptInterface("chrome_extension")
        webView?.removeJavascriptInterface("chrome")
        // A fresh default client detaches adBlockWebViewClient from the old view.
        webView?.webViewClient = WebViewClient()
        webView?.setBackListener(null)
        webView?.setEventsListener(null)

        webViewItem?.webChromeClient?.apply {
            setFullscreenVideoLayout(null)
            setCreateWindowHandler(null)
            setCloseWindowListener(null)
            setGeolocationPromptHandler(null)
            setPermissionRequestHandler(null)
            setFileChooserHandler(null)
            setFullscreenListener(null)
            setReceivedIconListener(null)
            setReceivedTitleListener(null)
        }

        // The popup is released along with the main view since it shares this layout's callbacks.
        releasePopupWebView()

        webViewItem = null
        webView = null

        // Extension listeners are cleared last; they point back to this layout and its presenter.
        clearChromeExtension()
    }

    private fun attachWebView(item: WebViewInteractor.WebViewItem, popup: Boolean) {
        // Shared setup first (client, back listener); everything after the early return applies
        // only to the main view.
        val webView = item.webView.also { view ->
            view.webViewClient = adBlockWebViewClient
            view.setBackListener(backClickListener)

            if (popup) return@also

            // setChromeExtension assigns the same object again after wiring its listeners.
            chromeExtension = view.chromeExtension
            chromeExtension?.let(::setChromeExtension)
            view.addJavascriptInterface(view.chromeExtension, "chrome_extension")

            // Resolves the URL under the finger: the hit-test extra if it is a valid URL,
            // otherwise the focused node's href via a Message.
            view.setOnLongClickListener(OnLongClickListener {
                val hitResult = view.hitTestResult
                var url = hitResult.extra.toStringOrEmpty().trim()
                val isImageClick = if (url.isEmpty() || !URLUtil.isValidUrl(url)) {
                    val handler = Handler()
                    val msg = handler.obtainMessage()
                    view.requestFocusNodeHref(msg)
                    // Reads the url key from the message data straight after the request; an empty
                    // result means nothing is reported.
                    url = msg.data.getString("url").toStringOrEmpty()

                    false
                } else {
                    // Only a valid URL from the hit test itself can count as an image click; the
                    // href fallback is always false.
                    hitResult.type == WebView.HitTestResult.IMAGE_TYPE || hitResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                }

                if (url.isNotEmpty()) {
                    onHyperlinkClicked?.invoke(url, userAgent, isImageClick)
                }

                // Returning false leaves the long click unconsumed.
                false
            })

            view.setFindListener { numberOfMatches, _, _ ->
                onFindResultReceived?.invoke(numberOfMatches)
            }

            view.setDownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
                onDownloadRequestListener?.invoke(url, userAgent, contentDisposition, mimetype)
            }

            // Only blocked counts go to the presenter; allowlisted changes are ignored.
            view.setEventsListener(WebViewCounters.bindAdblockWebView(object : WebViewCounters.EventsListener {
                override fun onBlockedChanged(newValue: Int) {
                    presenter.onAdBlockCountChanged(newValue)
                }

                override fun onAllowlistedChanged(newValue: Int) {}
            }))

            view.setProgressListener {
                // Any progress of 0 or more counts as loading; a negative value always hides the
                // animation.
                val shouldBlock = it >= 0
                val contentHeight = view.contentHeight > 0
                val currentProgressView = progressView != null && progressView?.visibility == View.VISIBLE

                // Example: progress 30, contentHeight 0, animation hidden, so the page is covered
                // with colorPrimary and the animation starts.
                if (shouldBlock && !currentProgressView && !contentHeight) {
                    view.overlayColor = getColorFromRes(ColorResources.colorPrimary)
                    progressView?.visibility = View.VISIBLE
                    progressView?.playAnimation()
                }

                // Example: next call with contentHeight 500 while the animation is visible clears
                // the overlay and stops it.
                if (!shouldBlock || (shouldBlock && currentProgressView && contentHeight)) {
                    view.overlayColor = Color.TRANSPARENT
                    progressView?.visibility = View.GONE
                    progressView?.cancelAnimation()
                }
            }
        }

        item.webChromeClient.also {
            it.setFullscreenVideoLayout(videoLayout)
            // With blocking on, a request that is a dialog or lacks a user gesture goes to
            // onCreateWindowRequested; every other case, such as a user tap opening a normal
            // window, goes to handleCreateWindow. The handler returns true in every case.
            it.setCreateWindowHandler { _, isDialog, isUserGesture, resultMsg ->
                if (popupBlockEnabled && (!isUserGesture || isDialog)) {
                    if (popupBlockEnabled) {
                        presenter.onCreateWindowRequested(isDialog, resultMsg)
                    } else {
                        try {
                            resultMsg.sendToTarget()
                        } catch (e: Exception) {
                            FdLog.logThrowable(TAG, e)
                        }
                    }
                } else {
                    presenter.handleCreateWindow(isDialog, isUserGesture, resultMsg)
                }

                return@setCreateWindowHandler true
            }

            it.setGeolocationPromptHandler { origin, callback ->
                presenter.onGeolocationPermission(origin, callback)
            }

            it.setPermissionRequestHandler { request ->
                presenter.onPermissionRequest(request)
            }

            it.setCloseWindowListener(presenter::attachWebView)

            // The callback properties are read now, so assigning them later does not reach this
            // client.
            it.setFileChooserHandler(onShowFileChooserListener)
            it.setFullscreenListener(onFullscreenModeChanged)
            it.setReceivedIconListener(onReceivedIcon)
            it.setReceivedTitleListener(onReceivedTitle)
        }

        // Dark mode is applied on every attach, popups included.
        applyForceDark(webView)

        // Added full size; later children draw above earlier ones.
        addView(item.webView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ))

        // Keeps the progress animation above the web view that was just added.
        progressView?.bringToFront()
        onWebViewAttachListener?.invoke(item.webView)
    }

    // Inflates the allow-popup banner; each call adds a new banner, and each button notifies the
    // presenter and then removes only its own banner.
    override fun resetWebView() {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.layout_allow_popup, this, false)

        if (view == null) {
            return
        }

        val allowPopupButton = view.findViewById<TextView>(ViewIds.allowPopupButton)
        val closePopupButton = view.findViewById<ImageView>(ViewIds.closePopupButton)

        allowPopupButton?.setOnClickListener {
            presenter.onPopupAllow()
            removeView(view)
        }

        closePopupButton?.setOnClickListener {
            presenter.dismissPopup()
            removeView(view)
        }

        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        layoutParams.run {
            gravity = Gravity.BOTTOM or Gravity.START or Gravity.START
            bottomMargin = resources.getDimensionPixelOffset(Dimen.top_influencer_icon_size)
            leftMargin = resources.getDimensionPixelOffset(Dimen.size_12dp)
        }

        addView(view, layoutParams)
    }

    // Direction 0 is never scrollable; otherwise any child that can scroll, or a web view flagging
    // maybeCanScrollHorizontal, makes this true.
    fun canChildScrollHorizontally(direction: Int): Boolean {
        if (direction == 0) return false

        children.forEach {
            if (it.canScrollHorizontally(direction)) return true

            if ((it as? WebViewWithProgress)?.maybeCanScrollHorizontal == true) return true
        }

        return false
    }

    // Only children are asked; the layout itself never scrolls.
    override fun canScrollVertically(direction: Int): Boolean {
        if (direction == 0) return false

        children.forEach {
            if (it.canScrollVertically(direction)) return true
        }

        return false
    }

    fun goBackIfPossible() {
        if (canGoBack) {
            goBack()
        }
    }

    // Drops every listener and the handler so the extension holds no reference back to this layout
    // or the presenter.
    private fun clearChromeExtension() {
        chromeExtension?.apply {
            readabilityListener = null
            assetProvider = null
            domChangedListener = null
            ogResultListener = null
            userFollowListener = null
            copyProfileLinkListener = null
            imageOpenListener = null
            editProfileListener = null
            roicTicketFailedListener = null
            resourceOpenListener = null
            circleOpenListener = null
            logInListener = null
            logOutListener = null
            bioUpdatedListener = null
            socialNetworksListener = null
            handler = null
        }

        chromeExtension = null
    }

    fun goBack() {
        webView?.goBack()
    }

    private fun goForward() {
        webView?.goForward()
    }

    fun goForwardIfPossible() {
        if (canGoForward) {
            goForward()
        }
    }

    // Old highlights are cleared first; the match count arrives later through the find listener
    // and onFindResultReceived.
    fun findAllMatches(query: String) {
        webView?.apply {
            clearMatches()
            findAllAsync(query)
        }
    }

    fun openUrlWithTitle(url: String, title: String?) {
        presenter.onUrlChanged(url)
    }

    fun findNextMatch(forward: Boolean) {
        webView?.findNext(forward)
    }

    fun clearFindMatches() {
        webView?.clearMatches()
    }

    // WebStorage data is deleted for the whole app, while cache (disk files included) and history
    // are cleared only on the main view.
    fun clearBrowsingData() {
        WebStorage.getInstance().deleteAllData()
        webView?.clearCache(true)
        webView?.clearHistory()
    }

    fun isCustomViewShowing(): Boolean = webViewItem?.webChromeClient?.isCustomViewShowing ?: false

    fun hideCustomView() {
        webViewItem?.webChromeClient?.onHideCustomView()
    }

    override fun closePopup() {
        context.showToastRes(StringResourceIds.flat_menu_profile_url_copied)
    }

    // Skips loading when the view already shows this URL; with no web view the call does nothing.
    override fun loadUrl(url: String) {
        if (webView?.url != url) {
            webView?.loadUrl(url)
        }
    }

    override fun loadUrlWithHeaders(url: String, headers: Map<String, String>) {
        if (webView?.url != url) {
            webView?.loadUrl(url, headers)
        }
    }

    // A reload only happens once some URL has been loaded.
    override fun reloadPage() {
        val url = webView?.url

        if (!url.isNullOrEmpty()) {
            webView?.reload()
        }
    }

    fun goBackPopup() {
        popupWebView?.goBack()
    }

    fun printCurrentPage() {
        webView?.also(::printPage)
    }

    // Returns a square-capped snapshot of the visible page or null on any failure.
    fun captureBitmap(): Bitmap? {
        return try {
            webView?.let {
                if (!ViewCompat.isLaidOut(it))
                    // Thrown inside try, so an unlaid view is logged and null returned.
                    throw IllegalStateException("View needs to be laid out before calling toBitmap()")

                // Example: a 1080x1920 view gives a 1080x1080 bitmap; a zero width or height
                // returns null from the whole method.
                val minHeight = Math.min(it.width, it.height)
                if (minHeight <= 0) return null

                val bitmap = Bitmap.createBitmap(it.width, minHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)

                // Shifts by the scroll offset and progressHeight so the visible page, not the
                // progress strip, starts at the top of the bitmap.
                canvas.translate(-it.scrollX.toFloat(), -it.scrollY.toFloat() - it.progressHeight)
                it.draw(canvas)

                return bitmap
            }

            null
        } catch (e: OutOfMemoryError) {
            FdLog.logThrowable(TAG, e)
            // After an OutOfMemoryError the method asks for a collection and returns null instead
            // of rethrowing.
            System.gc()
            null
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
            null
        }
    }

    fun createPresenter(): WebViewLayoutPresenter {
        return PresenterProvider.getInstance(appInjector, WebViewLayoutPresenter::class)
    }

    fun notifyViewReady() {
        presenter.reload()
    }

    fun setFeatureEnabled(enabled: Boolean) {
        presenter.setPrivateMode(enabled)
    }

    fun setBrowsingMode(mode: Int) {
        presenter.setMode(mode)
    }

    fun setDarkMode(isDarkMode: Boolean) {
        chromeExtension?.darkTheme = isDarkMode
    }

    fun notifyPresenterReady() {
        presenter.onReadabilityModeRequested()
    }

    // Mirrors pause: resumes the view, lifts the gesture rule, marks resumed and tells the
    // presenter when a view exists.
    fun resume() {
        webView?.onResume()

        if (pauseAutoMediaPlayback) {
            webView?.settings?.mediaPlaybackRequiresUserGesture = false
        }

        resumed = true

        if (webView != null) {
            presenter.onProfileEditFinished()
        }
    }

    // State is saved only when coming from resumed, so a second pause keeps the first snapshot; a
    // failure stores Bundle.EMPTY.
    fun pause() {
        if (resumed) {
            pendingWebViewState = try {
                Bundle().also {
                    webView?.saveState(it)
                }
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
                Bundle.EMPTY
            }
        }

        resumed = false
        // saveState runs before onPause so the snapshot reflects the live page.
        webView?.onPause()

        if (pauseAutoMediaPlayback) {
            webView?.settings?.mediaPlaybackRequiresUserGesture = true
        }
    }

    // Removes the closed view from the layout and drops the popup references.
    override fun attachWebView(webView: WebView) {
        removeView(webView)
        releasePopupWebView()
    }

    override fun showToastFromResource(resourceId: Int) {
        context.showToastRes(resourceId)
    }

    override fun showToast(message: String) {
        context.showToastText(message)
    }

    override fun setUserAgent(userAgent: String) {
        webView?.settings?.userAgentString = userAgent
    }

    // Routes extension events to callbacks or the presenter; the main-looper handler lets the
    // extension post work to the UI thread.
    private fun setChromeExtension(extension: ChromeExtension) {
        chromeExtension = extension.apply {
            readabilityListener = {
                onReadabilityChanged?.invoke(it)
            }

            // A lambda rather than a copy, so assets injected later are still visible.
            assetProvider = { scriptAssetsData }

            domChangedListener = { onDomChanged?.invoke() }
            ogResultListener = { onOpenGraphMetadataReceived?.invoke(it) }
            userFollowListener = { onUserFollowRequest?.invoke(it) }
            copyProfileLinkListener = { presenter.onCopyProfileLinkRequested(it) }
            imageOpenListener = { url, name -> presenter.onOpenImage(url, name) }
            editProfileListener = { presenter.onEditProfileRequest() }
            handler = Handler(Looper.getMainLooper())
            // The extension's payload is ignored; the current main URL is reported, and nothing is
            // sent when it is null.
            roicTicketFailedListener = {
                this@WebViewLayout.webView?.url?.let {
                    onRoicTicketFailedReceiver?.invoke(it)
                }
            }
            resourceOpenListener = { url, name -> presenter.onOpenResource(url, name) }
            circleOpenListener = { type, profileId -> presenter.onOpenCircle(type, profileId) }
            logInListener = { onLogInListener?.invoke() }
            logOutListener = { presenter.onLogOut() }
            bioUpdatedListener = { presenter.loadProfile() }
            socialNetworksListener = { presenter.refreshProfile() }

            // Applies the flag stored by setWebPageRequestsEnabled.
            readabilityEnabled = webPageRequestsEnabled
        }
    }

    override fun setWebPageRequestsEnabled(enabled: Boolean) {
        webPageRequestsEnabled = enabled
        chromeExtension?.readabilityEnabled = enabled
    }

    // Only the main view is updated now; a popup gets the setting when it is next attached.
    override fun setWebDarkModeEnabled(enabled: Boolean) {
        webDarkModeEnabled = enabled
        webView?.apply { applyForceDark(this) }
    }

    // Read on the next create-window request.
    override fun setPopupBlockEnabled(enabled: Boolean) {
        popupBlockEnabled = enabled
    }

    override fun setPopupsAllowed(isAllowed: Boolean) {
        onAllowPopupChangeListener?.invoke(isAllowed)
    }

    fun setWebViewKey(key: String) {
        presenter.setWebViewKey(key)
    }

    fun getWebView(): WebViewWithProgress? {
        return webView
    }

    // Replaces only the cached view, with no attach, detach or listener changes, and leaves
    // webViewItem untouched.
    fun setWebView(webView: WebViewWithProgress?) {
        this.webView = webView
    }

    // Private mode turns off passwords, form data, databases, DOM storage and third-party cookies
    // for the main view; with no view nothing changes.
    override fun setPrivateMode(isPrivateMode: Boolean) {
        webView?.also {
            val isPersistenceEnabled = !isPrivateMode

            it.settings?.apply {
                savePassword = isPersistenceEnabled
                saveFormData = isPersistenceEnabled
                databaseEnabled = isPersistenceEnabled
                domStorageEnabled = isPersistenceEnabled
            }

            cookieManager.setAcceptThirdPartyCookies(it, isPersistenceEnabled)
        }
    }

    /**
     * Print the page shown in the given [WebView].
     */
    private fun printPage(webView: WebView) {
        // The print flag marks a failed attempt; a missing manager or a failure shows the error
        // toast.
        val manager = context.getSystemService(Context.PRINT_SERVICE) as? PrintManager
        var print = false

        if (null != manager) {
            // Job title is the app name followed by " Document".
            val title = context.getString(StringResourceIds.app_name_shell_mobile) + " Document"

            try {
                val adapter = webView.createPrintDocumentAdapter(title)
                val printJob = manager.print(title, adapter, PrintAttributes.Builder().build())
            } catch (e: Exception) {
                FdLog.errorWithThrowable(TAG, "Can't print web page: ", e)
                e.printStackTrace()
                print = true
            }
        }

        if (null == manager || print) {
            showToastFromResource(StringResourceIds.flat_print_page_error)
        }
    }

    /**
     * Perform some javascript code execution in [WebView].
     */
    private fun executeJs(webView: WebView, jscode: String, listener: ValueCallback<String>?) {
        // Empty code is never evaluated; otherwise the URL and full code are logged at debug level
        // and the listener, if any, gets the result.
        try {
            if (jscode.isNotEmpty()) {
                FdLog.debug(TAG, "executeJS: ${webView.url}>> $jscode")
                webView.evaluateJavascript(jscode, listener)
            }
        } catch (e: java.lang.Exception) {
            FdLog.errorWithThrowable(TAG, "executeJS: ", e)
        }
    }

    // Runs on the main view only, with no result callback.
    fun executeScript(jscode: String) {
        webView?.also { executeJs(it, jscode, null) }
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string.
     */
    private fun escapeJsString(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")

    // Runs an XHR inside the page that reads the blob as a data URL and passes it to the
    // extension; blobDataListener completes the subject, and callback gets the string. Only one
    // fetch can listen at a time, since a second call replaces the listener, and with no extension
    // the chain times out.
    fun fetchBlob(blobUrl: String, contentType: String, callback: (String) -> Unit) {
        val blobSubject = SingleSubject.create<String>()

        chromeExtension?.blobDataListener = {
            blobSubject.onSuccess(it)
        }

        // Positional %1$s and %2$s take the escaped values, so a quote in the URL cannot end the
        // JavaScript string; for example a'b becomes a\'b.
        val blobJsCode = String.format(
            "function _____fd_blobRequest(){    var xhr = new XMLHttpRequest();    xhr.open('GET', '%1\$s', true);    xhr.setRequestHeader('Content-type','%2\$s');    xhr.responseType = 'blob';    xhr.onload = function(e) {        if (this.status == 200) {            var reader = new FileReader();            reader.readAsDataURL(this.response);            reader.onloadend = function() {                chrome_extension.getBlobData64(reader.result);            }        }    };    xhr.send();};_____fd_blobRequest();",
            escapeJsString(blobUrl),
            escapeJsString(contentType)
        )

        // The script runs on the main thread first, then the chain waits up to 5 seconds for the
        // subject; a timeout or error is only logged, the callback is not called, and doFinally
        // always removes the listener.
        fromAction { executeScript(blobJsCode) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(blobSubject)
            .timeout(5, TimeUnit.SECONDS)
            .doFinally {
                chromeExtension?.blobDataListener = null
            }.subscribe({
                callback(it)
            }, { FdLog.logThrowable(TAG, it) })
    }

    // Parcel form of this layout's state: the presenter bundle plus an optional WebView snapshot.
    class SavedState : BaseSavedState {
        val bundle: Bundle
        val webViewSaveState: Bundle?

        @Suppress("DEPRECATION")
        constructor(
            parcelable: Parcelable?,
            bundle: Bundle,
            webViewSaveState: Bundle?
        ) : super(parcelable) {
            this.bundle = bundle

            val bundleSize = webViewSaveState.getBundleSize()
            // A size of 0 or of 512_000 and above is replaced with Bundle.EMPTY; for example
            // 600_000 is dropped while 100_000 is kept.
            if (bundleSize == 0 || bundleSize >= 512_000) {
                this.webViewSaveState = Bundle.EMPTY
            } else {
                this.webViewSaveState = webViewSaveState
            }
        }

        /**
         * The write order must match the parcel constructor: presenter bundle first, then WebView
         * state.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeBundle(bundle)
            dest.writeBundle(webViewSaveState)
        }

        constructor(parcel: Parcel) : super(parcel) {
            // A missing presenter bundle becomes Bundle.EMPTY; the WebView state may stay null.
            this.bundle = parcel.readBundle() ?: Bundle.EMPTY
            this.webViewSaveState = parcel.readBundle()
        }

        companion object {
            /**
             * JvmField exposes CREATOR as the static field Parcelable lookup needs.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.Creator<SavedState> {
                    override fun createFromParcel(parcel: Parcel): SavedState =
                        SavedState(parcel)

                    override fun newArray(i: Int) =
                        arrayOfNulls<SavedState>(i)
                }
        }
    }

    // Falls back to EMPTY_STATE when the superclass has none; the WebView part is the last pending
    // snapshot, not a fresh capture.
    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState() ?: BaseSavedState.EMPTY_STATE
        val bundle = Bundle().also { presenter.saveState(it) }

        return SavedState(parcelable, bundle, pendingWebViewState)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Any other Parcelable type throws ClassCastException here.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        presenter.restoreState(savedState.bundle)
        // Restores WebView state only when present; the presenter is restored first.
        savedState.webViewSaveState?.apply { restoreWebViewState(this) }
    }

    private fun restoreWebViewState(webViewState: Bundle) {
        // Kept as pending so a later save without an intervening pause still writes it; applied
        // now only if a main view exists.
        pendingWebViewState = webViewState
        webView?.restoreState(webViewState)
    }

    private fun applyForceDark(webView: WebView) {
        try {
            // Does nothing on WebView builds without FORCE_DARK; any exception is logged and
            // ignored.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(
                    webView.settings,
                    if (webDarkModeEnabled) {
                        WebSettingsCompat.FORCE_DARK_ON
                    } else {
                        WebSettingsCompat.FORCE_DARK_OFF
                    }
                )
            }
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }
    }

    companion object {
        private const val TAG = "WebViewLayout"
    }
}
