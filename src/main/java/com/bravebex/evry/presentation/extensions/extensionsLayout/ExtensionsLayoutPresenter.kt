/*
 * Drives the extensions panel. Once the first view attaches, it streams the extensions added to
 * home into the view, padded with a placeholder slot, and watches billing to toggle the
 * subscription banner and open the success screen after a pro purchase. For each started extension
 * it keeps two subscriptions: one records the time of the latest progress event, and the other
 * checks that time and marks the extension stopped when it is stale. Clicks from the view are
 * logged and turned into install dialogs, navigation or launch requests. onDestroy disposes the
 * per-extension subscriptions and unregisters interactor observers.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout

import app.analytics.ActionTracker
import androidx.core.os.bundleOf
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.appextensions.AppAction
import com.bravebex.evry.appextensions.AppExtensionItem
import com.bravebex.evry.appextensions.AppExtensionMarker
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.appextensions.EmptyAppExtensionItem
import com.bravebex.evry.appextensions.ExtensionInfo
import com.bravebex.evry.appextensions.ExtensionStatus
import com.bravebex.evry.appextensions.LauncherExtension
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.billing.ProcessingState
import com.bravebex.evry.interactions.billing.SubscriptionType2
import com.bravebex.evry.navigation.AiProSuccessScreen
import com.bravebex.evry.navigation.AvailableExtensionsListScreen
import com.bravebex.evry.navigation.ProSubscriptionDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.infrastructure.FdLog
import io.reactivex.disposables.Disposable
import routing.Router
import app.core.scheduling.SchedulerProvider

class ExtensionsLayoutPresenter(
    private val router: Router,
    private val billingManager: BillingManager,
    private val screensInteractor: ScreensInteractor,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val billingInteractor: BillingInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ExtensionsLayoutView>(errorHandler) {
    /**
     * The size is taken once, on first use, and cached for the presenter's life.
     */
    private val availableExtensionsCount by lazy { appExtensionsInteractor.allExtensions.size }
    /**
     * Keyed by extension; a disposed entry stays in the map with a null value rather than being
     * removed.
     */
    private val progressSubscriptions = mutableMapOf<ExtensionInfo, Disposable?>()
    private val stateSubscriptions = mutableMapOf<ExtensionInfo, Disposable?>()

    // Appends an empty item while the last row is incomplete and more extensions can still be added.
    private fun addPlaceholderIfNeeded(
        extensions: List<AppExtensionItem>,
    ): List<AppExtensionItem> {
        // Example with 10 available: 5 items leave a partial row (5 % 4 = 1), so the placeholder
        // is appended, making 6. 8 items fill two rows and get none. An empty list gets one. Once
        // the count reaches 10, nothing is appended.
        val countInRow = 4
        var result = extensions
        val itemCount = result.size
        if ((result.isEmpty() || (itemCount % countInRow) != 0) && itemCount < availableExtensionsCount) {
            val extension = EmptyAppExtensionItem
            // The contains check keeps the placeholder from appearing twice if the incoming list
            // already holds it.
            if (!result.contains(extension)) {
                result = result + extension
            }
        }

        return result
    }

    /**
     * Goes through the keys of both maps, since an extension may have an entry in only one of
     * them; a second pass over a key finds only nulls and does nothing.
     */
    private fun disposeAllSubscriptions() {
        progressSubscriptions
            .keys
            .forEach { extensionInfo ->
                disposeExtensionSubscriptions(extensionInfo)
            }
        stateSubscriptions
            .keys
            .forEach { extensionInfo ->
                disposeExtensionSubscriptions(extensionInfo)
            }
    }

    /**
     * Absent or already nulled entries are skipped by the safe calls; the key is then written with
     * null.
     */
    private fun disposeExtensionSubscriptions(appExtensionInfo: ExtensionInfo) {
        progressSubscriptions[appExtensionInfo]?.dispose()
        progressSubscriptions[appExtensionInfo] = null
        stateSubscriptions[appExtensionInfo]?.dispose()
        stateSubscriptions[appExtensionInfo] = null
    }

    /**
     * Existing subscriptions for the extension are disposed first, so repeated state emissions for
     * a started extension never leave two timers running.
     */
    private fun observeExtensionProgress(extension: AppExtensionItem) {
        if (extension is AppExtensionMarker) {
            disposeExtensionSubscriptions(extension.extension)
            appExtensionsInteractor.observeWorkProgress(extension.extension)
            // Shared by both subscriptions below: the progress one moves it forward, and the delay
            // one reads it.
            var systemTime = System.currentTimeMillis()
            progressSubscriptions[extension.extension] =
                appExtensionsInteractor.observeProgressChanges()
                    .withDefaults(schedulers)
                    .compositeSubscribeObservable({
                        systemTime = System.currentTimeMillis()
                    })
            // Marks the extension as stopped when no progress arrives for too long.
            stateSubscriptions[extension.extension] =
                appExtensionsInteractor.observeProgressDelay()
                    .withDefaults(schedulers)
                    .compositeSubscribeObservable({
                        // Example: with the last progress at t, a check at t + 9000 ms gives 9000
                        // > 8000. The state is set to Stopped and both subscriptions for this
                        // extension end, including this one.
                        if (System.currentTimeMillis() - systemTime > PROGRESS_NOTIFICATION_DELAY) {
                            appExtensionsInteractor.setExtensionState(
                                extension.extension,
                                ExtensionStatus.Stopped
                            )
                            disposeExtensionSubscriptions(extension.extension)
                            systemTime = 0L
                        }
                    })
        }
    }

    /**
     * Each emission replaces the view's whole list and re-syncs the launcher when it is present
     * and enabled. It also brings progress tracking for every marker item in line with its state:
     * Started begins or restarts tracking, and any other state ends it.
     */
    private fun observeExtensionState() {
        appExtensionsInteractor.subscribeAddedToHomeAppExtensions()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({ (items, result) ->
                viewState.setExtensionItems(addPlaceholderIfNeeded(items))

                val isLauncherInstalled = items
                    .firstOrNull { it.extension.id == LauncherExtension.id && it.isEnabled } != null
                if (isLauncherInstalled) {
                    appExtensionsInteractor.syncLauncherState()
                }

                items
                    .filterIsInstance<AppExtensionMarker>()
                    .forEach { item ->
                    if (item.state == ExtensionStatus.Started) {
                        observeExtensionProgress(item)
                    } else {
                        disposeExtensionSubscriptions(item.extension)
                    }
                }
                // A non-zero sortOrder of the result is shown as a string resource message; zero
                // shows nothing.
                val error = result.sortOrder
                if (error != 0) {
                    viewState.showMessage(error)
                }
            })
    }

    /**
     * The banner shows only when a subscription can be bought and the user is neither a purchaser
     * nor an old user; the billing connection is started afterwards.
     */
    private fun observeProSubscription() {
        billingInteractor
            .observeProSubscriptionPurchaseState()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({ (isSubscriptionAvailable, isPurchased, isOldUser) ->
                if (isSubscriptionAvailable) {
                    val isPro = (isPurchased || isOldUser)
                    viewState.setSubscriptionLayoutVisibility(!isPro)
                } else {
                    viewState.setSubscriptionLayoutVisibility(false)
                }
            })

        billingManager.connectBilling()
            .compositeSubscribeCompletable()
    }

    /**
     * Other states, and Done for other subscription types, are ignored.
     */
    private fun observeSuccessSubscription() {
        billingManager.observeState()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({ state ->
                val currentState = state as? ProcessingState.Done
                val isSubscriptionResult = currentState?.type == SubscriptionType2.ProSubscription
                if (isSubscriptionResult) {
                    router.navigateTo(AiProSuccessScreen("type_pro_subscription"))
                }
            })
    }

    /**
     * Runs on every attach, unlike onFirstViewAttach, so the launcher state is re-synced each time
     * a view attaches while extensions are enabled.
     */
    override fun attachView(view: ExtensionsLayoutView?) {
        super.attachView(view)
        if (appExtensionsInteractor.isExtensionsEnabled()) {
            appExtensionsInteractor.syncLauncherState()
        }
    }

    /**
     * The logged value joins the action id and package name with an underscore, and then the
     * action picks one of three paths.
     */
    fun onExtensionActionClicked(action: AppAction, extension: AppExtensionItem) {
        actionTracker.logAction("extensions_launch_action", bundleOf("value" to "${action.actionId}_${extension.extension.packageName}"))
        if (action == AppAction.Install) {
            // Install proceeds only when the dialog ends with a positive result; any other result
            // does nothing.
            screensInteractor.showTextDialogue(
                messageTextId = StringResourceIds.flat_extensions_install_description,
                positiveTextId = StringResourceIds.flat_confirmation_install_vr_positive,
                negativeTextId = StringResourceIds.flat_later
            )
                .map { it is TextDialogResult.PositiveResult }
                .withDefaults(schedulers)
                .compositeSubscribeSingle({ result ->
                    if (result) {
                        viewState.installExtension(extension.extension.packageName)
                    }
                })
        } else if (action == AppAction.Add) {
            // Add leaves the panel: it opens the list of available extensions and asks the view to
            // dismiss itself.
            router.navigateTo(AvailableExtensionsListScreen)
            viewState.onDismissLayout()
        } else {
            // Every other action either refreshes the launcher, for the launcher extension, or
            // asks the interactor to launch the extension with that action.
            if (extension.extension is LauncherExtension) {
                appExtensionsInteractor.refreshLauncher()
            } else {
                appExtensionsInteractor
                    .launchExtensionByAction(action, extension)
                    .withDefaults(schedulers)
                    .compositeSubscribeCompletable()
            }
        }
    }

    fun onCloseClicked() {
        router.navigateTo(ProSubscriptionDestination)
    }

    override fun onDestroy() {
        // Cleanup failures are logged rather than thrown, so super.onDestroy still runs.
        try {
            disposeAllSubscriptions()
            appExtensionsInteractor.unregisterAllObservers()
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }
        super.onDestroy()
    }

    /**
     * These start once per presenter, after the base class has handled the first attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeExtensionState()
        observeSuccessSubscription()
        observeProSubscription()
    }

    companion object {
        private const val TAG = "ExtensionsLayoutPresenter"
        /**
         * Milliseconds without a progress event after which a started extension is marked stopped.
         */
        private const val PROGRESS_NOTIFICATION_DELAY = 8000L
    }
}
