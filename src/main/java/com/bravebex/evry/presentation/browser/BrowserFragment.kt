/*
 * Hosts the web page container, relays its events to a BrowserPresenter and applies the
 * presenter's view commands to the layout binding. A subclass builds its presenter with
 * createPresenter and passes it to bindPresenter, which copies the url, tab mode, tab id and tab
 * flags from the arguments. onViewCreated then wires the buttons, the web view client and the
 * container callbacks to externalPresenter, so the presenter must be set before the view is
 * created. The lifecycle callbacks resume and pause the container, and pausing also stores the
 * page into its tab. Most view commands act on one binding view, and some go through withBinding
 * appliers.
 */
package com.bravebex.evry.presentation.browser

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.core.os.bundleOf
import app.anim.HideAnimator
import app.ui.binding.FragmentBrowserBinding
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.interactions.auth.AuthSessionState
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.model.data.DownloadFileData
import com.bravebex.evry.model.local.entity.BrowserTab
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.navigation.flexible.TabLayout2
import di.getInstance
import panel.NavigationPanelState
import app.ads.AdInstance
import routing.Router

// The presenter under the name the handlers and the lite and embedded fragments read.
internal val BrowserFragment.presenter: BrowserPresenter
    get() = externalPresenter

/**
 * The browser screen shared by the full, lite and embedded modes. The arguments built by forUrl,
 * forTab, forComment and forAd are handed to the presenter in bindPresenter.
 */
abstract class BrowserFragment : BaseMoxyFragment<FragmentBrowserBinding>(), BrowserView {

    // Set by BrowserFragmentPresenterBinder and by bindPresenter.
    lateinit var externalPresenter: BrowserPresenter

    /**
     * Created on the first read through getViewportHolder. NONE skips locking, so that first read
     * must not race between threads.
     */
    private val viewportHolder: HideAnimator by lazy(LazyThreadSafetyMode.NONE) { HideAnimator() }

    // The tab mode from the arguments: 0 normal, 1 private.
    protected val mode: Int
        get() = arguments?.getInt(KEY_MODE) ?: 0

    /**
     * Subclasses override this to report their own name through getScreenName. The base class
     * reports BrowserFragment.
     */
    open val fragmentName: String
        get() = "BrowserFragment"

    /**
     * Each subclass builds its own presenter here. This class never calls it, so the result
     * reaches the listeners only after it is passed to bindPresenter or stored in
     * externalPresenter.
     */
    abstract fun createPresenter(): BrowserPresenter

    protected fun bindPresenter(presenter: BrowserPresenter) {
        externalPresenter = presenter
        // The presenter is stored before the arguments are checked. With no arguments it is still
        // usable and keeps its own defaults for url, mode and tab.
        val args = arguments ?: return
        // A missing url key becomes an empty string rather than null.
        presenter.currentUrl = args.getString(KEY_URL).orEmpty()
        // Missing keys read as 0 or false: mode 0 (normal), no forced new tab and no reuse of the
        // current tab. forUrl defaults forceCreateNewTab to true, but an absent key here reads as
        // false.
        presenter.tabMode = args.getInt(KEY_MODE)
        presenter.createNewTab = args.getBoolean(KEY_FORCE_CREATE_NEW_TAB)
        presenter.useCurrentTab = args.getBoolean(KEY_LAST_TAB_OR_URL)
        // tabId is set only when forTab stored one, which happens only with forceCreateNewTab
        // false. getLong on a missing key would return 0, so the check keeps the presenter's own
        // tabId instead.
        if (args.containsKey(KEY_TAB_ID)) {
            presenter.tabId = args.getLong(KEY_TAB_ID)
        }
    }

    /**
     * Java callers see this getter as readViewportHolder.
     */
    @JvmName("readViewportHolder")
    fun getViewportHolder(): HideAnimator = viewportHolder

    override fun getScreenName(): String = fragmentName

    override fun createBinding(): FragmentBrowserBinding = FragmentBrowserBinding.inflate(layoutInflater)

    /**
     * The listeners are added only after the base class has created the view and binding, which
     * addListeners reads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addListeners()
    }

    /**
     * Subclasses can override this to add or replace listeners. Several listeners below read
     * externalPresenter at once rather than when they fire, so bindPresenter must already have
     * run.
     */
    protected open fun addListeners() {
        binding {
            refreshButton.setOnClickListener { externalPresenter.reload() }
            urlView.onUrlChangesListener = { suggestion -> externalPresenter.onUrlChangedByUser(suggestion.url) }
            findOnPageView.setOnQueryTextListener(FindOnPageQueryListener(this@BrowserFragment))
            // The boolean picks the direction: false for the up button, true for the down button.
            upFindButton.setOnClickListener { webViewContainer.findNextMatch(false) }
            downFindButton.setOnClickListener { webViewContainer.findNextMatch(true) }
            // Through the view state (hideFindOnPageLayout), so a screen shown again keeps the bar closed;
            // the query goes too (a restored one would search again).
            closeFindOnPageButton.setOnClickListener {
                // The false argument sets the empty query without submitting it.
                findOnPageView.setQuery("", false)
                externalPresenter.viewState.showSuggestions()
            }
            // Retry goes through loadCurrentUrl, while the refresh button goes through reload.
            badConnectionView.tryAgainButton.setOnClickListener { externalPresenter.loadCurrentUrl() }
            // The container receives the page's fullscreen video in this view.
            webViewContainer.videoLayout = fullscreenVideoContainer
            // The pages' client: navigation, history and the app's own links reach the presenter.
            webViewContainer.adBlockWebViewClient = BrowserWebViewClient(
                activityInjector.getInstance(RemoteConfigFetcher::class),
                activityInjector.getInstance(NotificationsInteractor::class)
            ).also { client ->
                client.onUrlChangesListener = UrlUpdateHandler(this, this@BrowserFragment)
                // These listener objects capture the presenter instance now. The lambdas elsewhere
                // read externalPresenter only when they run, so a presenter bound later would
                // reach the lambdas but not these objects.
                client.onPageStartedListener = PageStartedListener(externalPresenter)
                client.onPageFinishedListener = PageFinishedListener(externalPresenter)
                client.onUpdateVisitedHistoryListener = UrlAndTitleChangedHandler(this, this@BrowserFragment)
                client.onWebViewHistoryListener = HistoryChangedListener(externalPresenter)
                client.onProcessCommentViewingListener = CommentViewingListener(externalPresenter)
                client.onProcessProfileViewingListener = ProfileViewingListener(externalPresenter)
                client.onHandleIntentListener = UrlIntentListener(externalPresenter)
                // The token is read from AuthSessionState each time the client asks for it, so a
                // login after setup is picked up. A missing token becomes an empty string.
                client.bravebexTokenProvider = { activityInjector.getInstance(AuthSessionState::class).getToken().orEmpty() }
            }
            // A null title is passed on as an empty string.
            webViewContainer.onReceivedTitle = { title -> externalPresenter.setPageTitle(title.orEmpty()) }
            webViewContainer.onReceivedIcon = externalPresenter::updateBrowserHistoryIcon
            webViewContainer.onDomChanged = externalPresenter::onDomChanged
            webViewContainer.onFullscreenModeChanged = externalPresenter::onFullscreenChanged
            webViewContainer.onReadabilityChanged = externalPresenter::onReadabilitySelected
            webViewContainer.onHyperlinkClicked = externalPresenter::onHyperlinkClicked
            webViewContainer.onLogInListener = externalPresenter::onLogIn
            // Null metadata is passed on as an empty JSON string.
            webViewContainer.onOpenGraphMetadataReceived = { json -> externalPresenter.onOpenGraphMetadataReceived(json.orEmpty()) }
            // Returning true tells the web view that the chooser is being handled. The chosen
            // files come back through onActivityResult.
            webViewContainer.onShowFileChooserListener = { callback, params ->
                externalPresenter.openFileChooser(callback, params)
                true
            }
            // URLUtil.guessFileName builds the file name from the url, Content-Disposition and
            // MIME type. For example, a url whose path ends in report.pdf, with no disposition,
            // gives report.pdf.
            webViewContainer.onDownloadRequestListener = { url, userAgent, contentDisposition, mimeType ->
                externalPresenter.onDownloadRequested(
                    DownloadFileData(url, userAgent, android.webkit.URLUtil.guessFileName(url, contentDisposition, mimeType))
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The container resumes before the presenter's onResume. Without a binding only the
        // presenter is told.
        binding?.webViewContainer?.resume()
        externalPresenter.onResume()
    }

    override fun onPause() {
        // The tab keeps the page shown, its title and a preview for the tabs switcher.
        binding?.webViewContainer?.let { presenter.updateTab(it.url, it.title, it.captureBitmap()) }
        binding?.webViewContainer?.pause()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the file chooser request is handled here. parseResult returns null on cancel or a
        // failed result, and that null is passed to the presenter as is.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            externalPresenter.onFileChooserResult(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        }
    }

    // Back walks the page history first; only a page with no history lets the screen close.
    override fun onBackPressed(): Boolean {
        // Without a binding the press is not consumed.
        val webViewContainer = binding?.webViewContainer ?: return false
        if (!webViewContainer.canGoBack) {
            return false
        }
        webViewContainer.goBack()
        return true
    }

    /**
     * The override widens the visibility to public so other classes can ask this fragment to hide
     * the keyboard.
     */
    public override fun hideKeyboard() {
        super.hideKeyboard()
    }

    /**
     * Has no effect in the base class; subclasses override it.
     */
    open fun resumeSocialPanel() {
    }

    override fun setVisible(isVisible: Boolean) {
        binding?.notificationsBadgeView?.setViewVisible(isVisible)
    }

    override fun setWebViewKey(key: String) {
        binding?.webViewContainer?.setWebViewKey(key)
    }

    override fun setNavigationState(forwardActionEnabled: Boolean, backActionEnabled: Boolean) {
        binding?.flexibleNavigationPanel?.setNavigationActionsEnabled(forwardActionEnabled, backActionEnabled)
    }

    // The padding keeps the page above the stuck banner while it is shown.
    override fun setBottomPadding(isPaddingNeeded: Boolean) {
        binding {
            // The padding is the stuck container's height at the moment of the call. Before that
            // container is laid out its height is 0, so no padding is added.
            webViewContainer.setPadding(0, 0, 0, if (isPaddingNeeded) stuckContainer.height else 0)
        }
    }

    override fun setFullscreen(isEnable: Boolean) {
        binding {
            // Entering fullscreen hides both the top bar and the footer; leaving it shows both
            // again.
            appBarLayout.setViewVisible(!isEnable)
            footerContainer.setViewVisible(!isEnable)
        }
    }

    override fun setDownloadsEnabled(isEnable: Boolean) {
        binding?.downloadFilesContainer?.setViewVisible(isEnable)
    }

    override fun setBookmarkState(isSelected: Boolean, isEnable: Boolean) {
        // isEnable decides whether the reader mode button can be pressed, and isSelected decides
        // whether it shows as selected.
        binding?.readerModeButton?.apply {
            isEnabled = isEnable
            this.isSelected = isSelected
        }
    }

    override fun setPrivateMode(isEnabled: Boolean) = withBinding(PrivateModeApplier(isEnabled, this))

    override fun setAiChatEnabled(isAiChatEnable: Boolean) {
        binding?.aiChatButton?.setViewVisible(isAiChatEnable)
    }

    override fun setTutorialVisible(isVisible: Boolean) {
        binding?.tutorialLayout?.setViewVisible(isVisible)
    }

    override fun setToolbarVisible(isVisible: Boolean) {
        binding?.appBarLayout?.setViewVisible(isVisible)
    }

    override fun setTitle(displayName: String) {
        binding?.urlView?.setText(displayName)
    }

    override fun setSubtitle(displayName: String) {
        binding?.urlView?.hint = displayName
    }

    /**
     * These view commands have no body here, so they change nothing on this screen unless a
     * subclass overrides them.
     */
    override fun setCommentsCount(commentsCount: Int) {
    }

    override fun setNavigationVisible(isVisible: Boolean) {
        binding?.flexibleNavigationPanel?.setViewVisible(isVisible)
    }

    override fun navigateHistory(isForward: Boolean) {
        binding?.webViewContainer?.apply {
            if (isForward) goForwardIfPossible() else goBackIfPossible()
        }
    }

    // Through the layout's presenter, which keeps the url for a WebView that is still being created.
    override fun loadUrl(url: String) {
        binding?.webViewContainer?.navigateToUrl(url)
    }

    override fun searchFor(query: String) {
        // The find bar takes the address bar's place before the search for query starts in the
        // page.
        binding {
            appBarLayout.hideView()
            appBarFindOnPageLayout.showView()
            webViewContainer.findAllMatches(query)
        }
    }

    override fun openEditor(resourceId: String) {
    }

    override fun openNoteEditor(resourceId: String, commentId: String?, isPrivateNote: Boolean) {
    }

    override fun openResource(resourceId: String) {
    }

    override fun openComments(resourceId: String) {
    }

    override fun openUrlInNewTab(url: String) {
        // The url opens as a new screen through the Router instead of loading into this page.
        activityInjector.getInstance(Router::class)
            .navigateTo(activityInjector.getInstance(ScreensInteractor::class).createUrlScreen(url))
    }

    override fun openExternalUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun shareLink(shareText: String, url: String) {
        // The shared text is shareText and url joined by one space; for example, "Read this"
        // becomes "Read this" followed by a space and the url.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "$shareText $url")
        // A null title makes the system chooser use its default title.
        startActivity(Intent.createChooser(intent, null))
    }

    override fun evaluateScript(script: String) {
        binding?.webViewContainer?.executeScript(script)
    }

    override fun restoreState(state: NavigationPanelState) = withBinding(NavigationPanelStateApplier(state, this))

    override fun showSettings() {
    }

    override fun showDefaultPage() {
    }

    // Reader mode asked for (the view state records it as requestReadabilityMode): the layout
    // injects the reader's scripts into the page.
    override fun showSearchBar() {
        binding?.webViewContainer?.notifyPresenterReady()
    }

    override fun refreshPage() {
        binding?.webViewContainer?.reloadPage()
    }

    // Find in page (recorded as showFindOnPageLayout): its bar takes the address bar's place.
    override fun openOptionsMenu() {
        binding {
            appBarLayout.hideView()
            appBarFindOnPageLayout.showView()
        }
    }

    override fun showMenu() {
    }

    override fun dismissDialog() {
    }

    /**
     * hideTabs passes null to the same applier that showTabs uses.
     */
    override fun showTabs(tabsSets: TabLayout2) = withBinding(TabsSetApplier(tabsSets))

    override fun hideTabs() = withBinding(TabsSetApplier(null))

    override fun showAd(adInstance: AdInstance, unitId: String, isActionBarShown: Boolean) {
        binding?.stuckContainer?.showView()
    }

    override fun hideAd() {
        binding?.stuckContainer?.hideView()
    }

    override fun showTickerRating(tickerRating: TickerRating) = withBinding(TicketInfoBinding(tickerRating, this))

    override fun showTutorial() {
        setTutorialVisible(true)
    }

    override fun showDownloadOptions(file: DownloadHistory) = withBinding(DownloadSuccessApplier(file, this))

    override fun showDownloadProgress(progress: Int, downloadFilesCount: Int) =
        withBinding(DownloadingProgressApplier(downloadFilesCount, this, progress))

    override fun hideDownloadProgress() {
        binding?.downloadFilesProgressBar?.hideView()
    }

    override fun openDownloadedFile(downloadedFile: DownloadHistory) {
        // The MIME type comes from the stored download, so the chooser offers apps for that type.
        // The read-permission flag lets the chosen app open the uri.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.parse(downloadedFile.filePath), downloadedFile.mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }

    override fun openIntentChooser(intent: Intent, acceptTypes: List<String>) {
        // The accepted MIME types travel as EXTRA_MIME_TYPES. The result comes back to
        // onActivityResult under REQUEST_FILE_CHOOSER.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes.toTypedArray())
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER)
    }

    override fun setProgress(value: Int) {
    }

    override fun showLoading() {
    }

    override fun hideProgress() {
    }

    // Find in page closed (recorded as hideFindOnPageLayout): the address bar comes back.
    override fun showSuggestions() {
        binding {
            // The page's match highlights are cleared before the find bar gives way to the address
            // bar.
            webViewContainer.clearFindMatches()
            appBarFindOnPageLayout.hideView()
            appBarLayout.showView()
        }
    }

    override fun hideSuggestions() {
    }

    // The share panel for the page link; the chosen app is reported for the share offer.
    override fun showOfferMessage(url: String, isShowMessage: Boolean, offerId: String) {
        ShareHelper.shareWithReceiver(requireContext(), url, offerId)
    }

    override fun showError() = withBinding(BadConnectionApplier)

    override fun hideError() = withBinding(ShowWebPageBinding)

    override fun clearWebView() {
        binding?.webViewContainer?.resetWebView()
    }

    override fun clearHistory() {
        binding?.webViewContainer?.clearBrowsingData()
    }

    override fun printPage() {
        binding?.webViewContainer?.printCurrentPage()
    }

    /**
     * The keys are private, so arguments come only from the factories below. bindPresenter reads
     * the url, mode, tab id and the two tab flags; this class never reads the other keys.
     */
    companion object {
        private const val KEY_URL = "KEY_URL"
        private const val KEY_MODE = "KEY_MODE"
        private const val KEY_TAB_ID = "KEY_TAB_ID"
        private const val KEY_FORCE_CREATE_NEW_TAB = "KEY_FORCE_CREATE_NEW_TAB"
        private const val KEY_LAST_TAB_OR_URL = "KEY_LAST_TAB_OR_URL"
        private const val KEY_NEED_OPEN_COMMENTS = "KEY_NEED_OPEN_COMMENTS"
        private const val KEY_OPENED_FROM_TRENDING = "KEY_OPENED_FROM_TRENDING"
        private const val KEY_OPENED_FROM_DISCUSS = "KEY_OPENED_FROM_DISCUSS"
        private const val KEY_TICKER = "KEY_TICKER"
        private const val KEY_RESOURCE_ID = "KEY_RESOURCE_ID"
        private const val KEY_ROOT_COMMENT_ID = "KEY_ROOT_COMMENT_ID"
        private const val KEY_IS_PRIVATE_NOTE = "KEY_IS_PRIVATE_NOTE"
        private const val KEY_DISCOUNT = "KEY_DISCOUNT"
        private const val REQUEST_FILE_CHOOSER = 14001

        /**
         * The defaults open the url in a new normal tab: mode 0 with forceCreateNewTab true. The
         * comments, trending and discuss flags are false, and the ticker is empty.
         */
        fun forUrl(
            url: String,
            needOpenComments: Boolean = false,
            mode: Int = 0,
            forceCreateNewTab: Boolean = true,
            openedFromTrending: Boolean = false,
            openedFromDiscuss: Boolean = false,
            lastTabOrUrl: Boolean = false,
            ticker: String = ""
        ): Bundle = bundleOf(
            KEY_URL to url,
            KEY_NEED_OPEN_COMMENTS to needOpenComments,
            KEY_MODE to mode,
            KEY_FORCE_CREATE_NEW_TAB to forceCreateNewTab,
            KEY_OPENED_FROM_TRENDING to openedFromTrending,
            KEY_OPENED_FROM_DISCUSS to openedFromDiscuss,
            KEY_LAST_TAB_OR_URL to lastTabOrUrl,
            KEY_TICKER to ticker
        )

        // With forceCreateNewTab false the stored tab is reopened by its id.
        fun forTab(tab: BrowserTab, forceCreateNewTab: Boolean): Bundle =
            forUrl(tab.url, mode = tab.mode, forceCreateNewTab = forceCreateNewTab).apply {
                // With forceCreateNewTab true no id is stored, so bindPresenter leaves the
                // presenter's tabId as it was.
                if (!forceCreateNewTab) {
                    putLong(KEY_TAB_ID, tab.id)
                }
            }

        /**
         * Builds on forUrl with the trending, discuss and last-tab flags left at false and an
         * empty ticker. It then adds the resource id, root comment id and private-note flag.
         */
        fun forComment(
            url: String,
            resourceId: String,
            rootCommentId: String,
            mode: Int,
            forceCreateNewTab: Boolean,
            needOpenComments: Boolean,
            isPrivateNote: Boolean
        ): Bundle = forUrl(url, needOpenComments, mode, forceCreateNewTab).apply {
            putString(KEY_RESOURCE_ID, resourceId)
            putString(KEY_ROOT_COMMENT_ID, rootCommentId)
            putBoolean(KEY_IS_PRIVATE_NOTE, isPrivateNote)
        }

        /**
         * Same as forUrl with the trending flag passed through and the discount added. The discuss
         * and last-tab flags keep their default of false.
         */
        fun forAd(
            adUrl: String,
            discount: String,
            needOpenComments: Boolean,
            mode: Int,
            forceCreateNewTab: Boolean,
            openedFromTrending: Boolean
        ): Bundle = forUrl(adUrl, needOpenComments, mode, forceCreateNewTab, openedFromTrending).apply {
            putString(KEY_DISCOUNT, discount)
        }
    }
}
