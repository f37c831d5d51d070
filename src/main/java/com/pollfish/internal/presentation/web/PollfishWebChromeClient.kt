/*
 * Handles the WebView's full-screen video. Showing a custom view hands it to the host UI and tells
 * the view model, and the callback is kept so that hiding can release the platform's custom view.
 * As a MediaPlayer listener, completion ends full screen, and so do errors, because onError
 * returning false makes the player call onCompletion.
 */
package com.pollfish.internal.presentation.web

import android.media.MediaPlayer
import android.view.View
import android.webkit.WebChromeClient

import com.pollfish.internal.presentation.loading.PollfishLoadingViewImpl
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

internal class PollfishWebChromeClient(
    private val viewModel: PollfishViewModel,
    private val webChromeClientInterface: WebChromeClientInterface
) : WebChromeClient(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

    private var customCallback: CustomViewCallback? = null

    override fun getVideoLoadingProgressView(): View {
        webChromeClientInterface.onVideoLoadingStarted()
        // Any loading view not of type PollfishLoadingViewImpl makes this cast throw.
        return webChromeClientInterface.getPollfishLoadingView() as PollfishLoadingViewImpl
    }

    override fun onPrepared(mp: MediaPlayer?) {
        webChromeClientInterface.onVideoPrepared()
    }

    override fun onCompletion(mp: MediaPlayer?) {
        onHideCustomView()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean = false

    override fun onHideCustomView() {
        viewModel.onExitVideoFullScreen()
        customCallback?.onCustomViewHidden()
        webChromeClientInterface.onHideFullscreenView()
    }

    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: CustomViewCallback?) {
        // The requested orientation is ignored, and both overloads share one path.
        onShowCustomView(view, callback)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        // A null view throws here, before the view model is told.
        webChromeClientInterface.onShowFullscreenView(view = view!!)
        viewModel.onEnterVideoFullScreen()
        customCallback = callback
    }
}
