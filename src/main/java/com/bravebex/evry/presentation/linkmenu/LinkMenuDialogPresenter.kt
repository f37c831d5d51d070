/*
 * Drives a link context menu whose choices either send a LinkMenuAction result through the router
 * or act through the view. Most actions run an Rx chain with the scheduler defaults and dismiss
 * the dialog once it succeeds. The result is keyed by link, while url is what every action works
 * on, and mode, read at first attach, picks the buttons. actionSent keeps the presenter to a
 * single result: downloadLink sets it, so onDestroy sends Cancel only when no download was sent.
 */
package com.bravebex.evry.presentation.linkmenu

import routing.Router
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.navigation.ShareAndEarnTutorialScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.infrastructure.FdLog
import app.core.scheduling.SchedulerProvider
import share.ShareInteractor
import io.reactivex.Single

class LinkMenuDialogPresenter constructor(
    private val router: Router,
    private val clipboardInteractor: ClipboardInteractor,
    private val browserTabsInteractor: BrowserTabsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val shareInteractor: ShareInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<LinkMenuView>(errorHandler) {

    /**
     * Key passed to router.sendResult for both the download and the cancel result.
     */
    var link: String = ""
    /**
     * Address used by open, download, share, copy and open-in-browser alike.
     */
    var url: String = ""
    /**
     * Read once at first attach for the incognito button, and passed to showMode by
     * showCurrentMode. openInBrowser takes its own mode argument instead.
     */
    var mode: Int = 0

    private var actionSent: Boolean = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Only mode 0 gets the incognito button. The new-tab button is shown for every mode.
        if (mode == 0) {
            viewState.showOpenIncognitoButton()
        }
        viewState.setOpenInNewTabVisible(true)
    }

    override fun onDestroy() {
        // Reports a cancel result when no other action was sent
        if (!actionSent) {
            actionSent = true
            router.sendResult(link, LinkMenuAction.Cancel)
        }
        super.onDestroy()
    }

    fun showDefaultMode() {
        // Always passes mode 1, whatever the stored mode field holds.
        viewState.showMode(settingsInteractor.isLiteModeEnabled(), 1)
    }

    fun showCurrentMode() {
        viewState.showMode(settingsInteractor.isLiteModeEnabled(), mode)
    }

    fun downloadLink() {
        // Set before sending, so the later onDestroy skips its Cancel result.
        actionSent = true
        router.sendResult(link, LinkMenuAction.DownloadLink(url))
        viewState.onDismiss()
    }

    /**
     * Sends no router result, so onDestroy still reports Cancel for this choice.
     */
    fun openUrl() {
        viewState.openLink(url)
        viewState.onDismiss()
    }

    fun shareLink() {
        // This flag decides whether to show the share dialog or to open the tutorial screen.
        val obs1 = settingsInteractor.isShareTutorialShown()
            .observeOn(schedulers.io())

        // Falls back from the cached resource to loading it, then to creating it
        val obs2 = resourcesInteractor.fetchResourceByUrl(url)
            .onErrorResumeNext {
                FdLog.debug(TAG, "Didn't find cached resource")
                // Each fallback runs only if the step before it failed. If creating the resource
                // also fails, the error passes on through the zip.
                resourcesInteractor.loadResourceFromUrl(url)
            }
            .onErrorResumeNext {
                FdLog.debug(TAG, "Try to create resource")
                resourcesInteractor.loadOrCreateResource(
                    url = url,
                    title = "",
                    previewUrl = "",
                    aliasUrls = listOf()
                )
            }
            .flatMap { resource ->
                shareInteractor.shareUrl(
                    resource.url
                )
            }
        // Emits only once both sources succeed, and fails if either one fails.
        val getData = Single.zip(obs1, obs2, { isShown, response ->
            Pair(isShown, response)
        })

        compositeSubscribeSingle(getData.withDefaults(schedulers), { (isShown, response) ->
            val shareLink = response.url
            // Tutorial already seen: show the share dialog without dismissing the menu. Otherwise
            // open the tutorial with the shared URL and dismiss.
            if (isShown) {
                viewState.showShareDialog(shareLink, false, OfferId.ShareFirstResourceOffer.offerId)
            } else {
                router.navigateTo(ShareAndEarnTutorialScreen(shareLink))
                viewState.onDismiss()
            }
        })
    }

    fun copyLinkAddress() {
        // Both copy actions copy url, not link, and dismiss only after the copy completes.
        compositeSubscribeCompletable(clipboardInteractor.copyLink(url, "rawUriLabel").withDefaults(schedulers), {
            viewState.onDismiss()
        })
    }

    fun copyLinkText() {
        compositeSubscribeCompletable(clipboardInteractor.copyText(url, "plainTextLabel").withDefaults(schedulers), {
            viewState.onDismiss()
        })
    }

    fun openInBrowser(mode: Int) {
        // andThen starts the tab lookup only after the mode is saved. The tab found is ignored,
        // and success just dismisses the menu.
        val getTab = settingsInteractor.setBrowserMode(mode)
            .andThen(browserTabsInteractor.getTabByModeAndUrl(mode, url))

        compositeSubscribeSingle(getTab.withDefaults(schedulers), {
            viewState.onDismiss()
        })
    }

    fun close() {
        // Sends no result itself; the Cancel comes from onDestroy.
        viewState.onDismiss()
    }

    companion object {
        private const val TAG = "LinkMenuDialogPresenter"
    }
}
