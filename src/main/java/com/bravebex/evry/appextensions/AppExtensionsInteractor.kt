/*
 * Keeps an in-memory list of app extension items and merges it with the stored home-screen
 * membership and with package install and remove broadcasts into one stream of states, while
 * start, stop, open and remove actions go out through per-extension provider resolvers.
 * subscribeAllAppExtensions loads the stored order into `extensions`, registers the package
 * receiver and the status observers, and only then subscribes to the combined stream built by
 * observeAppExtensions. The `extensions` setter is the one place that pushes list changes to
 * subscribers. Status callbacks from resolvers go back through setExtensionState and that setter,
 * so every change, from a broadcast, a callback or a reorder, reaches subscribers the same way.
 * unregisterAllObservers undoes the registration done by subscribeAllAppExtensions.
 */
package com.bravebex.evry.appextensions

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider

import com.bravebex.evry.R
import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.isExtensionsAvailable
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.epicmeaning.HomeWidget
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

/**
 * All state lives on the instance, and the subjects and resolvers below are created lazily on
 * first use, so one instance should serve all screens that need a shared view of extension state.
 */
class AppExtensionsInteractor(
    private val context: Context,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val appExtensionsRepository: AppExtensionsRepository,
    private val schedulers: SchedulerProvider,
    private val remoteConfig: RemoteConfigFetcher,
    private val actionTracker: ActionTracker
) {

    /**
     * Read once per instance because of lazy, so a later remote config change does not alter
     * isExtensionsEnabled for this instance.
     */
    private val isExtensionsAvailable: Boolean by lazy {
        remoteConfig.isExtensionsAvailable()
    }

    private var extensions: List<AppExtensionItem> = emptyList()
        set(value) {
            // List equality compares items, so assigning an equal list emits nothing. The emit
            // happens before the field is updated so that getNewlyInstalledExtension can still
            // compare the old field with the new value.
            if (field != value) {
                extensionsStateObserver.onNext(value to getNewlyInstalledExtension(field, value))
                field = value
            }
        }

    /**
     * A BehaviorSubject replays the latest pair, so observeAppExtensions, subscribed after
     * subscribeAllAppExtensions has set the list, gets the current state at once.
     */
    private val extensionsStateObserver by lazy {
        BehaviorSubject.create<Pair<List<AppExtensionItem>, ExtensionInfo>>()
    }
    /**
     * The ("", "") default gives combineLatest an initial value. An empty action matches neither
     * ACTION_PACKAGE_ADDED nor ACTION_PACKAGE_REMOVED, so it causes no registration change.
     */
    private val installStateObserver by lazy { BehaviorSubject.createDefault(Pair("", "")) }
    /**
     * This subject has no default, so observeProgressChanges emits nothing until a progress
     * callback fires.
     */
    private val workProgressObserver by lazy { BehaviorSubject.create<Pair<ExtensionInfo, String>>() }
    private val contentResolver: ContentResolver by lazy { context.contentResolver }

    //extensions
    private val cleanerAppExtensionResolver by lazy { CleanerProvider() }
    /**
     * Each lazy below builds its own instance, including the DefaultProvider ones, so no two
     * extensions share a resolver object.
     */
    private val eyeFilterAppExtensionResolver by lazy { EyeFilterProvider() }
    private val antiMalwareAppExtensionResolver by lazy { AntiMalwareProvider() }
    private val lockScreenAppExtensionResolver by lazy { LockScreenContentProvider() }
    private val diveForRedditAppExtensionResolver by lazy { DiveForRedditProvider() }
    private val adShieldAppExtensionResolver by lazy { AdShieldProvider() }
    private val dataGuardAppExtensionResolver by lazy { DataGuardProvider() }
    private val launcherAppExtensionResolver by lazy { LauncherExtensionResolver(context) }
    private val fullRoidAppExtensionResolver by lazy { FullRoidContentProvider() }
    private val fullRoidProAppExtensionResolver by lazy { FullRoidProContentProvider() }
    private val diveSmsAppExtensionResolver by lazy { DiveSmsProvider() }
    private val fdWalletAppExtensionResolver by lazy { BravebexExtension() }
    private val fdTVAppExtensionResolver by lazy { DefaultProvider() }
    private val fdDialerAppExtensionResolver by lazy { DefaultProvider() }
    private val fdRecorderAppExtensionResolver by lazy { DefaultProvider() }
    private val fdScannerAppExtensionResolver by lazy { DefaultProvider() }
    private val fdTorrentAppExtensionResolver by lazy { DefaultProvider() }
    private val fdNotesAppExtensionResolver by lazy { DefaultProvider() }
    private val fdFileManagerAppExtensionResolver by lazy { DefaultProvider() }

    //work progress
    private val cleanerAppProgressResolver by lazy { CleanerWorkProgressProvider() }
    private val antiMalwareAppProgressResolver by lazy { AntiMalwareWorkProgressProvider() }

    /**
     * The receiver hands each (packageName, action) pair to publishPackageEvent, which feeds
     * installStateObserver.
     */
    private val appExtensionsReceiver by lazy { PackageChangeReceiver(::publishPackageEvent) }

    private fun observeAppExtensions(): Observable<Pair<List<AppExtensionItem>, ExtensionInfo>> {
        // combineLatest emits only after all three sources have emitted once. If the ordered list
        // loaded at start is empty, the setter sees no change and the state subject stays silent,
        // so nothing comes out here until the list changes.
        return Observable.combineLatest(
            observeExtensionsState().subscribeOn(schedulers.io()),
            appExtensionsRepository.observeAddedToHomePackageNames().subscribeOn(schedulers.io()),
            observeInstallState().subscribeOn(schedulers.io()),
            Function3 { (extensions, newExtension): Pair<List<AppExtensionItem>, ExtensionInfo>,
                        addedToHomePackageNames: List<String>,
                        (packageName, action): Pair<String, String> ->
                Pair(
                    extensions.map { extension ->
                        val extensionInfo = extension.extension
                        // Each item is rebuilt with its current home membership, so adding to or
                        // removing from home changes isAddedToHome without touching the stored
                        // status.
                        AppExtensionsCatalog.forInfo(
                            extensionInfo,
                            addedToHomePackageNames.contains(extensionInfo.packageName),
                            if (extensionInfo.isEnabled(context)) {
                                // The installed check wins over stored state. An enabled extension
                                // still marked Uninstalled becomes Stopped, and a disabled one is
                                // always Uninstalled.
                                if (extension.state == ExtensionStatus.Uninstalled) {
                                    ExtensionStatus.Stopped
                                } else {
                                    extension.state
                                }
                            } else {
                                ExtensionStatus.Uninstalled
                            }
                        )
                    } to newExtension,
                    packageName to action
                )
            }
        )
            .observeOn(schedulers.mainThread())
            .map { (extensionsState, installState) ->
                val (extensions) = extensionsState
                // This map runs on the main thread, so the registration calls and the `extensions`
                // write below happen there.
                val (packageName, action) = installState
                // A newly added package starts its work-status observer. An unknown package
                // resolves to EmptyExtension, which has no resolver, so nothing is registered.
                if (action == Intent.ACTION_PACKAGE_ADDED) {
                    observeExtension(getExtensionInfo(packageName))
                } else if (action == Intent.ACTION_PACKAGE_REMOVED) {
                    // For a removed package the item is looked up in this merged list and its
                    // status observer is stopped. A package not in the list does nothing.
                    extensions
                        .firstOrNull { extension -> extension.extension.packageName == packageName }
                        ?.extension
                        ?.let { extensionInfo -> unregisterExtensionObserver(extensionInfo) }
                }
                // Resetting to ("", "") lets distinctUntilChanged in observeInstallState pass a
                // later repeat of the same package event. It also sends one more pass through the
                // combine with an empty action, which changes no registration.
                installStateObserver.onNext(Pair("", ""))
                // Writing the merged list back makes it the base for later setExtensionState
                // calls. If it differs from the stored list, the setter emits again and the
                // combine runs once more. That loop ends when the merged list equals the stored
                // one, because the setter's equality check and the distinctUntilChanged on the
                // state subject stop it.
                this.extensions = extensions
                // The newly-stopped extension is passed on as it came from the state subject, not
                // worked out again from the merged list.
                extensionsState
            }
    }

    fun subscribeAllAppExtensions(): Observable<Pair<List<AppExtensionItem>, ExtensionInfo>> {
        // Order matters: the stored order is loaded on io, and the list is set and the observers
        // registered on the main thread. Only after that Completable completes is the combined
        // stream subscribed, so it starts from a filled state subject.
        return orderedExtensions
            .observeOn(schedulers.mainThread())
            .flatMapCompletable { extensions ->
                this.extensions = extensions
                registerExtensionsObservers(extensions)
            }
            .andThen(observeAppExtensions())
    }

    fun subscribeAddedToHomeAppExtensions(): Observable<Pair<List<AppExtensionItem>, ExtensionInfo>> {
        // Only home items are kept, but the newly-stopped extension is passed through even when it
        // is not on home.
        return subscribeAllAppExtensions()
            .map { (extensions, newExtension) ->
                extensions.filter { extension -> extension.isAddedToHome } to newExtension
            }
    }

    private fun observeExtensionsState(): Observable<Pair<List<AppExtensionItem>, ExtensionInfo>> {
        return extensionsStateObserver.distinctUntilChanged()
    }

    private fun observeInstallState(): Observable<Pair<String, String>> {
        // ACTION_PACKAGE_ADDED first writes the package to the home list and only then re-emits
        // the event, so by the time the combine sees it the home membership has usually caught up.
        // Every other action is passed on at once.
        return installStateObserver.distinctUntilChanged()
            .flatMap { (packageName, action) ->
                if (action == Intent.ACTION_PACKAGE_ADDED) {
                    addAppExtensionToHome(packageName).toSingleDefault(packageName to action).toObservable()
                } else {
                    Completable.complete().toSingleDefault(packageName to action).toObservable()
                }
            }
    }

    fun observeProgressChanges(): Observable<Pair<ExtensionInfo, String>> {
        return workProgressObserver.distinctUntilChanged()
    }

    fun observeProgressDelay(): Observable<Long> {
        // Emits 0 at once, then 0 after one second. repeatWhen then resubscribes at once, so from
        // then on two zeros arrive back to back each second, the timer tick and the startWith of
        // the new subscription. It never completes on its own, and the timer runs on RxJava's
        // computation scheduler by default.
        return Observable.timer(1000L, TimeUnit.MILLISECONDS)
            .startWith(0L)
            .repeatWhen { completions -> completions }
    }

    val allExtensions: List<ExtensionInfo>
        get() = appExtensionsRepository.getAppExtensions()

    /**
     * Ids with no match in AppExtensionsCatalog.extensions are dropped, so the result can be
     * shorter than the stored order.
     */
    private val orderedExtensions: Single<List<AppExtensionItem>>
        get() = Single.zip(
            appExtensionsRepository.getOrderedIds().subscribeOn(schedulers.io()),
            appExtensionsRepository.observeAppIds().subscribeOn(schedulers.io()),
            BiFunction { orderedIds: List<String>, addedToHomePackageNames: List<String> ->
                orderedIds to addedToHomePackageNames
            }
        ).map { (orderedIds, addedToHomePackageNames) ->
            orderedIds.mapNotNull { id ->
                AppExtensionsCatalog.extensions
                    .firstOrNull { extensionInfo -> extensionInfo.id == id }
                    ?.let { extensionInfo ->
                        AppExtensionsCatalog.forPackage(
                            extensionInfo.packageName,
                            addedToHomePackageNames.contains(extensionInfo.packageName),
                            if (extensionInfo.isEnabled(context)) {
                                // The state comes from the current in-memory list, so a reload
                                // keeps a Started status. An enabled extension not yet in the list
                                // starts as Stopped.
                                extensions
                                    .firstOrNull { extension -> extension.extension == extensionInfo }
                                    ?.state
                                    .orDefault(ExtensionStatus.Stopped)
                            } else {
                                ExtensionStatus.Uninstalled
                            }
                        )
                    }
            }
        }

    private val homeWidgetTypesList: List<HomeWidget>
        get() = listOf(HomeWidget.CommentsWidget, HomeWidget.NewsWidget, HomeWidget.ExtensionsWidget)

    /**
     * Any ExtensionInfo not listed here, EmptyExtension included, gets null, and callers then skip
     * it.
     */
    private fun getResolverFor(extensionInfo: ExtensionInfo): ExtensionProvider? {
        // Matching uses equality against the catalog objects, so a differently built ExtensionInfo
        // equal to one of them still matches.
        return when (extensionInfo) {
            EyeFilterExtension -> eyeFilterAppExtensionResolver
            CleanerExtension -> cleanerAppExtensionResolver
            AntiMalwareExtension -> antiMalwareAppExtensionResolver
            LockScreenExtension -> lockScreenAppExtensionResolver
            DiveForRedditExtension -> diveForRedditAppExtensionResolver
            AdShieldExtension -> adShieldAppExtensionResolver
            DataGuardExtension -> dataGuardAppExtensionResolver
            LauncherExtension -> launcherAppExtensionResolver
            FullRoidExtension -> fullRoidAppExtensionResolver
            FullRoidProExtension -> fullRoidProAppExtensionResolver
            DiveSmsExtension -> diveSmsAppExtensionResolver
            FdWalletExtension -> fdWalletAppExtensionResolver
            Fd4kTvExtension -> fdTVAppExtensionResolver
            FdDialerExtension -> fdDialerAppExtensionResolver
            FdRecorderExtension -> fdRecorderAppExtensionResolver
            FdQrScannerExtension -> fdScannerAppExtensionResolver
            FdTorrentExtension -> fdTorrentAppExtensionResolver
            FdNotesExtension -> fdNotesAppExtensionResolver
            FdFileManagerExtension -> fdFileManagerAppExtensionResolver
            else -> null
        }
    }

    private fun unregisterExtensionObserver(extensionInfo: ExtensionInfo) {
        // An extension with no resolver is skipped silently.
        getResolverFor(extensionInfo)?.stopObservingWorkStatus(contentResolver)
    }

    fun unregisterStatusObserver(extensionInfo: ExtensionInfo) {
        // Only Cleaner and AntiMalware have progress observers. The call does nothing for any
        // other extension.
        when (extensionInfo) {
            CleanerExtension -> cleanerAppProgressResolver.stopObservingWorkStatus(contentResolver)
            AntiMalwareExtension -> antiMalwareAppProgressResolver.stopObservingWorkStatus(contentResolver)
            else -> Unit
        }
    }

    fun unregisterAllObservers() {
        try {
            // When the receiver was never registered, unregisterReceiver throws
            // IllegalArgumentException. The catch logs it, and the observer teardown and list
            // clearing after it are then skipped.
            if (isExtensionsEnabled()) {
                unregisterPackageReceiver()
                extensions
                    .map { extension -> extension.extension }
                    .forEach { extensionInfo -> unregisterExtensionObserver(extensionInfo) }
                // Clearing goes through the setter, so subscribers get an empty list unless the
                // list was already empty.
                extensions = emptyList()
            }
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }
    }

    fun observeWorkProgress(extensionInfo: ExtensionInfo) {
        // Any earlier progress observation for this extension is stopped before a new one is
        // registered.
        unregisterStatusObserver(extensionInfo)
        if (extensionInfo == CleanerExtension) {
            registerProgressObserver(CleanerExtension, cleanerAppProgressResolver)
        } else if (extensionInfo == AntiMalwareExtension) {
            registerProgressObserver(AntiMalwareExtension, antiMalwareAppProgressResolver)
        }
    }

    fun observeExtension(extension: ExtensionInfo) {
        // Extensions without a resolver get no status observer.
        val extensionResolver = getResolverFor(extension) ?: return
        registerObserver(extension, extensionResolver)
    }

    private fun registerExtensionsObservers(extensions: List<AppExtensionItem>): Completable {
        // fromAction defers the work to subscription. The receiver is registered before the
        // per-extension observers.
        return fromAction {
            registerPackageReceiver()
            extensions
                .map { it.extension }
                .forEach { extensionInfo -> observeExtension(extensionInfo) }
        }
    }

    private fun registerPackageReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        // Package broadcasts carry a "package:" data URI, so without this scheme the filter
        // matches none of them.
        filter.addDataScheme("package")
        // The flag argument exists from Android 13. RECEIVER_EXPORTED lets the receiver get
        // broadcasts sent from outside this app, such as the system's package events.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(appExtensionsReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(appExtensionsReceiver, filter)
        }
    }

    private fun unregisterPackageReceiver() {
        context.unregisterReceiver(appExtensionsReceiver)
    }

    private fun registerObserver(
        info: ExtensionInfo,
        extensionResolver: ExtensionProvider
    ) {
        // Disabled extensions get no observer. Each status string is parsed with
        // ExtensionStatus.fromId and stored through setExtensionState. Any status other than
        // Started also stops the progress observer for that extension, so progress updates end
        // when its work ends.
        if (info.isEnabled(context)) {
            extensionResolver.observeWorkStatus(contentResolver) { statusString: String ->
                val state = ExtensionStatus.fromId(statusString)
                setExtensionState(info, state)
                if (state != ExtensionStatus.Started) {
                    unregisterStatusObserver(info)
                }
            }
        }
    }

    private fun registerProgressObserver(
        info: ExtensionInfo,
        extensionResolver: ExtensionProvider
    ) {
        // Progress is forwarded as the raw string, and repeats are dropped by distinctUntilChanged
        // in observeProgressChanges.
        if (info.isEnabled(context)) {
            extensionResolver.observeWorkStatus(contentResolver) { progress: String ->
                workProgressObserver.onNext(
                    info to progress
                )
            }
        }
    }

    // An extension that was started before and has now stopped, if it has a flag set.
    private fun getNewlyInstalledExtension(
        previousExtensions: List<AppExtensionItem>,
        newExtensions: List<AppExtensionItem>
    ): ExtensionInfo {
        // For example, if the previous list held a flagged extension as Started and the new list
        // holds it as Stopped, that extension is returned. With no such item, or flag 0, the
        // result is EmptyExtension.
        return newExtensions.firstOrNull { extension ->
            extension.state == ExtensionStatus.Stopped &&
                previousExtensions.any { previous ->
                    previous.extension == extension.extension && previous.state == ExtensionStatus.Started
                } &&
                extension.extension.sortOrder != 0
        }?.extension.orDefault(EmptyExtension)
    }

    private fun getExtensionInfo(packageName: String): ExtensionInfo {
        // lastOrNull means that when several entries share a package name, the last one wins. An
        // unknown package yields EmptyExtension.
        return allExtensions.lastOrNull { extension -> extension.packageName == packageName }
            ?: EmptyExtension
    }

    fun isExtensionsEnabled(): Boolean {
        // Both the remote flag and the browser mode must allow extensions. A mode that limits
        // extensions turns them off even when remote config allows them.
        return isExtensionsAvailable && !settingsInteractor.getBrowserMode().isAppExtensionsLimited
    }

    private fun toggleExtension(extension: AppExtensionItem): Completable {
        // Only a SwitchableAppExtension in Started goes to stop. Any other item, including a
        // non-switchable one that is Started, goes through startExtension.
        return if (extension is SwitchableAppExtension && extension.state == ExtensionStatus.Started) {
            stopExtension(extension)
        } else {
            startExtension(extension)
        }
    }

    private fun isExtensionPermissionsRequired(extension: AppExtensionItem): Single<Boolean> {
        return Single.create(
            SingleFromSupplier {
                // The result is the resolver's queryEnabled answer, evaluated when the Single is
                // subscribed. A missing resolver or a null answer gives false through isTrue,
                // while an exception from the query becomes a Single error that startExtension
                // handles.
                getResolverFor(extension.extension)?.queryEnabled(contentResolver).isTrue()
            }
        )
    }

    private fun getWorkTypeForExtension(
        extension: AppExtensionItem,
        isStartExtension: Boolean
    ): Single<ExtensionCommand> {
        // A confirmable extension asks the user first and the catalog turns the answer into a
        // command, with no dialog shown otherwise.
        return if (extension is RunnableWithStartTypeChoseAppExtension) {
            // The cast assumes a confirmable extension's launchType is TextDialogResources. Any
            // other type throws ClassCastException when this method is called, before any Single
            // exists.
            val dialogInfo = extension.extension.launchType as DialogResources.TextDialogResources
            screensInteractor.showTextDialogue(
                titleTextId = dialogInfo.titleId,
                messageTextId = dialogInfo.messageId,
                positiveTextId = dialogInfo.positiveButtonId,
                negativeTextId = dialogInfo.negativeButtonId
            ).map { result ->
                AppExtensionsCatalog.toCommand(extension, result)
            }
        } else {
            // Every other extension maps straight to StartApp or StopApp with no dialog.
            Single.just(if (isStartExtension) ExtensionCommand.StartApp else ExtensionCommand.StopApp)
        }
    }

    private fun startExtension(extension: AppExtensionItem): Completable {
        // On a query error, the extension's activity is launched and the query is retried. Because
        // retry resubscribes through delaySubscription, there are up to 11 attempts about a second
        // apart, roughly 11 seconds in all. If all of them fail, the error ends the Completable.
        // The two observeOn calls leave the later stages on the io scheduler.
        return isExtensionPermissionsRequired(extension)
            .onErrorResumeNext { _: Throwable ->
                // the provider may be unreachable until the extension app has been started once
                startStealthActivity(extension.extension)
                    .andThen(
                        isExtensionPermissionsRequired(extension)
                            .delaySubscription(1000L, TimeUnit.MILLISECONDS)
                            .retry(10L)
                            .observeOn(schedulers.mainThread())
                            .flatMap { isRequired -> Single.just(isRequired) }
                            .observeOn(schedulers.io())
                    )
            }
            .flatMap { isExtensionPermissionsRequired ->
                if (isExtensionPermissionsRequired) {
                    // When the provider reports that permissions are needed, the user is asked
                    // first. A confirmation becomes OpenApp and goes through callToAction like any
                    // other command.
                    screensInteractor.showTextDialogue(
                        messageTextId = R.string.flat_extensions_customization_request_text,
                        positiveTextId = R.string.flat_open_action,
                        negativeTextId = R.string.flat_later
                    )
                        .map { result -> TextDialogPositiveCheck(result) }
                        .flatMap { isConfirmed ->
                            LaunchCommandSelector(isConfirmed)
                        }
                } else {
                    // With no permission needed, the usual command selection applies with
                    // isStartExtension set to true.
                    getWorkTypeForExtension(extension, true)
                }
            }
            .flatMapCompletable { workType ->
                if (workType == ExtensionCommand.DoNothing) {
                    // DoNothing, for example a declined dialog, completes without any launch or
                    // provider call.
                    Completable.complete()
                } else {
                    callToAction(extension, workType)
                }
            }
    }

    private fun stopExtension(extension: AppExtensionItem): Completable {
        // Stopping skips the permission query and only picks the command, which may still come
        // from a confirmation dialog.
        return getWorkTypeForExtension(extension, false)
            .flatMapCompletable { workType ->
                if (workType == ExtensionCommand.DoNothing) {
                    Completable.complete()
                } else {
                    callToAction(extension, workType)
                }
            }
    }

    // true: launch the extension app with the work action, false: send the action to its provider
    private fun isPermissionRequiredForWork(
        extensionItem: AppExtensionItem,
        workType: ExtensionCommand
    ): Boolean {
        // The `when` covers every ExtensionAction value, so a new value must be added here or this
        // will not compile.
        return when (workType.launchType) {
            ExtensionAction.LaunchAction -> true
            ExtensionAction.ToggleAction -> false
            // For CheckAction, only a RunnableWithDefaultTypeAppExtension is launched. Every other
            // type sends the command to its provider.
            ExtensionAction.CheckAction -> extensionItem is RunnableWithDefaultTypeAppExtension
        }
    }

    private fun callToAction(
        extensionItem: AppExtensionItem,
        workType: ExtensionCommand
    ): Completable {
        val extension = extensionItem.extension
        return fromAction {
            // Either branch uses the command id: as the launch intent's action, or as the value
            // sent to the provider. A missing resolver means nothing is sent.
            if (isPermissionRequiredForWork(extensionItem, workType)) {
                launchExtensionWithWorkType(extension, workType)
            } else {
                getResolverFor(extension)
                    ?.sendAction(
                        contentResolver,
                        workType.id
                    )
            }
        }
    }

    fun setExtensionState(extensionInfo: ExtensionInfo, state: ExtensionStatus) {
        // Only the matching item whose state differs is rebuilt, and a disabled extension is
        // forced to Uninstalled whatever state was passed. For example, setting CleanerExtension
        // to Started when it is already Started gives an equal list, so the setter emits nothing.
        extensions = extensions.map { extension ->
            if (extension.extension == extensionInfo && extension.state != state) {
                AppExtensionsCatalog.forInfo(
                    extensionInfo,
                    extension.isAddedToHome,
                    if (extensionInfo.isEnabled(context)) state else ExtensionStatus.Uninstalled
                )
            } else {
                extension
            }
        }
    }

    fun syncLauncherState() {
        try {
            // The state comes from the launcher resolver, and it is applied only while
            // LauncherExtension is enabled. Any exception is logged and the list is left as it
            // was.
            val launcherExtension = LauncherExtension
            if (launcherExtension.isEnabled(context)) {
                setExtensionState(
                    launcherExtension,
                    launcherAppExtensionResolver.resolveLauncherExtension()
                )
            }
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }
    }

    fun refreshLauncher() {
        // The chooser opens only when LauncherExtension is enabled. Otherwise nothing happens.
        if (LauncherExtension.isEnabled(context)) {
            launcherAppExtensionResolver.openLauncherChooser()
        }
    }

    private fun publishPackageEvent(packageName: String, action: String) {
        // Runs from the broadcast receiver and feeds the install stream consumed in
        // observeInstallState.
        installStateObserver.onNext(packageName to action)
    }

    private fun launchExtensionWithWorkType(
        extensionInfo: ExtensionInfo,
        workType: ExtensionCommand
    ) {
        // When the package has no launch intent, nothing happens. NEW_TASK lets startActivity work
        // from a non-activity context, and CLEAR_TASK starts the extension app in a fresh task.
        // The intent's action is replaced by the command id, so the app receives the command.
        context.packageManager
            .getLaunchIntentForPackage(extensionInfo.packageName)
            ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            ?.let { intent ->
                intent.action = workType.id
                context.startActivity(intent)
            }
    }

    private fun openExtension(extension: AppExtensionItem): Completable {
        return fromAction {
            // The launch intent is built when the Completable is subscribed, not when
            // openExtension is called.
            val intent = context.packageManager
                .getLaunchIntentForPackage(extension.extension.packageName)
                ?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val commentsWidgetEnabled: Observable<Boolean>
        get() = homeWidgetsVisibility
            .map { it.getOrElse(HomeWidget.CommentsWidget) { false } }

    val homeWidgetsVisibility: Observable<Map<HomeWidget, Boolean>>
        get() = appExtensionsRepository.observeWidgetIds()
            .map { visibleWidgets ->
                homeWidgetTypesList.associateWith { widget ->
                    visibleWidgets.any { widgetId -> widgetId == widget.widgetId }
                }
            }

    fun addAppExtensionToHome(packageName: String): Completable {
        // Logged when the method is called, even if the returned Completable is never subscribed
        // or fails.
        actionTracker.logAction(EXTENSIONS_ADDED_TO_HOME, bundleOf(VALUE to packageName))
        return appExtensionsRepository.observeAppIds()
            .flatMapCompletable { packageNames ->

                // add app to last position
                val addedToHomePackageNames = packageNames.toMutableSet().apply {
                    add(packageName)
                }

                // The whole list is written back, not only the new package.
                appExtensionsRepository.insertItems(addedToHomePackageNames.toList())
            }
    }

    fun launchExtensionByAction(
        action: AppAction,
        extension: AppExtensionItem
    ): Completable {
        actionTracker.logAction(
            EXTENSIONS_LAUNCH_ACTION,
            bundleOf(VALUE to "${action.actionId}_${extension.extension.packageName}")
        )
        // Start, Stop and Switch all toggle based on the item's current state, not on the action
        // itself. Any other action returns a Completable that never completes.
        return when (action) {
            AppAction.Start, AppAction.Stop, AppAction.Switch -> toggleExtension(extension)
            AppAction.Open -> openExtension(extension)
            AppAction.Remove -> removeExtensionFromHome(extension)
            else -> Completable.never()
        }
    }

    fun removeExtensionFromHome(extension: AppExtensionItem): Completable {
        actionTracker.logAction(
            EXTENSIONS_REMOVED_FROM_HOME,
            bundleOf(VALUE to extension.extension.packageName)
        )
        return appExtensionsRepository.observeAppIds()
            .flatMapCompletable { packageNames ->

                val addedToHomePackageNames = packageNames.toMutableSet()
                    .apply {
                        // If the package is not on home, the same list is written back unchanged.
                        removeIf { packageName -> packageName == extension.extension.packageName }
                    }

                appExtensionsRepository.insertItems(addedToHomePackageNames.toList())
            }
    }

    fun setHomeWidgetVisible(widget: HomeWidget, isVisible: Boolean): Completable {
        return appExtensionsRepository.getHomeWidgetIds()
            .flatMapCompletable { visibleWidgetIds ->
                val visibleWidgetsIds = if (isVisible) {
                    // Showing a widget appends its id without checking for an existing one, while
                    // hiding removes every copy of the id.
                    visibleWidgetIds + widget.widgetId
                } else {
                    visibleWidgetIds.filter { id -> id != widget.widgetId }
                }
                appExtensionsRepository.updateVisibleWidgets(visibleWidgetsIds)
            }
    }

    fun reorderExtensions(ids: List<String>): Completable {
        actionTracker.logAction(EXTENSIONS_ORDER_CHANGED)
        // Once the repository call completes, the in-memory list is reordered to match ids. Ids
        // with no current item are dropped, as are items whose id is not in ids. The setter then
        // emits the new order.
        return appExtensionsRepository.deleteItems(ids)
            .doOnComplete {

                val orderedExtensions = ids.mapNotNull { id ->
                    extensions.firstOrNull { extension -> extension.extension.id == id }
                }

                extensions = orderedExtensions
            }
    }

    private fun startStealthActivity(extension: ExtensionInfo): Completable {
        return fromAction {
            // An explicit component from the extension's packageName and activityName.
            // startExtension uses it only after a failed provider query, so that the extension app
            // gets started once.
            val intent = Intent().apply {
                component = ComponentName(extension.packageName, extension.activityName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * TAG is the log tag. The other constants are the analytics event names and the bundle key
         * that holds each event's value.
         */
        private const val TAG = "AppExtensionsInteractor"
        private const val VALUE = "value"
        private const val EXTENSIONS_ADDED_TO_HOME = "extensions_added_to_home"
        private const val EXTENSIONS_LAUNCH_ACTION = "extensions_launch_action"
        private const val EXTENSIONS_REMOVED_FROM_HOME = "extensions_removed_from_home"
        private const val EXTENSIONS_ORDER_CHANGED = "extensions_order_changed"
    }
}
