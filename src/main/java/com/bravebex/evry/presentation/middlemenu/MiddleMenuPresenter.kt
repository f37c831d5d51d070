/*
 * Drives the middle menu sheet. It turns the streams for ad blocking, popup blocking, desktop
 * mode, theme and sign-in into button states through MiddleMenuInteractor. It splits the
 * interactor's button list into pages for the view, and maps each button tap to navigation, a
 * toggle or a click passed on to the interactor. Toggles read the last value cached from their
 * stream and write its negation back, so the stream, not the click, updates the button. A native
 * ad is loaded when the latest ad-height report or the orientation changes, and landscape hides
 * the ad instead.
 */
package com.bravebex.evry.presentation.middlemenu

import ads.NativeAdWrapper
import app.analytics.ActionTracker
import androidx.core.os.bundleOf
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.offers.OfferGroup
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.navigation.BrowserHistoryScreen
import com.bravebex.evry.navigation.DownloadHistoryScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SettingsScreen
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.navigation.WidgetsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuPanelItem
import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButton
import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButtonActionState
import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButtonsPages
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.presentation.themesettings.AppTheme
import com.bravebex.money.model.AdActionType
import event.Event
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import nativead.DetailNativeAdManager
import nativead.ListNativeAdManager
import app.core.scheduling.SchedulerProvider
import app.screens.BaseScreen
import routing.Router
import useractivity.OfferActivityTracker

/**
 * errorHandler goes only to the base presenter; every other dependency is kept as a field.
 */
class MiddleMenuPresenter(
    private val router: Router,
    private val middleMenuInteractor: MiddleMenuInteractor,
    private val offerInteractor: OfferInteractor,
    private val authBravebexInteractor: AuthBravebexInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    private val smallAdMediationInteractor: DetailNativeAdManager,
    private val largeAdMediationInteractor: ListNativeAdManager,
    private val userActivitiesInteractor: OfferActivityTracker,
    private val settingsInteractor: SettingsInteractor,
    private val screensInteractor: ScreensInteractor,
    private val adBlockInteractor: AdBlockInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<MiddleMenuView>(errorHandler) {

    /**
     * Latest ad request as (Started or Stopped, max height), fed by publishAdsHeight; it is lazy
     * and has no initial value, so the ad pipeline waits for the first height report.
     */
    private val publishAdBannerTypeBehavior by lazy { BehaviorSubject.create<Pair<Event, Int>>() }
    /**
     * Starts at false (portrait), so the layout subscription and combineLatest have an orientation
     * before any report arrives.
     */
    private val publishLandscapeOrientationBehavior by lazy { BehaviorSubject.create<Boolean>().apply { onNext(false) } }

    /**
     * Cached last values from the blocking and desktop-mode streams; the toggles negate them, so a
     * toggle before the first emission writes true.
     */
    private var adBlockEnabled = false
    private var popupBlockEnabled = false
    private var desktopModeEnabled = false
    private var needsRefresh = false
    private var panelButtonsDisposable: Disposable? = null

    /**
     * Buttons per page; for example, 23 buttons give pages of 10, 10 and 3.
     */
    private val maxPanelSize = 10

    /**
     * Reads observePopupBlocking and stores it in adBlockEnabled and the AdBlockItem state;
     * toggleAdBlock later negates this cached value.
     */
    private fun observeAdBlockState() {
        compositeSubscribeObservable(adBlockInteractor.observePopupBlocking().withDefaults(schedulers), { isEnabled ->
            adBlockEnabled = isEnabled
            middleMenuInteractor.setButtonState(MenuPanelItem.AdBlockItem, PanelButton.actionStateFor(isEnabled))
        })
    }

    /**
     * Reads observeAdBlockState into popupBlockEnabled and the PopupBlockItem state;
     * togglePopupBlock negates this value through setAdBlockingVisible.
     */
    private fun observePopupBlockState() {
        compositeSubscribeObservable(adBlockInteractor.observeAdBlockState().withDefaults(schedulers), { isEnabled ->
            popupBlockEnabled = isEnabled
            middleMenuInteractor.setButtonState(MenuPanelItem.PopupBlockItem, PanelButton.actionStateFor(isEnabled))
        })
    }

    private fun observeDesktopMode() {
        compositeSubscribeObservable(settingsInteractor.observeDesktopModeEnabled().withDefaults(schedulers), { isEnabled ->
            desktopModeEnabled = isEnabled
            // The mobile-view button shows the inverse of desktop mode: desktop on gives
            // actionStateFor(false).
            middleMenuInteractor.setButtonState(MenuPanelItem.MobileViewItem, PanelButton.actionStateFor(!isEnabled))
        })
    }

    private fun observeAppTheme() {
        compositeSubscribeObservable(settingsInteractor.observeThemeSetting().withDefaults(schedulers), { theme ->
            val state = when (theme) {
                AppTheme.AutoTheme -> PanelButtonActionState.PRIMARY
                AppTheme.LightTheme -> PanelButtonActionState.SECONDARY
                else -> PanelButtonActionState.TERTIARY
            }
            middleMenuInteractor.setButtonState(MenuPanelItem.DarkModeItem, state)
        })
    }

    private fun observeIfUserRegistered() {
        compositeSubscribeObservable(userProfileInteractor.observePrivateUserProfile().withDefaults(schedulers), {
            // The emitted profile itself is ignored; each emission only triggers a fresh
            // isLoggedIn check, which sets the ProfileItem state.
            val isProfileLoaded = authBravebexInteractor.isLoggedIn()
            middleMenuInteractor.setButtonState(MenuPanelItem.ProfileItem, PanelButton.actionStateFor(isProfileLoaded))
        })
    }

    private fun observePanelButtons() {
        // The disposable is kept so onDestroy can release it; each emission replaces the view's
        // pages as a whole, then asks the panels to update.
        panelButtonsDisposable = compositeSubscribeObservable(middleMenuInteractor.observePanelButtons().withDefaults(schedulers), { buttons ->
            // Split the buttons into pages of maxPanelSize each
            val panels = buttons.chunked(maxPanelSize)
            // Pages made only of EmptyItem placeholders are dropped before numbering, so indexes
            // stay consecutive; for example, pages [real, empty-only, real] become pages 0 and 1.
            val items = panels
                .filterNonEmptyPanels()
                .mapIndexed { index, panelButtons ->
                    PanelButtonsPages(index, panelButtons)
                }
            viewState.setItems(items)
            viewState.updatePanels()
        })
    }

    /**
     * Keeps a page if at least one button is not EmptyItem; a page with no buttons at all would
     * also be dropped, since any is false on an empty list.
     */
    private fun List<List<PanelButton>>.filterNonEmptyPanels() =
        filter { buttons -> buttons.any { it.type != MenuPanelItem.EmptyItem } }

    /**
     * Lets the interactor handle the item, then closes the menu only when asked.
     */
    private fun onMenuItemClicked(menuItem: MenuPanelItem, closeMenu: Boolean) {
        middleMenuInteractor.onButtonClicked(menuItem)
        if (closeMenu) {
            viewState.closeMenu(true)
        }
    }

    /**
     * Every tap is logged with the item's type key before dispatch. Navigating items close the
     * menu themselves, toggles leave it open, and items with no branch go to the interactor and
     * close the menu.
     */
    fun onMenuItemClicked(item: PanelButton) {
        actionTracker.logAction(
            "middle_menu_buttons",
            bundleOf("middle_menu_button_clicked" to item.type.type)
        )
        when (item.type) {
            MenuPanelItem.SettingsItem -> navigateToScreen(SettingsScreen)
            MenuPanelItem.AddToHomeItem -> navigateToScreen(WidgetsScreen(0))
            MenuPanelItem.BookmarkItem -> openDashboardOrNotifications()
            MenuPanelItem.AiThreadsItem -> openDashboardTab(0)
            MenuPanelItem.NotesItem -> openDashboardTab(1)
            MenuPanelItem.HistoryItem -> navigateToScreen(BrowserHistoryScreen)
            MenuPanelItem.DownloadsItem -> navigateToScreen(DownloadHistoryScreen)
            MenuPanelItem.AddToBookmarksItem -> {
                // Logs the current browser mode's id alongside the save event.
                actionTracker.logAction("save_to_space_clicked", bundleOf("value" to getSettingsState().id))
                onMenuItemClicked(item.type, true)
            }
            // DarkModeItem and AddToWhiteListItem are handled by the interactor but keep the menu
            // open.
            MenuPanelItem.DarkModeItem -> onMenuItemClicked(item.type, false)
            MenuPanelItem.AdBlockItem -> toggleAdBlock()
            MenuPanelItem.PopupBlockItem -> togglePopupBlock()
            MenuPanelItem.MobileViewItem -> toggleDesktopMode()
            MenuPanelItem.ManagePasswordsItem -> openPasswordManager()
            // Tapping a placeholder resets the view instead of acting.
            MenuPanelItem.EmptyItem -> resetView()
            MenuPanelItem.AddToWhiteListItem -> onMenuItemClicked(item.type, false)
            MenuPanelItem.PrivateModeItem -> onMenuItemClicked(item.type, true)
            MenuPanelItem.FindOnPageItem -> onMenuItemClicked(item.type, true)
            MenuPanelItem.OpenInAppItem -> onMenuItemClicked(item.type, true)
            MenuPanelItem.OpenInVrItem -> viewState.openVrShell()
            MenuPanelItem.ProfileItem -> onOpenUserProfileClicked()
            else -> onMenuItemClicked(item.type, true)
        }
    }

    fun closeMenu() {
        viewState.closeMenu(true)
    }

    /**
     * Dashboard tab positions used by the click handler: 0 for AI threads, 1 for notes, 2 for
     * bookmarks when native ads are on.
     */
    private fun openDashboardTab(position: Int) {
        router.navigateTo(TabScreens.DASHBOARD(position))
        viewState.closeMenu(true)
    }

    private fun navigateToScreen(screen: BaseScreen) {
        router.navigateTo(screen)
        viewState.closeMenu(true)
    }

    private fun openDashboardOrNotifications() {
        // Bookmarks open as dashboard tab 2 when the browser mode's native-ads flag is set;
        // otherwise the notifications tab opens with true.
        if (isNativeAdsEnabled()) {
            openDashboardTab(2)
        } else {
            router.navigateTo(TabScreens.NOTIFICATIONS(true))
            viewState.closeMenu(true)
        }
    }

    /**
     * Passed as the ad-action callback to both ad managers; each event is saved through the
     * activity tracker on the default schedulers.
     */
    fun onAdActionTracked(adActionType: AdActionType, offer: Offer) {
        compositeSubscribeCompletable(
            userActivitiesInteractor.trackAdAction(offer, adActionType).withDefaults(schedulers)
        )
    }

    private fun openPasswordManager() {
        actionTracker.logAction("middle_tools_manage_passwords")

        // Opens the password page as a new tab screen, then closes the menu.
        val screen = screensInteractor.createTickerTabScreen(
            "https://passwords.google.com/?pli=1"
        )
        router.navigateTo(screen)
        viewState.closeMenu(true)
    }

    private fun onOpenUserProfileClicked() {
        // Signed-out users get the sign-in sheet at once; signed-in users wait for the profile tab
        // screen to resolve, and the menu closes just before navigating.
        val isAuthorized = authBravebexInteractor.isLoggedIn()
        if (!isAuthorized) {
            router.navigateTo(SigninBottomSheetScreen())
            viewState.closeMenu(true)
        } else {
            compositeSubscribeSingle(screensInteractor.observeProfileTabScreen().withDefaults(schedulers), { screen ->
                viewState.closeMenu(true)
                router.navigateTo(screen)
            })
        }
    }

    private fun toggleAdBlock() {
        actionTracker.logAction("middle_tools_ad_block_toggle")
        // Writes the negation of the cached value; the button changes only when the observed
        // stream emits the new state.
        adBlockInteractor.setAdBlockingEnabled(!adBlockEnabled)
    }

    private fun togglePopupBlock() {
        actionTracker.logAction("middle_tools_popup_block_toggle")
        adBlockInteractor.setAdBlockingVisible(!popupBlockEnabled)
    }

    private fun toggleDesktopMode() {
        actionTracker.logAction("middle_tools_desktop_mode_toggle")
        // The setter returns a Completable, subscribed here on the default schedulers;
        // observeDesktopMode picks up the new value and updates the button.
        compositeSubscribeCompletable(
            settingsInteractor.setDesktopModeEnabled(!desktopModeEnabled).withDefaults(schedulers)
        )
    }

    private fun resetView() {
        viewState.resetView()
    }

    private fun initNativeAdsMediation(adType: Event, bannerMaxHeight: Int) {
        // Fetches the active middle-menu offers and starts at most one load. A Started request
        // prefers the large offer and falls back to the small one; a Stopped request only loads
        // the small one. For example, Started with only the small offer present loads the small ad
        // and shows it as Stopped. With no matching offer nothing loads, and a fetch error clears
        // the ad.
        val offers = offerInteractor.getActiveOffers(OfferGroup.MiddleMenuOfferGroup).withDefaults(schedulers)
        compositeSubscribeSingle(offers, { offersWrapper ->
            val items = offersWrapper.offersList
            val largeOffer =
                items.firstOrNull { it.offerIdentifier == OfferId.BrowserMenuLargeOffer.offerId }
            val smallOffer =
                items.firstOrNull { it.offerIdentifier == OfferId.BrowserMenuSmallOffer.offerId }
            if (adType == Event.Started && largeOffer != null) {
                // Each branch copies the offer with profileId replaced in its data, and a null
                // data stays null.
                largeAdMediationInteractor.loadAd(
                    largeOffer.copy(
                        data = largeOffer.data?.copy(
                            profileId = "YOUR_AD_PROFILE_ID"
                        )
                    ),
                    { showNativeAd(it, Event.Started, bannerMaxHeight) },
                    { hideNativeAd() },
                    ::onAdActionTracked
                )
            } else if (adType == Event.Started && smallOffer != null) {
                // The small ad is shown with Event.Stopped even for a Started request, so the view
                // lays it out as the small type.
                smallAdMediationInteractor.loadAd(
                    smallOffer.copy(
                        data = smallOffer.data?.copy(
                            profileId = "YOUR_AD_PROFILE_ID"
                        )
                    ),
                    { showNativeAd(it, Event.Stopped, bannerMaxHeight) },
                    { hideNativeAd() },
                    ::onAdActionTracked
                )
            } else if (adType == Event.Stopped && smallOffer != null) {
                smallAdMediationInteractor.loadAd(
                    smallOffer.copy(
                        data = smallOffer.data?.copy(
                            profileId = "YOUR_AD_PROFILE_ID"
                        )
                    ),
                    { showNativeAd(it, Event.Stopped, bannerMaxHeight) },
                    { hideNativeAd() },
                    ::onAdActionTracked
                )
            }

        }, {
            viewState.clearNativeAd()
        })
    }

    private fun showNativeAd(
        nativeAdWrapper: NativeAdWrapper,
        adType: Event,
        maxAdsHeight: Int
    ) {
        viewState.showNativeAd(nativeAdWrapper, adType, maxAdsHeight)
    }

    private fun hideNativeAd() {
        viewState.clearNativeAd()
    }

    /**
     * The browser mode is read fresh on each call, not cached.
     */
    private fun getSettingsState() = settingsInteractor.getBrowserMode()

    private fun isNativeAdsEnabled() = settingsInteractor.getBrowserMode().isFinWizeMode

    fun closePanel(isForceClose: Boolean) {
        viewState.closeMenu(isForceClose)
    }

    /**
     * Only feeds the orientation stream; onOrientationChanged also sets the layout directly.
     */
    fun setLandscapeOrientation(isLandscapeOrientation: Boolean) {
        publishLandscapeOrientationBehavior.onNext(isLandscapeOrientation)
    }

    override fun attachView(view: MiddleMenuView) {
        // Clears the refresh flag before the base presenter attaches the view.
        needsRefresh = false
        super.attachView(view)
    }

    fun onRefreshClicked() {
        // Logs the refresh tap, asks the interactor to emit its close request, then closes the
        // panel without forcing.
        actionTracker.logAction("middle_menu_buttons", bundleOf("middle_menu_button_clicked" to "refresh"))
        middleMenuInteractor.emitCloseRequest()
        closePanel(false)
    }

    fun onShareClicked() {
        // Logs the share tap, calls the interactor's onBackPressed, then closes the panel without
        // forcing.
        actionTracker.logAction("middle_menu_buttons", bundleOf("middle_menu_button_clicked" to "share"))
        middleMenuInteractor.onBackPressed()
        closePanel(false)
    }

    fun requestRefresh() {
        // Marks a pending refresh and tells the view its size changed.
        needsRefresh = true
        viewState.onSizeChanged()
    }

    fun onOrientationChanged(isLandscapeOrientation: Boolean) {
        viewState.setPortraitLayout(!isLandscapeOrientation)
        publishLandscapeOrientationBehavior.onNext(isLandscapeOrientation)
    }

    fun publishAdsHeight(adsHeight: Int, minAdsHeight: Int, maxAdsHeight: Int) {
        // A zero height, or one above the minimum, requests Started; otherwise Stopped. For
        // example, with a minimum of 120, heights 0 and 200 give Started, while 80 and 120 give
        // Stopped.
        val adType = if (adsHeight == 0 || adsHeight > minAdsHeight) {
            Event.Started
        } else {
            Event.Stopped
        }
        publishAdBannerTypeBehavior.onNext(Pair(adType, maxAdsHeight))
    }

    fun hideAds() {
        viewState.clearNativeAd()
    }

    override fun onDestroy() {
        // Disposes the panel-buttons subscription and drops the reference before the base cleanup
        // runs.
        panelButtonsDisposable?.dispose()
        panelButtonsDisposable = null
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        // Starts every subscription; Moxy calls this only for the first attached view, so they are
        // not duplicated on reattach.
        super.onFirstViewAttach()

        observeAdBlockState()
        observePopupBlockState()
        observeDesktopMode()
        observeAppTheme()
        observePanelButtons()
        observeIfUserRegistered()

        if (needsRefresh) {
            viewState.onSizeChanged()
        }
        // The sheet starts hidden (the fragment sets its behaviour up so); opening the menu shows it.
        viewState.expand()

        // Layout follows orientation with repeats skipped; the initial false gives a portrait
        // layout at once.
        val isPortraitModeObservable = publishLandscapeOrientationBehavior.distinctUntilChanged()
        compositeSubscribeObservable(isPortraitModeObservable.withDefaults(schedulers), {
            viewState.setPortraitLayout(!it)
        })


        // Emits only once both subjects hold a value, so nothing loads until the first
        // publishAdsHeight call. Repeated pairs are dropped, so a new ad load needs a real change
        // in type, height or orientation.
        val mediationObservable = Observable.combineLatest(
            publishAdBannerTypeBehavior.distinctUntilChanged().observeOn(schedulers.io()),
            publishLandscapeOrientationBehavior.distinctUntilChanged().observeOn(schedulers.io()),
            BiFunction<Pair<Event, Int>, Boolean, Pair<Pair<Event, Int>, Boolean>> { adParams, isLandscapeOrientation ->
                adParams to isLandscapeOrientation
            }).distinctUntilChanged()
        compositeSubscribeObservable(mediationObservable.withDefaults(schedulers), { pair ->
            val (adsParams, isLandscapeMode) = pair
            val (adType, bannerMaxHeight) = adsParams
            // Portrait loads an ad for the latest request; landscape clears any shown ad.
            if (!isLandscapeMode) {
                initNativeAdsMediation(adType, bannerMaxHeight)
            } else {
                hideNativeAd()
            }
        })

        compositeSubscribeObservable(middleMenuInteractor.observeRefreshState().withDefaults(schedulers), {
            viewState.setRefreshEnabled(it)
        })
        compositeSubscribeObservable(middleMenuInteractor.observeShareState().withDefaults(schedulers), {
            // The share reward flag is always passed as false here.
            viewState.setShareEnabled(it, isShareRewardEnabled = false)
        })

        showShareButton()
    }

    private fun showShareButton() {
        viewState.setShareIcon(DrawableResources.ic_share_24dp)
    }

    fun onVrShellNotOpened() {
        actionTracker.logAction("profile_vr_mode")
        // Asks whether to install the VR app. The menu closes after the dialog ends, on any result
        // or an error, and only the positive answer opens the store.
        val installDialogSingle = screensInteractor.showTextDialogue(
            titleTextId = StringResourceIds.flat_confirmation_install_vr_title,
            messageTextId = StringResourceIds.flat_confirmation_install_vr_text,
            positiveTextId = StringResourceIds.flat_confirmation_install_vr_positive,
            negativeTextId = StringResourceIds.flat_confirmation_cancel
        ).withDefaults(schedulers).doAfterTerminate {
            viewState.closeMenu(true)
        }
        compositeSubscribeSingle(installDialogSingle, { result ->
            if (result is TextDialogResult.PositiveResult) {
                viewState.openInStore()
            }
        })
    }
}
