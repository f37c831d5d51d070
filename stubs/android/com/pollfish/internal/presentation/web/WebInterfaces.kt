// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the callbacks its web view hands to its clients.
package com.pollfish.internal.presentation.web

import android.view.View
import com.pollfish.internal.presentation.loading.PollfishLoadingView

internal interface PollfishJavascriptBridgeInterface

internal interface ConnectionInterface {
    fun connectionInterfaceCommitAction()
    fun connectionInterfaceEditorAction()
}

internal interface WebChromeClientInterface {
    fun onVideoLoadingStarted()
    fun getPollfishLoadingView(): PollfishLoadingView
    fun onVideoPrepared()
    fun onHideFullscreenView()
    fun onShowFullscreenView(view: View)
}
