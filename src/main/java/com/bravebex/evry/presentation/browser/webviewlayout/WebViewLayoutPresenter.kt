/*
 * Presents a browser web view screen. It picks or creates a WebView for a key, loads URLs (adding
 * a bearer header where the URL needs authorization) and switches the user agent for desktop mode.
 * It also batches blocked-ad counts, answers the page's new-window requests and routes taps to
 * profile, circle, image and resource screens. The fields url, webViewKey, desktopMode and
 * popupBlockEnabled carry state between view attachments. onFirstViewAttach subscribes to
 * settings, attachView starts the debounced ad-block stream that detachView stops and flushes, and
 * a window request must store pendingMessage before onPopupAllow or dismissPopup can act on it.
 */
package com.bravebex.evry.presentation.browser.webviewlayout

import routing.Router
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import android.os.Bundle
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.WebView
import androidx.webkit.WebViewFeature
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.auth.AuthSessionState
import com.bravebex.evry.interactions.browser.readability.ReadabilityInteractor
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.navigation.EditProfileScreen
import com.bravebex.evry.navigation.FullScreenImageDestination
import com.bravebex.evry.navigation.OnboardingWelcomeScreen2
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.YourCircleScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * The constructor only stores collaborators, and every view update goes through viewState.
 */
class WebViewLayoutPresenter(
    private val router: Router,
    private val webViewInteractor: WebViewInteractor,
    private val adBlockInteractor: AdBlockInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val screensInteractor: ScreensInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val clipboardInteractor: ClipboardInteractor,
    private val readabilityInteractor: ReadabilityInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    private val liteAuthBravebexInteractor: AuthSessionState,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<WebViewLayoutView>(errorHandler) {
    /**
     * Receives the running blocked-ad total, and only attachView subscribes to it.
     */
    private val onAdBlockObserver: PublishSubject<Int> by lazy { PublishSubject.create() }
    /**
     * Non-null only between attachView and detachView.
     */
    private var adBlockDisposable: Disposable? = null

    /**
     * Starts false, and setDesktopMode compares against it so that only real changes reload the
     * page.
     */
    private var desktopMode = false
    /**
     * The window-creation message from the WebView, held until onPopupAllow uses it or
     * dismissPopup sends and clears it.
     */
    private var pendingMessage: Message? = null
    private var isDialog: Boolean = false
    private var popupBlockEnabled = false
    /**
     * Ads blocked since the last completed report. For example, three change events push 1, 2 and
     * 3; after three quiet seconds only 3 is reported, and the count returns to 0 once that report
     * completes.
     */
    private var adBlockCount: Int = 0
    /**
     * Only passed on to createAdTabScreen in onOpenResource.
     */
    private var mode: Int = 0
    /**
     * Set when the edit-profile screen opens and kept across saveState/restoreState, so the page
     * reloads once when editing finishes.
     */
    private var editProfileRequested: Boolean = false

    /**
     * An empty key means no web view is shown.
     */
    private var webViewKey: String = ""
    /**
     * The current page URL, used for ad-block reports, popup checks and loading a newly created
     * web view.
     */
    private var url: String = ""

    /**
     * An unchanged value does nothing, so repeated settings emissions don't reload the page.
     */
    private fun setDesktopMode(value: Boolean) {
        if (value != desktopMode) {
            desktopMode = value
            updateUserAgent()
            viewState.reloadPage()
        }
    }

    /**
     * Always pushes the value to the view, but tells the interactor only when it changes.
     */
    private fun setPopupBlock(enabled: Boolean) {
        viewState.setPopupBlockEnabled(enabled)
        if (enabled != popupBlockEnabled) {
            popupBlockEnabled = enabled
            adBlockInteractor.setAdBlockingVisible(enabled)
        }
    }

    private fun updateUserAgent() {
        val userAgent = if (desktopMode) {
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0.4240.75 Safari/537.36"
        } else {
            webViewInteractor.getUserAgent()
        }
        // An empty user agent leaves the view's current one untouched.
        if (userAgent.isNotEmpty()) {
            viewState.setUserAgent(userAgent)
        }
    }

    /**
     * The count resets only in the completion callback, so any ads counted while a report is in
     * flight are also cleared when it completes.
     */
    private fun incrementAbBlockCount(count: Int) {
        justSubscribeCompletable(
            adBlockInteractor
                .incrementAdBlockCount(count, url)
                .withDefaults(schedulers)
        , {
            adBlockCount = 0
        })
    }

    private fun loadUrlInternal(url: String) {
        if (UrlUtils.isAuthorizationRequired(url)) {
            val liteToken = liteAuthBravebexInteractor.getToken()

            // A null token still sends the header, as "Bearer " with an empty value.
            val headers = mapOf("Authorization" to "Bearer ${liteToken ?: ""}")
            viewState.loadUrlWithHeaders(url, headers)
        } else {
            viewState.loadUrl(url)
        }
    }

    /**
     * An unchanged key does nothing. webViewKey is updated at once, before the asynchronous lookup
     * finishes.
     */
    fun setWebViewKey(key: String) {
        if (key != webViewKey) {
            if (key.isNotEmpty()) {
                var useNewWebView = false
                // The two special keys always get a fresh web view, with the old one removed
                // first. Other keys reuse a found web view and create one only if the lookup
                // fails.
                val loadWebViewSingle: Single<WebViewInteractor.WebViewItem> = if (key == "embedded_tab"
                    || key == "profile_tab_key"
                ) {
                    useNewWebView = true
                    webViewInteractor.removeWebView(key).andThen(webViewInteractor.createWebView(key, false))
                } else {
                    webViewInteractor
                        .findWebViewItem(key)
                        .onErrorResumeNext {
                            // Set inside the lazy fallback, which runs before the success callback
                            // reads the flag.
                            useNewWebView = true
                            webViewInteractor.createWebView(key, false)
                        }
                }
                compositeSubscribeSingle(
                    loadWebViewSingle.withDefaults(schedulers)
                , {
                    viewState.setWebView(it)
                    viewState.setWebPageRequestsEnabled(UrlUtils.isWebPageUrl(url))
                    updateUserAgent()
                    // Only a new web view gets the stored URL loaded, while a reused one keeps its
                    // page.
                    if (useNewWebView && url.isNotEmpty()) {
                        loadUrlInternal(url)
                    }
                })
            } else {
                // An empty key detaches the view and also removes the web view kept for a special
                // key.
                if (webViewKey == "embedded_tab" || webViewKey == "profile_tab_key") {
                    justSubscribeCompletable(webViewInteractor.removeWebView(webViewKey))
                }
                viewState.setWebView(null)
            }
            webViewKey = key
        }
    }

    fun reload() {
        viewState.resetWebView()
    }

    override fun attachView(view: WebViewLayoutView) {
        super.attachView(view)
        // Re-applies the popup-block state to the newly attached view. Since desktopMode is passed
        // unchanged, that call does not reload.
        setDesktopMode(desktopMode)
        setPopupBlock(popupBlockEnabled)
        // Blocked-ad counts are reported once they stop changing for a while
        val observable =
            onAdBlockObserver.debounce(3L, TimeUnit.SECONDS)

        adBlockDisposable =
            observable
                .withDefaults(schedulers)
                .subscribe(
                    ::incrementAbBlockCount,
                    defaultErrorHandler
                )
    }

    override fun detachView(view: WebViewLayoutView) {
        // Disposing drops any debounced value still waiting, but adBlockCount still holds it and
        // is reported just below.
        adBlockDisposable?.dispose()
        adBlockDisposable = null

        if (adBlockCount != 0) {
            incrementAbBlockCount(adBlockCount)
        }
        viewState.setWebView(null)
        super.detachView(view)
    }

    /**
     * Subscribed without a success handler, so it only triggers the fetch.
     */
    fun loadProfile() {
        compositeSubscribeSingle(userProfileInteractor
                .getCurrentUserProfile()
                .withDefaults(schedulers)
        )
    }

    /**
     * Each positive event adds exactly one, whatever its value. For example, newValue 5 raises the
     * count by 1.
     */
    fun onAdBlockCountChanged(newValue: Int) {
        if (newValue > 0) {
            onAdBlockObserver.onNext(++adBlockCount)
        }
    }

    fun attachWebView(view: WebView) {
        viewState.attachWebView(view)
    }

    fun onCopyProfileLinkRequested(link: String) {
        compositeSubscribeCompletable(
            clipboardInteractor.copyLink(link, "rawUriLabel")
                .withDefaults(schedulers)
        , {
            viewState.closePopup()
        })
    }

    /**
     * Dialogs and windows opened without a user gesture only reset the web view and leave the
     * message pending. A gesture-driven non-dialog window is allowed at once.
     */
    fun handleCreateWindow(isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message) {
        this.isDialog = isDialog
        this.pendingMessage = resultMsg
        if(isDialog || !isUserGesture) {
            viewState.resetWebView()
        } else {
            onPopupAllow()
        }
    }

    /**
     * The view learns whether the current URL may open popups, and the message waits for
     * onPopupAllow or dismissPopup.
     */
    fun onCreateWindowRequested(isDialog: Boolean, resultMsg: Message) {
        this.isDialog = isDialog
        this.pendingMessage = resultMsg
        val single = adBlockInteractor.isPopupAllowed(url).withDefaults(schedulers)
        compositeSubscribeSingle(
            single,
            viewState::setPopupsAllowed
        )
    }

    fun onEditProfileRequest() {
        // The lambda uses the first, second and fourth components, and a null bio becomes an empty
        // string.
        compositeSubscribeSingle(userProfileInteractor.getCurrentUserProfile().withDefaults(schedulers), { (userId, displayName, _, bio) ->
            editProfileRequested = true
            router.navigateTo(EditProfileScreen(userId, displayName, bio.orEmpty()))
        })
    }

    fun onGeolocationPermission(origin: String, callback: GeolocationPermissions.Callback) {
        compositeSubscribeSingle(
            permissionsInteractor
                .requestGeolocationPermission(origin, callback)
                .withDefaults(schedulers)
        )
    }

    fun onLogOut() {
        compositeSubscribeSingle(
            Single.fromCallable { authInteractor.logout() }.withDefaults(schedulers)
        , {
            router.newRootScreen(OnboardingWelcomeScreen2)
        })
    }

    fun onOpenCircle(type: String, profileId: String) {
        // Navigation runs in the completion callback, after this empty Completable passes through
        // withDefaults.
        val single = Completable.complete()

        compositeSubscribeCompletable(
            single.withDefaults(schedulers)
        , {
            router.navigateTo(YourCircleScreen(userProfileId = profileId,
                type = type))
        })
    }

    fun onOpenImage(link: String, title: String) {
        val single = Completable.complete()

        compositeSubscribeCompletable(
            single.withDefaults(schedulers)
        , {
            router.navigateTo(FullScreenImageDestination(link, title))
        })
    }


    fun onOpenResource(link: String, commentId: String) {
        val single = Completable.complete()

        compositeSubscribeCompletable(
            single.withDefaults(schedulers)
        , {
            router.navigateTo(
                screensInteractor.createAdTabScreen(
                    link,
                    commentId,
                    true, mode,
                    true
                )
            )
        })
    }

    fun onPermissionRequest(request: PermissionRequest) {
        compositeSubscribeCompletable(
            permissionsInteractor
                .requestWebPermission(request)
                .withDefaults(schedulers)
        )
    }

    /**
     * Does nothing without a pending message, and it does not clear the message.
     */
    fun onPopupAllow() {
        pendingMessage?.let { resultMsg ->
            if (isDialog) {
                // A dialog gets a new popup WebView handed to the transport. The message is sent
                // after success or error, so the request is answered either way.
                val single = webViewInteractor.createPopupWebView().withDefaults(schedulers)
                    .doAfterTerminate {
                        try {
                            resultMsg.sendToTarget()
                        } catch (e: Exception) {
                            // Failures are only logged.
                            FdLog.logThrowable(TAG, e)
                        }
                    }

                compositeSubscribeSingle(
                    single
                , { item ->
                    viewState.setPopupWebView(item)
                    (resultMsg.obj as WebView.WebViewTransport).setWebView(item.webView)
                })
            } else {
                // A non-dialog window is not opened. The URL it would load is fetched and loaded
                // in the current web view, with every step on the main thread where WebView calls
                // belong.
                val single = webViewInteractor.fetchUrl(resultMsg, schedulers.mainThread())
                    .subscribeOn(schedulers.mainThread())
                    .observeOn(schedulers.mainThread())

                compositeSubscribeSingle(
                    single,
                {
                    loadUrlInternal(it)
                })
            }
        }
    }

    fun dismissPopup() {
        try {
            // Sends the message as-is. Clearing both fields afterwards makes any later
            // onPopupAllow do nothing.
            pendingMessage?.sendToTarget()
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }
        pendingMessage = null
        isDialog = false
    }

    fun setPrivateMode(enabled: Boolean) {
        viewState.setPrivateMode(enabled)
    }

    override fun onDestroy() {
        // Releases any window request still pending.
        dismissPopup()
        super.onDestroy()
    }

    fun onReadabilityModeRequested() {
        actionTracker.logAction("open_readability_mode")
        compositeSubscribeSingle(
            readabilityInteractor
                .getReadabilityAssets()
                .withDefaults(schedulers)
        , {
            viewState.injectScripts(it)
        })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Popups start disallowed until onCreateWindowRequested asks the interactor.
        viewState.setPopupsAllowed(false)
        compositeSubscribeObservable(
            adBlockInteractor
                .observeAdBlockState()
                .withDefaults(schedulers)
        , {
            viewState.setPopupBlockEnabled(it)
            // Updates the field directly, unlike setPopupBlock, so emissions from the interactor
            // are not sent back to it.
            popupBlockEnabled = it
        })
        compositeSubscribeObservable(
            settingsInteractor
                .observeDesktopModeEnabled()
                .withDefaults(schedulers)
        , {
            setDesktopMode(it)
        })

        try {
            // Dark-mode settings are followed only where the feature is supported, and a failing
            // feature check is logged instead of stopping the presenter.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                compositeSubscribeObservable(
                    settingsInteractor
                        .observeWebDarkModeEnabled()
                        .withDefaults(schedulers)
                , {
                    viewState.setWebDarkModeEnabled(it)
                })
            }
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }
    }

    fun restoreState(bundle: Bundle) {
        // Missing keys give "" and false. This must run before setWebViewKey for a new web view to
        // load the restored URL.
        url = bundle.getString(KEY_URL, "")
        editProfileRequested = bundle.getBoolean(KEY_EDIT_PROFILE_REQUESTED, false)
    }

    fun saveState(bundle: Bundle) {
        bundle.putString(KEY_URL, url)
        bundle.putBoolean(KEY_EDIT_PROFILE_REQUESTED, editProfileRequested)
    }

    fun refreshProfile() {
        compositeSubscribeSingle(
            userProfileInteractor
                .getCurrentUserProfile()
                .withDefaults(schedulers)
        )
    }

    /**
     * Records a navigation the web view made itself, without loading anything, and disallows
     * popups again for each new page.
     */
    fun onUrlChanged(url: String) {
        this.url = url
        viewState.setPopupsAllowed(false)
        viewState.setWebPageRequestsEnabled(UrlUtils.isWebPageUrl(url))
    }

    fun onProfileEditFinished() {
        // One-shot, so a second call without a new edit request does not reload.
        if (editProfileRequested) {
            editProfileRequested = false
            viewState.reloadPage()
        }
    }

    /**
     * Unlike onUrlChanged, this also loads the page.
     */
    fun navigateTo(url: String) {
        this.url = url
        loadUrlInternal(url)
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    companion object {
        /**
         * Bundle keys used by saveState and restoreState.
         */
        private const val KEY_URL = "KEY_URL"
        private const val KEY_EDIT_PROFILE_REQUESTED = "KEY_EDIT_PROFILE_REQUESTED"
        private const val TAG = "WebViewLayoutPresenter"
    }
}
