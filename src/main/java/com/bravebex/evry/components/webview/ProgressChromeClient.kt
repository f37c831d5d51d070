/*
 * Progress goes to the optional bar and to WebViewWithProgress.setProgress. A full-screen custom
 * view is added to fullscreenVideoLayout and later removed from it, and customView and
 * customViewCallback are the state shared by onShowCustomView, onHideCustomView and
 * hideCustomViewIfShowing. The handlers are nullable fields that the setters may change at any
 * time, and each override reads its field when the event arrives.
 */
package com.bravebex.evry.components.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * Reports page progress to the WebViewWithProgress (and to progressBar when one is given), shows
 * full-screen video in the layout set for it, and hands window, permission, file chooser, icon and
 * title events to the handlers set on it. Without a handler each event gets WebChromeClient's
 * default answer.
 */
class ProgressChromeClient(
    private val progressBar: ProgressBar?,
    private val webView: WebViewWithProgress
) : WebChromeClient() {
    /**
     * While this is null, every custom view is refused at once.
     */
    private var fullscreenVideoLayout: ViewGroup? = null
    /**
     * This is non-null exactly while a custom view is shown, and isCustomViewShowing and
     * hideCustomViewIfShowing rely on that.
     */
    private var customView: View? = null
    /**
     * Kept so the WebView can be told when the view goes away; it is cleared after use, so it runs
     * once per show.
     */
    private var customViewCallback: CustomViewCallback? = null
    private var createWindowHandler: ((WebView, Boolean, Boolean, Message) -> Boolean)? = null
    private var geolocationPromptHandler: ((String, GeolocationPermissions.Callback) -> Unit)? = null
    private var permissionRequestHandler: ((PermissionRequest) -> Unit)? = null
    private var closeWindowListener: ((WebView) -> Unit)? = null
    private var fileChooserHandler: ((ValueCallback<Array<Uri>>, FileChooserParams) -> Boolean)? = null
    private var fullscreenListener: ((Boolean) -> Unit)? = null
    private var receivedIconListener: ((Bitmap) -> Unit)? = null
    private var receivedTitleListener: ((String?) -> Unit)? = null

    fun setFullscreenVideoLayout(layout: ViewGroup?) {
        fullscreenVideoLayout = layout
    }

    fun setCreateWindowHandler(handler: ((WebView, Boolean, Boolean, Message) -> Boolean)?) {
        createWindowHandler = handler
    }

    fun setGeolocationPromptHandler(handler: ((String, GeolocationPermissions.Callback) -> Unit)?) {
        geolocationPromptHandler = handler
    }

    fun setPermissionRequestHandler(handler: ((PermissionRequest) -> Unit)?) {
        permissionRequestHandler = handler
    }

    fun setCloseWindowListener(listener: ((WebView) -> Unit)?) {
        closeWindowListener = listener
    }

    fun setFileChooserHandler(handler: ((ValueCallback<Array<Uri>>, FileChooserParams) -> Boolean)?) {
        fileChooserHandler = handler
    }

    fun setFullscreenListener(listener: ((Boolean) -> Unit)?) {
        fullscreenListener = listener
    }

    fun setReceivedIconListener(listener: ((Bitmap) -> Unit)?) {
        receivedIconListener = listener
    }

    fun setReceivedTitleListener(listener: ((String?) -> Unit)?) {
        receivedTitleListener = listener
    }

    /** True while a full-screen custom view (video) is shown. */
    val isCustomViewShowing: Boolean
        get() = customView != null

    /**
     * Closes a full-screen custom view if one is showing; false when there was none.
     */
    fun hideCustomViewIfShowing(): Boolean {
        if (customView == null) return false
        // onHideCustomView removes the view, calls the WebView's callback and reports false to
        // fullscreenListener.
        onHideCustomView()
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Both the bar and WebViewWithProgress receive the same 0–100 value.
        progressBar?.progress = newProgress
        webView.setProgress(newProgress)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val layout = fullscreenVideoLayout
        // With no layout, or with a view already shown, the new view is turned down by calling
        // onCustomViewHidden at once, so the WebView treats it as closed.
        if (layout == null || customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        layout.addView(view)
        // The layout is made visible only here and is hidden again in onHideCustomView.
        layout.visibility = View.VISIBLE
        fullscreenListener?.invoke(true)
    }

    override fun onHideCustomView() {
        // Returns at once when nothing is shown, so a repeated hide neither calls the callback nor
        // reports false a second time.
        val view = customView ?: return
        fullscreenVideoLayout?.apply {
            removeView(view)
            visibility = View.GONE
        }
        // customView is cleared before the callback runs, so a callback that reaches back here
        // finds nothing showing and returns.
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        fullscreenListener?.invoke(false)
    }

    /**
     * A handler's Boolean is returned as it is; the default applies only when no handler is set.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean =
        createWindowHandler?.invoke(view, isDialog, isUserGesture, resultMsg)
            ?: super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)

    /**
     * With no listener the close is ignored, and the default is not called either.
     */
    override fun onCloseWindow(window: WebView) {
        closeWindowListener?.invoke(window)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // invoke returns Unit, which is never null, so the default runs only when no handler is
        // set; a handler must answer the callback itself.
        geolocationPromptHandler?.invoke(origin, callback)
            ?: super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // The same rule as the geolocation prompt applies: once a handler is set, it alone must
        // grant or deny the request.
        permissionRequestHandler?.invoke(request) ?: super.onPermissionRequest(request)
    }

    /**
     * If the handler returns true, it takes on answering filePathCallback, which WebChromeClient
     * expects to receive a value, null when cancelled.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean = fileChooserHandler?.invoke(filePathCallback, fileChooserParams)
        ?: super.onShowFileChooser(webView, filePathCallback, fileChooserParams)

    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
        super.onReceivedIcon(view, icon)
        // The default runs first, and then the listener gets the icon.
        receivedIconListener?.invoke(icon)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        // A null title is passed on to the listener as it is.
        receivedTitleListener?.invoke(title)
    }
}
