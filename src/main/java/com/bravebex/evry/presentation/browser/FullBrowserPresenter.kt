/*
 * Extends BrowserPresenter for the full browser screen and ties it to the shared middle menu.
 * attachView subscribes to menu clicks and switches the page's menu items on, onDestroy switches
 * them off again, and onMenuItemClicked routes each handled item to a view command or a base-class
 * action. Note and comment inputs open as result screens keyed by a random UUID, and their result
 * reopens the resource's comments. The share action combines the inviter offer's promocode with a
 * shared link before building its text.
 */
package com.bravebex.evry.presentation.browser

import android.content.res.Resources
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.R
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.browser.cookies.CookieInteractor
import com.bravebex.evry.interactions.browser.download.DownloadFileInteractor
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.interactions.system.NetworkConnectivityMonitor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.navigation.CommentInputScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuPanelItem
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.UUID
import panel.NavigationPanelState
import routing.Router
import search.SearchEngineInteractor
import share.ShareInteractor
import useractivity.OfferActivityTracker

/**
 * Browser presenter for the full browser screen: BrowserPresenter plus the comments panel, the
 * Facebook share with the inviter promocode, the money-enable panel and the browser tutorial.
 */
class FullBrowserPresenter(
    private val middleMenuInteractor: MiddleMenuInteractor,
    userProfileInteractor: UserProfileInteractor,
    appExtensionsInteractor: AppExtensionsInteractor,
    navigationPanelInteractor: NavigationPanelInteractor,
    private val startupInteractor: StartupInteractor,
    authBravebexInteractor: AuthBravebexInteractor,
    router: Router,
    resources: Resources,
    screensInteractor: ScreensInteractor,
    resourcesInteractor: ResourcesInteractor,
    adBlockInteractor: AdBlockInteractor,
    actionTracker: ActionTracker,
    shareInteractor: ShareInteractor,
    offerInteractor: OfferInteractor,
    settingsInteractor: SettingsInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    schedulers: SchedulerProvider,
    searchEngineInteractor: SearchEngineInteractor,
    widgetsInteractor: WidgetsInteractor,
    commentsInteractor: CommentsInteractor,
    userActivitiesInteractor: OfferActivityTracker,
    permissionsInteractor: PermissionsInteractor,
    promocodeReferralManager: ReferralManager,
    browserTabsInteractor: BrowserTabsInteractor,
    networkConnectivityInteractor: NetworkConnectivityMonitor,
    browserHistoryInteractor: BrowserHistoryInteractor,
    downloadFileInteractor: DownloadFileInteractor,
    cookieInteractor: CookieInteractor,
    webViewInteractor: WebViewInteractor,
    openGraphInteractor: OpenGraphInteractor,
    userMessageInteractor: UserMessagePresenter2,
    clipboardInteractor: ClipboardInteractor,
    wizeProfileInteractor: WizeProfileInteractor,
    profileInteractor: ProfileInteractor,
    tickerInteractor: TickerService,
    errorHandler: ErrorHandler,
) : BrowserPresenter(
    router,
    resources,
    screensInteractor,
    resourcesInteractor,
    adBlockInteractor,
    actionTracker,
    shareInteractor,
    offerInteractor,
    settingsInteractor,
    remoteConfigFetcher,
    schedulers,
    searchEngineInteractor,
    widgetsInteractor,
    commentsInteractor,
    userActivitiesInteractor,
    promocodeReferralManager,
    browserTabsInteractor,
    networkConnectivityInteractor,
    browserHistoryInteractor,
    permissionsInteractor,
    downloadFileInteractor,
    cookieInteractor,
    webViewInteractor,
    openGraphInteractor,
    authBravebexInteractor,
    userMessageInteractor,
    clipboardInteractor,
    wizeProfileInteractor,
    profileInteractor,
    tickerInteractor,
    errorHandler
) {

    // The shown tab takes the middle menu's page buttons (the interactor hands them to its newest
    // subscriber), as the lite browser takes its menu's.
    override fun attachView(view: BrowserView) {
        // The base attach runs before the menu subscription and the item updates below.
        super.attachView(view)
        // Each click is scheduled with withDefaults and handled by onMenuItemClicked. The
        // subscription goes through compositeSubscribeObservable like the other subscriptions
        // here.
        compositeSubscribeObservable(middleMenuInteractor.observeTypeClicks().withDefaults(schedulers), ::onMenuItemClicked)
        // The page's buttons (off in initButtonStates) are enabled while a page tab is open (the menu
        // shown over it detaches this view); the buttons' first access sets their defaults, so it comes first.
        middleMenuInteractor.observePanelButtons()
        // associateWith maps each of the nine page items to true; for example, FindOnPageItem maps
        // to true.
        middleMenuInteractor.updateSelectedTypes(pageItems.associateWith { true })
    }

    override fun onDestroy() {
        // The same nine items are set to false before the base teardown, so the menu does not keep
        // page actions on after this presenter is gone.
        middleMenuInteractor.updateSelectedTypes(pageItems.associateWith { false })
        super.onDestroy()
    }

    // Only seven of these items have a branch in onMenuItemClicked. Clicks on AddToHomeItem and
    // OpenInAppItem fall to the else branch and are ignored here.
    private val pageItems = listOf(MenuPanelItem.TakeNotesItem, MenuPanelItem.FindOnPageItem, MenuPanelItem.AddToBookmarksItem,
        MenuPanelItem.ReadabilityModeItem, MenuPanelItem.PrivateModeItem, MenuPanelItem.AddToHomeItem,
        MenuPanelItem.AddToWhiteListItem, MenuPanelItem.PrintPageItem, MenuPanelItem.OpenInAppItem)

    private fun onMenuItemClicked(item: MenuPanelItem) {
        when (item) {
            MenuPanelItem.ReadabilityModeItem -> closeReadability()
            MenuPanelItem.FindOnPageItem -> viewState.showOptionsMenu()
            MenuPanelItem.AddToBookmarksItem -> openSaveToSpace()
            MenuPanelItem.PrintPageItem -> viewState.printPage()
            MenuPanelItem.PrivateModeItem -> togglePrivateMode()
            MenuPanelItem.TakeNotesItem -> openCommentInput()
            // The host of the current url, as UrlUtils.getHost returns it, is added to the
            // ad-block whitelist. AddToWhiteListClickedAction runs with the view state once that
            // completes.
            MenuPanelItem.AddToWhiteListItem -> adBlockInteractor.addDomainToWhiteList(UrlUtils.getHost(currentUrl, true))
                .withDefaults(schedulers).compositeSubscribeCompletable(onSuccess = AddToWhiteListClickedAction(viewState))
            else -> {}
        }
    }

    fun setState(state: NavigationPanelState) {
        viewState.restoreState(state)
    }

    /**
     * Scrolling shows or hides the navigation panel, but not while the comments panel is open.
     */
    fun onSocialPanelSlide(isVisible: Boolean, isPanelOpened: Boolean) {
        // For example, isVisible true with the comments panel closed restores ShownPanelState, and
        // isVisible false restores HiddenPanelState.
        if (!isPanelOpened) {
            setState(
                if (isVisible) NavigationPanelState.ShownPanelState else NavigationPanelState.HiddenPanelState
            )
        }
    }

    fun onShowCommentInput() {
        viewState.openComments(resourceId)
    }

    // Take notes: the page's full note input (CommentInputScreen); its result reopens the page's comments.
    private fun openCommentInput() {
        // A new UUID on each call keys this input's result, so it is not confused with other
        // pending screens.
        val resultCode = UUID.randomUUID().toString()
        screensInteractor.openScreenForResult(resultCode, CommentInputScreen.createSimpleInput(resultCode, resourceId, false))
            .withDefaults(schedulers).compositeSubscribeSingle(OpenCommentInputHandler(this))
    }

    fun onCommentsClicked(commentsCount: Int) {
        viewState.openComments(resourceId)
    }

    // Edit on one's own comment: the comment input holding its title and text; its presenter saves the change.
    fun onOpenEditCommentInput(commentId: String) {
        val resultCode = UUID.randomUUID().toString()
        // The comment loads first, so the input opens already filled in, with a null title turned
        // into an empty string. If getComment fails, no screen opens.
        commentsInteractor.getComment(commentId).flatMap { comment ->
            screensInteractor.openScreenForResult(resultCode,
                CommentInputScreen.createCommentInput(resultCode, resourceId, commentId, comment.commentTitle.orEmpty(), comment.text, false))
        }.withDefaults(schedulers).compositeSubscribeSingle(OpenCommentInputHandler(this))
    }

    // A finished comment input reopens this resource's comments, so the new comment shows.
    fun handleCommentInputResult(value: Any) {
        viewState.openComments(resourceId)
    }

    /**
     * Shares the page link with the inviter promocode in the text; without an offer or promocode
     * the text carries an empty one.
     */
    fun onShareFacebookClicked() {
        // zip waits for both sources: the promocode mapped from the inviter offer and the link
        // from shareUrl. If either fails, nothing is shared.
        Single.zip(
            offerInteractor.getOffer(OfferId.PromoInviterOffer.offerId).map(ShareFacebookPromocodeProvider),
            shareInteractor.shareUrl(currentUrl),
            BiFunction(ShareFacebookPairBuilder)
        )
            .flatMap { (promocode, link) ->
                ShareFacebookTextMapper(link)(resources.getString(R.string.flat_share_facebook_text, promocode))
            }
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { (text, link) ->
                viewState.shareLink(text, link)
            })
    }

    // The success button and the later button both only close the dialog.
    fun onMoneyEnableSuccessClicked() {
        viewState.dismissDialog()
    }

    fun onMoneyEnableLaterClicked() {
        viewState.dismissDialog()
    }

    fun onAiChatClicked() {
        onOpenAiChatClicked()
    }

    fun onTutorialFinished() {
        // The tutorial is stored as done through StartupInteractor. The subscription has no
        // success handler, so the view is not told.
        startupInteractor.setBrowserTutorialDone(true)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }
}
