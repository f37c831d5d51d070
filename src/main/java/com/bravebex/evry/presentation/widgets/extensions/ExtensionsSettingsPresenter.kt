/*
 * Runs a screen for app extension settings. On first attach it shows Pro subscription info and
 * streams the extension list into the view. For each started marker extension it watches progress,
 * and it stops that extension when no progress arrives for more than five seconds. Per-extension
 * progress and watchdog subscriptions live in two maps keyed by ExtensionInfo, so resubscribing
 * one extension disposes its old pair first. Clicks are logged and then open a confirm dialog,
 * refresh the launcher or launch the extension. onDestroy disposes every per-extension pair and
 * unregisters interactor observers before the base cleanup.
 */
package com.bravebex.evry.presentation.widgets.extensions

import androidx.core.os.bundleOf
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.appextensions.AppAction
import com.bravebex.evry.appextensions.AppExtensionItem
import com.bravebex.evry.appextensions.AppExtensionMarker
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.appextensions.ExtensionInfo
import com.bravebex.evry.appextensions.ExtensionStatus
import com.bravebex.evry.appextensions.LauncherExtension
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.AvailableExtensionsListScreen
import com.bravebex.evry.navigation.ProSubscriptionDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.epicmeaning.HomeWidget
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.infrastructure.FdLog
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import routing.Router
import io.reactivex.disposables.Disposable

class ExtensionsSettingsPresenter(
    private val router: Router,
    private val actionTracker: ActionTracker,
    private val billingManager: BillingManager,
    private val screensInteractor: ScreensInteractor,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val billingInteractor: BillingInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ExtensionsView>(errorHandler) {

    /**
     * Holds the progress subscription for each extension. A null value means the extension has
     * been seen but is not observed now, and keys are never removed.
     */
    private val progressSubscriptions = mutableMapOf<ExtensionInfo, Disposable?>()
    /**
     * Holds the watchdog subscription for each extension, paired with progressSubscriptions;
     * disposeSubscriptions always sets and clears both together.
     */
    private val finishSubscriptions = mutableMapOf<ExtensionInfo, Disposable?>()
    /**
     * Local copy of whether the extensions widget is on the home screen. The homeWidgetsVisibility
     * stream sets it, and onAddToHomeClicked flips it.
     */
    private var addedToHome: Boolean = false

    private fun disposeAllSubscriptions() {
        // Keys usually appear in both maps, so most extensions are disposed twice. The second pass
        // finds null entries and does nothing.
        progressSubscriptions.keys.forEach { disposeSubscriptions(it) }
        finishSubscriptions.keys.forEach { disposeSubscriptions(it) }
    }

    private fun disposeSubscriptions(extension: ExtensionInfo) {
        // Entries are set to null rather than removed, and writing to a key that is absent adds it
        // with a null value.
        progressSubscriptions[extension]?.dispose()
        progressSubscriptions[extension] = null

        finishSubscriptions[extension]?.dispose()
        finishSubscriptions[extension] = null
    }

    private fun subscribeProgress(extension: AppExtensionItem) {
        val extensionInfo = extension.extension
        // Clearing the old pair first means a repeated Started emission never leaves two watchdogs
        // for one extension. Only marker items are observed below.
        disposeSubscriptions(extensionInfo)
        if (extension is AppExtensionMarker) {
            // onDestroy calls unregisterAllObservers on this same interactor.
            appExtensionsInteractor.observeWorkProgress(extensionInfo)

            // Both lambdas below capture this timestamp: the progress stream refreshes it and the
            // delay stream reads it.
            var lastUpdate = System.currentTimeMillis()
            progressSubscriptions[extensionInfo] = compositeSubscribeObservable(
                appExtensionsInteractor.observeProgressChanges()
                    .withDefaults(schedulers),
            {
                // observeProgressChanges takes no extension, so progress from any source resets
                // this extension's timer.
                lastUpdate = System.currentTimeMillis()
            })

            // Stops the extension when no progress arrived for more than 5 seconds
            finishSubscriptions[extensionInfo] = compositeSubscribeObservable(
                appExtensionsInteractor.observeProgressDelay()
                    .withDefaults(schedulers),
            {
                // Example: last progress at 10000 ms and a check at 15001 ms gives a gap of 5001
                // ms, which is over 5000, so the extension is stopped. A check at 15000 ms keeps
                // it running.
                if (System.currentTimeMillis() - lastUpdate > 5000) {
                    appExtensionsInteractor.setExtensionState(extensionInfo, ExtensionStatus.Stopped)
                    disposeSubscriptions(extensionInfo)
                    lastUpdate = 0
                }
            })
        }
    }

    private fun isExtensionsAvailable() : Boolean = appExtensionsInteractor.isExtensionsEnabled()

    private fun observeProSubscription() {
        // When the browser mode limits extensions, no billing stream is subscribed and the
        // subscription layout stays hidden.
        if (settingsInteractor.getBrowserMode().isAppExtensionsLimited.not()) {
            compositeSubscribeObservable(
                billingInteractor.observeProSubscriptionMonthlyInfo()
                    .withDefaults(schedulers),
            { viewState.showSubscriptionInfo(it) })

            compositeSubscribeObservable(
                billingInteractor
                    .observeProSubscriptionPurchaseState()
                    .withDefaults(schedulers),
            { (isSubscriptionAvailable, isPurchased, isOldUser) ->
                when {
                    // Otherwise the layout shows only if extensions are enabled and the user has
                    // neither purchased nor is an old user. For example, available, not purchased
                    // and old user gives hidden.
                    isSubscriptionAvailable.not() -> viewState.setSubscriptionLayoutVisibility(false)
                    else -> viewState.setSubscriptionLayoutVisibility(isExtensionsAvailable() && (isPurchased || isOldUser).not())
                }
            })
            // The billing connection starts only after both billing streams are subscribed.
            compositeSubscribeCompletable(billingManager.connectBilling())
        } else {
            viewState.setSubscriptionLayoutVisibility(false)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeProSubscription()
        viewState.setProgressVisibility(false)
        // When extensions are disabled the list is hidden and nothing below is subscribed, so the
        // view stays empty.
        viewState.setListVisibility(isExtensionsAvailable())
        viewState.setEmptyVisibility(false)

        if (isExtensionsAvailable()) {
            compositeSubscribeObservable(
                appExtensionsInteractor.subscribeAllAppExtensions()
                    .withDefaults(schedulers),
            { (extensions, info) ->
                viewState.setItems(extensions)
                // Each emission reconciles the watchers. Started markers get a fresh pair, which
                // also resets their timer, and all other markers lose theirs.
                extensions.filterIsInstance<AppExtensionMarker>()
                    .forEach {
                        if (it.state == ExtensionStatus.Started) {
                            subscribeProgress(it)
                        } else {
                            disposeSubscriptions(it.extension)
                        }
                    }
                // syncLauncherState runs on every emission that contains the launcher extension,
                // not only the first.
                extensions.find { ext ->  ext.extension.id == LauncherExtension.id }?.also {
                    appExtensionsInteractor.syncLauncherState()
                }
                // A sortOrder of zero shows nothing; any other value is passed to showText.
                if (info.sortOrder != 0) {
                    viewState.showText(info.sortOrder)
                }
            })
            compositeSubscribeObservable(
                appExtensionsInteractor.homeWidgetsVisibility
                    .withDefaults(schedulers),
            {
                // This overwrites addedToHome with the stored state, so it also corrects the value
                // flipped in onAddToHomeClicked.
                addedToHome = (it[HomeWidget.ExtensionsWidget]).isTrue()
                viewState.setAddButtonSelected(addedToHome)
            })
        }
    }

    fun onResumed() {
    }

    fun onActionClicked(
        action: AppAction,
        extension: AppExtensionItem
    ) {

        // The logged value joins the action id and package name with an underscore.
        actionTracker.logAction(
            "extensions_launch_action",
            bundleOf("value" to "${action.actionId}_${extension.extension.packageName}")
        )

        // Install is checked first, so Install on the launcher extension opens the dialog rather
        // than refreshing.
        when {
            action == AppAction.Install -> {
                compositeSubscribeSingle(
                    screensInteractor.showTextDialogue(
                        messageTextId = StringResourceIds.flat_extensions_install_description,
                        positiveTextId = StringResourceIds.flat_confirmation_install_vr_positive,
                        negativeTextId = StringResourceIds.flat_later
                    )
                        .map { it is TextDialogResult.PositiveResult }
                        .withDefaults(schedulers),
                {
                    // Only a positive dialog result opens the package; any other result does
                    // nothing.
                    if (it) {
                        viewState.openPackage(extension.extension.packageName)
                    }
                })
            }
            extension.extension is LauncherExtension -> {
                // The launcher goes through a direct interactor call with no subscription.
                appExtensionsInteractor.refreshLauncher()
            }
            else -> {
                compositeSubscribeCompletable(
                    appExtensionsInteractor.launchExtensionByAction(action, extension)
                        .withDefaults(schedulers)
                )
            }
        }
    }

    fun onAddToHomeClicked() {
        if (isExtensionsAvailable()) {
            // The flag flips before the call, so the log below reads the new value. A failed call
            // does not flip it back here.
            addedToHome = addedToHome.not()
            justSubscribeCompletable(
                appExtensionsInteractor
                    .setHomeWidgetVisible(HomeWidget.ExtensionsWidget, addedToHome)
                    .withDefaults(schedulers),
            {
                actionTracker.logAction(
                    if (addedToHome) {
                        "extensions_widget_added_to_home"
                    } else {
                        "extensions_widget_removed_from_home"
                    }
                )
            })
        }
    }

    fun onCloseClicked() {
        router.exit()
    }

    fun onSubscribeClicked() {
        router.navigateTo(ProSubscriptionDestination)
    }

    fun openExtensionsStore() {
        router.navigateTo(AvailableExtensionsListScreen)
    }

    override fun onDestroy() {
        // Catching here makes sure super.onDestroy still runs if disposing or unregistering
        // throws.
        try {
            disposeAllSubscriptions()
            appExtensionsInteractor.unregisterAllObservers()
        } catch (e: Exception) {
            FdLog.logThrowable("ExtensionsSettingsPresenter", e)
        }
        super.onDestroy()
    }

    companion object

}
