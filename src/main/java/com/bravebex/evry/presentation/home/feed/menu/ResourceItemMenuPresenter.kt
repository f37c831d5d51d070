/*
 * Backs a feed resource menu: callers set the URL, title, description and deep link on its public
 * properties, and menu clicks become router navigation, clipboard copies or share requests.
 * Sharing pairs the tutorial-shown flag with a resource found or created for the URL, shares it,
 * then opens the tutorial screen or shows the result. Row visibility is set in onFirstViewAttach.
 * A nonempty deep link is reported to the router as a manual target on click, or as an automatic
 * one in onDestroy.
 */
package com.bravebex.evry.presentation.home.feed.menu

import app.core.scheduling.SchedulerProvider
import routing.Router
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.isMoneyEnabled
import com.bravebex.evry.extensions.isShareRewardEnabled
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.model.remote.v4.ShareResponseData
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.ShareAndEarnTutorialScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import share.ShareInteractor

class ResourceItemMenuPresenter(
    private val router: Router,
    private val shareInteractor: ShareInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val clipboardInteractor: ClipboardInteractor,
    private val browserTabsInteractor: BrowserTabsInteractor,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val remoteConfig: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ResourceItemMenuView>(errorHandler) {
    /**
     * The open, copy and share actions read this when clicked. If it is empty, sharing stops at
     * once and only calls hideProgress.
     */
    var resourceUrl: String = ""

    var resourceTitle: String = ""

    /**
     * Passed as previewUrl when the resource has to be created during sharing.
     */
    var resourceDescription: String = ""

    /**
     * When empty, no router result is sent, either from a click or from onDestroy.
     */
    var deepLink: String = ""

    /**
     * Read only in onFirstViewAttach to show or hide the remove row, so it must be set before the
     * view first attaches.
     */
    var isMenuVisible: Boolean = false

    /**
     * A manual deep-link click sets this, so onDestroy won't send a second, automatic result for
     * the same link.
     */
    private var isDeepLinkOpened: Boolean = false


    /**
     * Both remote flags must be on. The value is computed on first read and kept for the
     * presenter's life; NONE means that first read takes no lock.
     */
    private val isShareRewardEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfig.isShareRewardEnabled() && remoteConfig.isMoneyEnabled()
    }

    /**
     * Calls onDismiss after the tab lookup for mode 0 and resourceUrl emits.
     */
    fun onAnimationEnd() {
        compositeSubscribeSingle(
            browserTabsInteractor.getTabByModeAndUrl(0, resourceUrl).withDefaults(schedulers),
            {
                viewState.onDismiss()
            }
        )
    }


    /**
     * Closes the menu with a toast only after the copy completes.
     */
    fun onCopyLinkClicked() {
        compositeSubscribeCompletable(
            clipboardInteractor.copyLink(
                resourceUrl,
                label = "rawUriLabel"
            )
                .withDefaults(schedulers),
            viewState::showToastAndClose
        )
    }

    fun onOpenResourceClicked() {
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                resourceUrl,
                false,
                0,
                true
            )
        )
    }

    /**
     * Same screen as onOpenResourceClicked, but the second argument is true.
     */
    fun onOpenResourceAsOverlayClicked() {
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                resourceUrl,
                true,
                0,
                true
            )
        )
    }

    /**
     * Differs from onOpenResourceClicked only in passing 1 as the third argument.
     */
    fun onOpenResourceInTabClicked() {
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                resourceUrl,
                false,
                1,
                true
            )
        )
    }

    /**
     * Unlike the open actions, this leaves opening the URL to the view instead of the router.
     */
    fun onViewDetailsClicked() {
        viewState.openResourceUrl(resourceUrl)
    }

    /**
     * Each click sends the link with the manual target and marks it as opened.
     */
    fun onDeepLinkClicked() {
        if (deepLink.isNotEmpty()) {
            isDeepLinkOpened = true
            router.sendResult(deepLink, MenuTarget.ManualOpenTarget)
        }
    }

    fun onShareResourceClicked() {
        // Progress is shown before the URL check, so every path ends in hideProgress, including an
        // empty URL.
        viewState.showProgress()
        resourceUrl
            .takeIf { it.isNotEmpty() }
            ?.let { url ->
                val isShownSingle = settingsInteractor
                    .isShareTutorialShown()
                    .subscribeOn(schedulers.io())

                // Falls back to loading the resource and then to creating it before sharing
                val shareSingle =
                    Single.zip(
                        isShownSingle,
                        resourcesInteractor.fetchResourceByUrl(url)
                            .onErrorResumeNext {
                                // Runs only when the cached fetch fails.
                                FdLog.debug(TAG, "Didn't find cached resource")

                                resourcesInteractor.loadResourceFromUrl(url)
                            }
                            .onErrorResumeNext {
                                // Runs when loading from the URL also fails, and creates the
                                // resource from the menu's title and description.
                                FdLog.debug(TAG, "Try to create resource")
                                resourcesInteractor.loadOrCreateResource(
                                    url = url,
                                    title = resourceTitle,
                                    previewUrl = resourceDescription,
                                    aliasUrls = emptyList()
                                )
                            }
                            .flatMap { newResource ->
                                shareInteractor.shareUrl(newResource.url)
                            },
                        BiFunction { isShown: Boolean, response: ShareResponseData ->
                            isShown to response
                        }
                    )
                        .withDefaults(schedulers)
                        .doAfterTerminate {
                            // Runs after both success and error, so neither callback below needs
                            // to hide progress.
                            viewState.hideProgress()
                        }

                // Errors from the tutorial flag, the last fallback or the share call all end in
                // showShareError.
                subscribeSingle(
                    shareSingle,
                    {
                        val shareUrl = it.second.url

                        // Example: if the tutorial hasn't been shown and the reward is enabled,
                        // the menu closes and the tutorial opens. If the tutorial was shown or the
                        // reward is disabled, the result is shown, with the message only when the
                        // reward is enabled.
                        if (!it.first && isShareRewardEnabled) {
                            viewState.onDismiss()

                            router.navigateTo(
                                ShareAndEarnTutorialScreen(shareUrl)
                            )
                        } else {
                            viewState.showShareResult(
                                url = shareUrl,
                                isShowMessage = isShareRewardEnabled,
                                offerId = OfferId.ShareFirstResourceOffer.offerId
                            )
                        }
                    },
                    {
                        viewState.showShareError()
                    }
                )
            }
            ?: viewState.hideProgress()
    }

    override fun onDestroy() {
        // Reports the automatic target when nothing was chosen manually
        if (deepLink.isNotEmpty() && !isDeepLinkOpened) {
            isDeepLinkOpened = true

            router.sendResult(deepLink, MenuTarget.AutoOpenTarget)
        }

        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Read once here, so afterwards only the widget stream can change whether comments are
        // visible.
        val browserMode = settingsInteractor.getBrowserMode()

        compositeSubscribeObservable(
            appExtensionsInteractor
                .commentsWidgetEnabled
                .withDefaults(schedulers),
            {
                viewState.setCommentsVisible(it && !browserMode.isSocialLimited)
            }
        )

        viewState.setShareRewardVisible(isShareRewardEnabled)

        viewState.setRemoveVisible(isMenuVisible)
        // These three rows are always hidden in this menu.
        viewState.setPrivateTabVisible(false)
        viewState.setNewTabVisible(false)
        viewState.setNewTabInBackgroundVisible(false)
    }

    companion object {
        /**
         * Log tag for the debug messages in the share fallback chain.
         */
        private const val TAG = "FeedItemMenuPresenter"
    }
}
