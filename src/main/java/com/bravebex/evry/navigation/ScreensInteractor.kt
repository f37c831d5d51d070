/*
 * Builds navigation screens for browser tabs, search, profiles and home, and opens screens whose
 * result comes back through the router. Every browser-tab screen is a CustomFragmentScreen named
 * by getBrowserClassName. Its factory block calls createFragment, and both branch on the lite-mode
 * setting. showScreen and showTextDialogue register a result handler on the router, navigate on
 * the main thread, emit the first matching result through a SingleSubject, and dispose the handler
 * when the Single ends. Many one-line methods are aliases that delegate to these same builders.
 */
package com.bravebex.evry.navigation

import android.os.Bundle
import androidx.annotation.StringRes
import routing.Router
import com.github.terrakok.cicerone.Screen
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.isExtendedProxySearchLimited
import com.bravebex.evry.extensions.toCompletable
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.local.entity.BrowserTab
import com.bravebex.evry.navigation.TabScreens.CustomFragmentScreen
import com.bravebex.evry.navigation.TabScreens.HomeFeedsScreen
import com.bravebex.evry.presentation.browser.BrowserFragment
import com.bravebex.evry.presentation.browser.FullBrowserFragment
import com.bravebex.evry.presentation.browser.LiteBrowserFragment
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.util.UUID
import search.SearchEngineInteractor

class ScreensInteractor(
    private val router: Router,
    private val profileInteractor: ProfileInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider
) {
    /**
     * Gives the name the CustomFragmentScreen is keyed by, and reads the same lite-mode setting as
     * createFragment so that the name matches the fragment type that gets built.
     */
    private fun getBrowserClassName(): String =
        if (settingsInteractor.isLiteModeEnabled()) {
            "LiteBrowserFragment"
        } else {
            "FullBrowserFragment"
        }

    /**
     * Runs inside each screen's factory block. Lite mode wraps the arguments with
     * LiteBrowserFragment.newInstance, and otherwise FullBrowserFragment.create builds the
     * fragment.
     */
    private fun createFragment(arguments: Bundle): BrowserFragment =
        if (settingsInteractor.isLiteModeEnabled()) {
            LiteBrowserFragment.newInstance(arguments)
        } else {
            FullBrowserFragment.create(arguments)
        }
    /**
     * In lite mode the home screen is the default engine's URL in a browser tab with lastTabOrUrl
     * set. Otherwise it is the feeds screen.
     */
    fun createHomeScreen(): Screen {
        val isLiteModeEnabled = settingsInteractor.isLiteModeEnabled()
        return if (isLiteModeEnabled) {
            val searchUrl = searchEngineInteractor.defaultEngineUrl()
            createTickerTabScreen(
                searchUrl,
                lastTabOrUrl = true
            )
        } else {
            HomeFeedsScreen()
        }
    }

    fun createProfileTabScreen(userId: String) =
        CustomFragmentScreen(getBrowserClassName()) {
            createFragment(
                BrowserFragment.forUrl(
                    String.format("https://profiles.example/p/%s", userId)
                )
            )
        }

    /**
     * The signed-in user's id is the one held now (observeUserId reports only later changes).
     */
    fun createProfileTab(): Single<Screen> =
        profileInteractor
            .getUserId()
            .map { userId ->
                CustomFragmentScreen(getBrowserClassName()) {
                    // Builds the same URL as createProfileTabScreen but passes lastTabOrUrl =
                    // true. The screen is built only after getUserId emits.
                    createFragment(
                        BrowserFragment.forUrl(
                            String.format("https://profiles.example/p/%s", userId),
                            lastTabOrUrl = true
                        )
                    )
                }
            }

    /**
     * The order of checks matters. AI search wins first, and only AI search receives threadId. The
     * Bravebex screen is used only when extended proxy search is not limited; every other case
     * gets the generic search screen.
     */
    fun search(
        query: String = "",
        threadId: String = "",
        needOpenSpeechRecognition: Boolean = false
    ): ScreenWithArguments =
        when {
            searchEngineInteractor.defaultEngine() == SearchEngine.AiSearchEngine -> {
                TabScreens.AI_SEARCH(query, threadId, needOpenSpeechRecognition)
            }
            // For example, with BravebexEngine as the default but isExtendedProxySearchLimited()
            // true, the call falls through to SEARCH, and threadId is dropped.
            !remoteConfigFetcher.isExtendedProxySearchLimited() &&
                searchEngineInteractor.defaultEngine() == SearchEngine.BravebexEngine -> {
                TabScreens.BRAVEBEX_SEARCH(query, needOpenSpeechRecognition)
            }
            else -> {
                TabScreens.SEARCH(query, needOpenSpeechRecognition)
            }
        }

    // Opens the screen and emits the first result delivered under resultCode.
    fun showScreen(
        resultCode: String,
        screen: Screen,
        screenRouter: Router = router
    ): Single<Any> {
        // A SingleSubject takes only its first onSuccess, so only the first result delivered under
        // resultCode reaches the caller. It also replays that value to a subscriber that arrives
        // later.
        val dialogueResultPublisher: SingleSubject<Any> = SingleSubject.create()
        // The handler is registered at call time, before the screen is opened. A result sent as
        // soon as the screen shows still reaches the subject.
        val resultHandler = screenRouter.subscribeResult(resultCode) {
            dialogueResultPublisher.onSuccess(it)
        }

        // observeOn moves navigateTo onto the main thread. andThen subscribes to the subject only
        // once navigation completes, and the subject's replay keeps a result that arrived earlier.
        return screen
            .toSingle()
            .observeOn(schedulers.mainThread())
            .flatMapCompletable { openScreen ->
                { screenRouter.navigateTo(openScreen) }.toCompletable()
            }
            .andThen(dialogueResultPublisher)
            .doFinally {
                // Runs after the result, an error or disposal, so the router stops holding the handler.
                resultHandler.dispose()
            }
    }

    /**
     * openScreenForResult, openScreen, openLoginScreen and openForResult all delegate to
     * showScreen. Only openScreenForResult lets the caller pass another router.
     */
    fun openScreenForResult(resultCode: String, screen: Screen, screenRouter: Router = router) =
        showScreen(resultCode, screen, screenRouter)

    fun openScreen(resultCode: String, screen: Screen) = showScreen(resultCode, screen)

    fun openLoginScreen(resultCode: String, screen: Screen) = showScreen(resultCode, screen)

    fun openForResult(resultCode: String, screen: Screen) = showScreen(resultCode, screen)

    /**
     * Maps the shorter parameter names onto showTextDialogue's resource ids. The string, neutral
     * and checkbox arguments keep their defaults of 0, "" and false.
     */
    fun showTextDialogWithDefaults(
        @StringRes titleResId: Int = 0,
        @StringRes descResId: Int = 0,
        @StringRes positiveTextResId: Int = 0,
        @StringRes negativeTextResId: Int = 0,
    ) = showTextDialogue(
        titleTextId = titleResId,
        messageTextId = descResId,
        positiveTextId = positiveTextResId,
        negativeTextId = negativeTextResId
    )

    // Shows a text dialog under a fresh result code and emits the dialog's result.
    fun showTextDialogue(
        @StringRes titleTextId: Int = 0,
        titleTextString: CharSequence = "",
        @StringRes messageTextId: Int = 0,
        messageTextString: CharSequence = "",
        @StringRes positiveTextId: Int = 0,
        positiveTextString: CharSequence = "",
        @StringRes negativeTextId: Int = 0,
        negativeTextString: CharSequence = "",
        @StringRes neutralTextId: Int = 0,
        neutralTextString: CharSequence = "",
        @StringRes checkboxTextId: Int = 0,
        checkboxTextString: CharSequence = "",
        checkboxDefault: Boolean = false,
    ): Single<TextDialogResult> {
        // Each call gets a fresh random result code, so two open dialogs never receive each
        // other's results.
        val resultCode = UUID.randomUUID().toString()
        val dialogueResultPublisher: SingleSubject<TextDialogResult> = SingleSubject.create()
        val resultHandler = router.subscribeResult(resultCode) {
            // Results of any other type are ignored, and the Single stays pending until a
            // TextDialogResult arrives or the caller disposes it.
            if (it is TextDialogResult) {
                dialogueResultPublisher.onSuccess(it)
            }
        }
        return Single
            .fromCallable {
                // fromCallable builds the dialog screen on subscription, not when showTextDialogue
                // is called.
                TextMaterialDialogScreen(
                    resultCode,
                    titleTextId,
                    titleTextString,
                    messageTextId,
                    messageTextString,
                    positiveTextId,
                    positiveTextString,
                    negativeTextId,
                    negativeTextString,
                    neutralTextId,
                    neutralTextString,
                    checkboxTextId,
                    checkboxTextString,
                    checkboxDefault
                )
            }
            .observeOn(schedulers.mainThread())
            .flatMapCompletable { dialogueScreen ->
                { router.navigateTo(dialogueScreen) }.toCompletable()
            }
            .andThen(dialogueResultPublisher)
            .doFinally {
                resultHandler.dispose()
            }
    }

    /**
     * By default forceCreateNewTab is true, so the tab is opened as a new one unless the caller
     * passes false.
     */
    fun createTabScreen(
        tab: BrowserTab,
        forceCreateNewTab: Boolean = true
    ): CustomFragmentScreen =
        CustomFragmentScreen(getBrowserClassName()) {
            createFragment(BrowserFragment.forTab(tab, forceCreateNewTab))
        }

    fun createCommentTabScreen(
        url: String,
        resourceId: String,
        rootCommentId: String,
        mode: Int = 0,
        forceCreateNewTab: Boolean = true,
        needOpenComments: Boolean = false,
        isPrivateNote: Boolean = true
    ): CustomFragmentScreen =
        CustomFragmentScreen(getBrowserClassName()) {
            // The arguments go to forComment by position in its order. By default mode is 0,
            // needOpenComments is false, and isPrivateNote is true.
            createFragment(
                BrowserFragment.forComment(
                    url,
                    resourceId,
                    rootCommentId,
                    mode,
                    forceCreateNewTab,
                    needOpenComments,
                    isPrivateNote
                )
            )
        }

    fun createAdTabScreen(
        adUrl: String,
        discount: String,
        needOpenComments: Boolean = false,
        mode: Int = 0,
        forceCreateNewTab: Boolean = true,
        openedFromTrending: Boolean = false,
    ): CustomFragmentScreen =
        CustomFragmentScreen(getBrowserClassName()) {
            // Arguments are passed by position to forAd. The discount string is forwarded
            // unchanged.
            createFragment(
                BrowserFragment.forAd(
                    adUrl,
                    discount,
                    needOpenComments,
                    mode,
                    forceCreateNewTab,
                    openedFromTrending
                )
            )
        }

    /**
     * This is the main builder for URL tabs. createHomeScreen, getBrowserScreen,
     * createTickerTabScreenWithDefaults, createUrlScreen and getSearchScreen all end up here.
     */
    fun createTickerTabScreen(
        url: String,
        needOpenComments: Boolean = false,
        mode: Int = 0,
        forceCreateNewTab: Boolean = true,
        openedFromTrending: Boolean = false,
        openedFromDiscuss: Boolean = false,
        lastTabOrUrl: Boolean = false,
        ticker: String = ""
    ): CustomFragmentScreen =
        CustomFragmentScreen(getBrowserClassName()) {
            createFragment(
                BrowserFragment.forUrl(
                    url,
                    needOpenComments,
                    mode,
                    forceCreateNewTab,
                    openedFromTrending,
                    openedFromDiscuss,
                    lastTabOrUrl = lastTabOrUrl,
                    ticker = ticker
                )
            )
        }

    // saveTab keeps the page in a tab of its own.
    fun getBrowserScreen(url: String, browserMode: Int = 0, saveTab: Boolean = true) =
        createTickerTabScreen(url, mode = browserMode, forceCreateNewTab = saveTab)

    /**
     * Same as createTickerTabScreen(url) with every default: a new tab, mode 0, comments closed,
     * and ticker "".
     */
    fun createTickerTabScreenWithDefaults(url: String) = createTickerTabScreen(url)

    /**
     * Same defaults as createTickerTabScreenWithDefaults, so the two return equivalent screens for
     * the same url.
     */
    fun createUrlScreen(url: String) = createTickerTabScreen(url)

    /**
     * scrollToComments becomes needOpenComments. mode, forceCreateNewTab and isPrivateNote keep
     * createCommentTabScreen's defaults.
     */
    fun getCommentsScreen(url: String, resourceId: String, rootCommentId: String, scrollToComments: Boolean = false) =
        createCommentTabScreen(url, resourceId, rootCommentId, needOpenComments = scrollToComments)

    /**
     * getProfileScreen, profileScreen and createProfileScreen all return
     * createProfileTabScreen(userId) unchanged.
     */
    fun getProfileScreen(userId: String) = createProfileTabScreen(userId)

    fun profileScreen(userId: String) = createProfileTabScreen(userId)

    fun createProfileScreen(userId: String) = createProfileTabScreen(userId)

    /**
     * Returns the Single from createProfileTab, which takes the current user id once.
     */
    fun observeProfileTabScreen() = createProfileTab()

    /**
     * Calls search with an empty query and threadId and without speech recognition, so the same
     * engine checks decide the screen.
     */
    fun searchWithDefaults() = search()

    // With a search engine's URL, that page opens in a tab instead of the search screen.
    fun getSearchScreen(url: String? = null): Screen = if (url == null) search() else createTickerTabScreen(url)

    /**
     * mainScreen and getHomeScreen both call createHomeScreen, so lite mode is read again on each
     * call.
     */
    fun mainScreen() = createHomeScreen()

    fun getHomeScreen() = createHomeScreen()
}
