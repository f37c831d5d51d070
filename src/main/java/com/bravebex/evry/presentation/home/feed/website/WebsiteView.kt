/*
 * Declares the operations a presenter can drive on a web page screen: navigation and loading,
 * progress and no-connection states, running scripts, file choosing, popups and the blocked-popup
 * notice, the toolbar, a stuck ad banner and AI assistant visibility.
 */
package com.bravebex.evry.presentation.home.feed.website

import android.content.Intent
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.presentation.base.MessageView
import app.ads.AdInstance

interface WebsiteView : MessageView {

    fun close()

    /**
     * The accepted types travel alongside the chooser intent, so the implementation can filter
     * what the user picks.
     */
    fun openFileChooser(intent: Intent, acceptTypes: List<String>)

    fun evaluateScript(script: String)

    fun stopLoading()

    fun hideProgress()

    fun showProgress()

    fun showNoConnection()

    fun setAiAssistantVisible(isVisible: Boolean)

    fun hideAiAssistant()

    fun setAllowPopupVisible(isVisible: Boolean)

    fun reloadPage()

    fun goForward()

    fun loadUrl(url: String)

    fun setDisplayName(displayName: String)

    fun setTitle(displayName: String)

    fun showTickerRating(tickerRating: TickerRating)

    fun setPaddingNeeded(isPaddingNeeded: Boolean)

    fun showPopup()

    fun showPopupPlaceholder()

    /**
     * The ad instance and its unit id are passed together.
     */
    fun showAdStuckBanner(adInstance: AdInstance, unitId: String)

    fun hideStuckBanner()

    fun showBlockedPopupInfoLayout()

    fun hideBlockedPopupInfoLayout()

    fun scrollToTop()

    fun showToolbar()

    fun hideToolbar()

    fun resumeWebView()

    fun goBack()

    /**
     * Lets the screen react when its tab is no longer the active one.
     */
    fun onTabDeactivated()
}
