/*
 * Drives the browser menu dialog. It pushes cached button states and live setting streams to the
 * view, and turns each menu tap into an analytics action followed by navigation, a menu-panel
 * action or a setting write. It also routes the special-offer card. The host fills the cached
 * flags through the setter methods, which only store values; onFirstViewAttach reads them once, so
 * they must be set before the view first attaches. Setting writes and offer updates run as Rx
 * streams on the injected schedulers. Several toggles send the inverse of the last value an
 * observer cached.
 */
package com.bravebex.evry.presentation.browser.menu

import routing.Router
import android.content.Context
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.navigation.BrowserHistoryScreen
import com.bravebex.evry.navigation.BrowserModeSelectionScreen
import com.bravebex.evry.navigation.DownloadHistoryScreen
import com.bravebex.evry.navigation.EnableDefaultBrowserDialogScreen
import com.bravebex.evry.navigation.PushSettingsScreen
import com.bravebex.evry.navigation.RateDialogDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SettingsScreen
import com.bravebex.evry.navigation.ShareAppBottomSheetScreen
import com.bravebex.evry.navigation.SpacesListSaveScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuPanelItem
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import search.SearchEngineInteractor

/**
 * Dependencies are held for the presenter's lifetime; errorHandler is only passed to the base
 * presenter.
 */
class BrowserMenuDialogPresenter(
    private val router: Router,
    private val context: Context,
    private val actionTracker: ActionTracker,
    private val screensInteractor: ScreensInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val adBlockInteractor: AdBlockInteractor,
    private val specialOffersInteractor: SpecialOffersInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<BrowserMenuView>(errorHandler) {
    /**
     * Shorthand for the base presenter's viewState; every view call in this class goes through it.
     */
    private val view: BrowserMenuView
        get() = viewState

    /**
     * Cached flags written by the setters at the end of the class and read once in
     * onFirstViewAttach. All start false, so an unset flag renders as disabled or hidden.
     */
    private var selectedMainButton = false
    private var enabledMainButton = false
    private var backEnabled = false
    private var forwardEnabled = false
    private var shareEnabled = false
    private var spacesVisible = false
    private var spacesEnabled = false
    private var resourceInSpaces = false
    /**
     * Last values cached by the observers below. The toggle handlers send the inverse of these, so
     * before the first emission a toggle writes true.
     */
    private var adBlockSelected = false
    private var popupBlockSelected = false
    private var desktopModeSelected = false

    /**
     * Runs for the first attached view: it renders the cached state first, then starts the
     * observers whose emissions keep the view current afterwards.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        with(view) {
            // The upgrade entry is shown only while the current browser mode reports not enabled.
            setUpgradeVisible(!settingsInteractor.getBrowserMode().isEnabled())
            // Navigation starts disabled, and the first menu-items argument is always false here;
            // only share takes a cached value.
            setNavigationEnabled(false)
            setMenuItemsState(false, shareEnabled)
            setMainButtonsState(enabledMainButton, selectedMainButton)
            setBackEnabled(backEnabled)
            setForwardEnabled(forwardEnabled)
            setSpacesState(spacesVisible, spacesEnabled, resourceInSpaces)
        }

        observeAdBlockState()
        observePopupBlockState()
        observeDesktopMode()
        observeNotifications()
        // The offer card shows the next special offer; the subject is subscribed before it is picked.
        specialOffersInteractor.observeSpecialOffers()
            .mergeWith(specialOffersInteractor.initNextSpecialOffer())
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = SpecialOffersObserver(this))
    }

    private fun observeAdBlockState() {
        adBlockInteractor
            .observePopupBlocking()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = {
                    adBlockSelected = it
                    view.setAdBlockChecked(it)
                },
            )
    }

    private fun observePopupBlockState() {
        adBlockInteractor
            .observeAdBlockState()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = {
                    popupBlockSelected = it
                    view.setPopupBlockChecked(it)
                },
            )
    }

    /**
     * Caches each emission so onDesktopModeToggle can flip it, and mirrors it in the view's
     * checked state.
     */
    private fun observeDesktopMode() {
        settingsInteractor.observeDesktopModeEnabled().withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = {
                    desktopModeSelected = it
                    view.setDesktopModeChecked(it)
                },
            )
    }

    /**
     * The stream reports notifications as disabled, so the view receives the negation: an emitted
     * true becomes false.
     */
    private fun observeNotifications() {
        settingsInteractor.observeNotificationsDisabled().withDefaults(schedulers)
            .compositeSubscribeFlowable(
                onNext = {
                    view.setNotificationsEnabled(it.not())
                },
            )
    }

    /**
     * Asks the offers interactor to dismiss its current dialog, with no completion callback;
     * SpecialOffersObserver calls this after each offer it renders.
     */
    internal fun refreshSpecialOffers() {
        specialOffersInteractor
            .dismissCurrentDialog()
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    /**
     * Requests the opposite of the cached adBlockSelected flag without waiting for any result.
     */
    fun onAdBlockToggle() {
        actionTracker.logAction("browser_menu_ad_block_toggle")
        adBlockInteractor.setAdBlockingEnabled(!adBlockSelected)
    }

    /**
     * In-page commands go to the router as menu actions under a fixed key rather than as screen
     * navigation. The bookmark, find-on-page, forward, print, readability and share handlers use
     * the same key.
     */
    fun onBackClicked() {
        actionTracker.logAction("browser_menu_back")
        router.sendMenuAction(
            "10246",
            MenuPanelItem.BackItem,
        )
    }

    fun onBookmarkClicked() {
        actionTracker.logAction("browser_menu_bookmark")
        router.sendMenuAction(
            "10246",
            MenuPanelItem.AddToBookmarksItem,
        )
    }

    fun onBookmarksClicked() {
        actionTracker.logAction("browser_menu_bookmarks")
        router.navigateTo(SpacesListSaveScreen)
    }

    /**
     * Persists that mode selection was opened and navigates only after that write succeeds; if the
     * write fails, no screen opens.
     */
    fun onBrowserModeClicked() {
        actionTracker.logAction("browser_menu_mode")

        settingsInteractor
            .setBrowserModeSelectionOpened(true)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable(
                onSuccess = {
                    router.navigateTo(
                        screen = BrowserModeSelectionScreen(forceChange = true),
                    )
                },
            )
    }

    fun onDownloadHistoryClicked() {
        actionTracker.logAction("browser_menu_download_history")
        router.navigateTo(DownloadHistoryScreen)
    }

    fun onFindOnPageClicked() {
        actionTracker.logAction("browser_menu_find_on_page")
        router.sendMenuAction(
            "10246",
            MenuPanelItem.FindOnPageItem,
        )
    }

    fun onForwardClicked() {
        actionTracker.logAction("browser_menu_forward")
        router.sendMenuAction(
            "10246",
            MenuPanelItem.ForwardItem,
        )
    }

    fun onHistoryClicked() {
        actionTracker.logAction("browser_menu_history")
        router.navigateTo(BrowserHistoryScreen)
    }

    /**
     * Writes the inverse of desktopModeSelected, so a cached false writes true. The cache changes
     * only when observeDesktopMode emits.
     */
    fun onDesktopModeToggle() {
        actionTracker.logAction("browser_menu_desktop_mode_toggle")

        settingsInteractor
            .setDesktopModeEnabled(!desktopModeSelected)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    /**
     * Opens the default search engine's URL in a new tab screen.
     */
    fun onNewPrivateTabClicked() {
        actionTracker.logAction("browser_menu_new_private_tab")
        // Differs from onNewTabClicked only in mode.
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                url = searchEngineInteractor.defaultEngineUrl,
                mode = 1,
            ),
        )
    }

    fun onNewTabClicked() {
        actionTracker.logAction("browser_menu_new_tab")
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                url = searchEngineInteractor.defaultEngineUrl,
                mode = 0,
            ),
        )
    }

    /**
     * Opens a fixed password-management page in a tab screen without passing a mode.
     */
    fun onManagePasswordsClicked() {
        actionTracker.logAction("browser_menu_manage_passwords")
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                url = "https://passwords.google.com/?pli=1",
            ),
        )
    }

    fun onPopupBlockToggle() {
        actionTracker.logAction("browser_menu_popup_block_toggle")
        adBlockInteractor.setAdBlockingVisible(
            !popupBlockSelected,
        )
    }

    fun onPrintPageClicked() {
        actionTracker.logAction("browser_menu_print_page")
        router.sendMenuAction(
            "10246",
            MenuPanelItem.PrintPageItem,
        )
    }

    fun onReadabilityClicked() {
        actionTracker.logAction("browser_menu_readability")
        router.sendMenuAction(
            "10246",
            MenuPanelItem.ReadabilityModeItem,
        )
    }

    fun onSettingsClicked() {
        actionTracker.logAction("browser_menu_settings")
        router.navigateTo(SettingsScreen)
    }

    fun onShareClicked() {
        actionTracker.logAction("browser_menu_share")
        router.sendMenuAction(
            "10246",
            MenuPanelItem.ShareItem,
        )
    }

    /**
     * Each handled offer opens its destination and then dismisses the menu. Any other offer type,
     * such as SkipOffer, leaves the menu open.
     */
    fun onDialogTypeClicked(dialogType: StartupOffer) {
        when (dialogType) {
            is StartupOffer.DefaultBrowserOffer -> {
                router.navigateTo(EnableDefaultBrowserDialogScreen())
                view.onDismiss()
            }

            is StartupOffer.RateUsOffer -> {
                // Both strings are resolved from resources here, so the rate destination receives
                // plain text.
                val title = context.getString(StringResourceIds.flat_rate_us_title)
                val description = context.getString(StringResourceIds.flat_rate_us_description)
                router.navigateTo(RateDialogDestination(title, description))
                view.onDismiss()
            }

            is StartupOffer.ShareAppOffer -> {
                router.navigateTo(ShareAppBottomSheetScreen)
                view.onDismiss()
            }

            is StartupOffer.OffersUpdateOffer -> {
                // Marks the offers update as done first; navigation and dismissal happen only if
                // that write succeeds.
                startupActionsInteractor
                    .setOffersUpdateDone(true)
                    .withDefaults(schedulers)
                    .compositeSubscribeCompletable(
                        onSuccess = {
                            router.navigateTo(PushSettingsScreen)
                            view.onDismiss()
                        }
                    )
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Asks for confirmation through a text dialog. Only a positive result installs and closes the
     * menu; a negative result leaves it open.
     */
    fun onVrInstallClicked() {
        actionTracker.logAction("browser_menu_vr_install")

        screensInteractor.showTextDialogue(
            titleTextId = StringResourceIds.flat_confirmation_install_vr_title,
            messageTextId = StringResourceIds.flat_confirmation_install_vr_text,
            positiveTextId = StringResourceIds.flat_confirmation_install_vr_positive,
            negativeTextId = StringResourceIds.flat_confirmation_cancel,
        ).withDefaults(schedulers)
            .compositeSubscribeSingle(
                onSuccess = {
                    if (it is TextDialogResult.PositiveResult) {
                        view.onVrInstalled()
                        view.onDismiss()
                    }
                }
            )
    }

    /**
     * Stores the flag only. It reaches the view solely through onFirstViewAttach, so calls after
     * the first attach are not rendered; the other setters below behave the same way.
     */
    fun setBackEnabled(value: Boolean) {
        backEnabled = value
    }

    fun setForwardEnabled(value: Boolean) {
        forwardEnabled = value
    }

    fun setSelectedMainButton(value: Boolean) {
        selectedMainButton = value
    }

    fun setEnabledMainButton(value: Boolean) {
        enabledMainButton = value
    }

    /**
     * resourceInSpaces, spacesEnabled and spacesVisible reach the view together through
     * setSpacesState.
     */
    fun setResourceInSpaces(value: Boolean) {
        resourceInSpaces = value
    }

    fun setShareEnabled(value: Boolean) {
        shareEnabled = value
    }

    fun setSpacesEnabled(value: Boolean) {
        spacesEnabled = value
    }

    fun setSpacesVisible(value: Boolean) {
        spacesVisible = value
    }
}
