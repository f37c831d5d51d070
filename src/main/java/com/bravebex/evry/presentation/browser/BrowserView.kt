/*
 * Declares every command the browser presenters can send to the browser screen, from page loading
 * and navigation to downloads, ads, tabs, progress and errors, with messages inherited from
 * MessageView. Most members are abstract. A few defaults translate presenter calls into other
 * members, so a screen only has to implement the underlying command. Two pairs of defaults call
 * each other, so a screen breaks each cycle by overriding one name of the pair.
 */
package com.bravebex.evry.presentation.browser

import android.content.Intent
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.navigation.flexible.TabLayout2
import panel.NavigationPanelState
import app.ads.AdInstance

/**
 * Suppresses the static-analysis limit on function count because the whole screen surface lives in
 * this one interface.
 */
@Suppress("TooManyFunctions")
interface BrowserView : MessageView {

    fun setVisible(isVisible: Boolean)
    fun setWebViewKey(key: String)
    fun setNavigationState(forwardActionEnabled: Boolean, backActionEnabled: Boolean)
    fun setBottomPadding(isPaddingNeeded: Boolean)
    fun setFullscreen(isEnable: Boolean)
    fun setDownloadsEnabled(isEnable: Boolean)

    fun setBookmarkState(isSelected: Boolean, isEnable: Boolean)
    fun setPrivateMode(isEnabled: Boolean)
    fun setAiChatEnabled(isAiChatEnable: Boolean)
    fun setTutorialVisible(isVisible: Boolean)
    fun setToolbarVisible(isVisible: Boolean)
    fun setTitle(displayName: String)
    fun setSubtitle(displayName: String)
    fun setCommentsCount(commentsCount: Int)
    fun setNavigationVisible(isVisible: Boolean)

    fun navigateHistory(isForward: Boolean)
    fun loadUrl(url: String)
    fun searchFor(query: String)
    fun openEditor(resourceId: String)
    fun openNoteEditor(resourceId: String, commentId: String?, isPrivateNote: Boolean)
    fun openResource(resourceId: String)
    fun openComments(resourceId: String)
    fun openUrlInNewTab(url: String)
    fun openExternalUrl(url: String)
    fun shareLink(shareText: String, url: String)
    fun evaluateScript(script: String)

    fun restoreState(state: NavigationPanelState)
    fun showSettings()
    fun showDefaultPage()
    fun showSearchBar()
    fun refreshPage()
    /**
     * By default this forwards to showOptionsMenu, whose own default forwards back here.
     */
    fun openOptionsMenu(): Unit = showOptionsMenu()
    fun showMenu()
    fun dismissDialog()

    fun showTabs(tabsSets: TabLayout2)
    fun hideTabs()

    /**
     * By default this forwards to showAdStuckBanner, passing the unit id as its adUrl and
     * isActionBarShown as its isFullscreen.
     */
    fun showAd(adInstance: AdInstance, unitId: String, isActionBarShown: Boolean): Unit = showAdStuckBanner(adInstance, unitId, isActionBarShown)
    fun hideAd()
    fun showTickerRating(tickerRating: TickerRating)
    fun showTutorial()

    fun showDownloadOptions(file: DownloadHistory)
    fun showDownloadProgress(progress: Int, downloadFilesCount: Int)
    fun hideDownloadProgress()
    fun openDownloadedFile(downloadedFile: DownloadHistory)
    fun openIntentChooser(intent: Intent, acceptTypes: List<String>)

    fun setProgress(value: Int)
    fun showLoading()
    fun hideProgress()
    fun showSuggestions()
    fun hideSuggestions()

    fun showOfferMessage(url: String, isShowMessage: Boolean, offerId: String)

    fun showError()
    fun hideError()
    fun clearWebView()
    fun clearHistory()
    fun hideKeyboard()

    // The presenters' calls by meaning, carried out through the members above (so the view state
    // records them as those commands).
    fun showUrl(url: String) = setTitle(url)
    /**
     * The two are inverse: showing the keyboard hides navigation, so setKeyboardVisible(true)
     * becomes setNavigationVisible(false).
     */
    fun setKeyboardVisible(isVisible: Boolean) = setNavigationVisible(!isVisible)
    /**
     * Scrolls inside the page by running a script in it, not by moving the view.
     */
    fun scrollToTop() = evaluateScript("window.scrollTo(0, 0);")
    /**
     * Sharing reuses the offer message and passes all three arguments through unchanged.
     */
    fun openShare(url: String, isShowMessage: Boolean, offerId: String) = showOfferMessage(url, isShowMessage, offerId)

    // The view state (BrowserViewProxy) records these two under their own names and the screens
    // implement openOptionsMenu and showAd: each implementation overrides one name of each pair.
    fun showOptionsMenu(): Unit = openOptionsMenu()
    fun showAdStuckBanner(adBanner: AdInstance, adUrl: String, isFullscreen: Boolean): Unit = showAd(adBanner, adUrl, isFullscreen)

    fun printPage()

    /**
     * Uses showToastFromResource, which comes from MessageView, with the white-list success
     * string.
     */
    fun showAddToWhiteListSuccess(): Unit = showToastFromResource(StringResourceIds.flat_add_to_white_list_success)
}
