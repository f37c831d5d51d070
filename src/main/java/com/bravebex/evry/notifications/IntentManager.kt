/*
 * Turns launch intents into navigation and analytics, and applies referral promo codes from two
 * sources: the Play install referrer and referral links. onNewIntent either sends the user to
 * onboarding or packs the intent extras into ExtraArgs and pushes them through a PublishSubject.
 * onCreate subscribes that subject to processIntentArguments, and because a PublishSubject does
 * not replay, intents pushed before onCreate are lost. handleExtraArgs resets the root to home and
 * picks at most one launch route by priority. Most screen pushes are deferred by 100 ms on the
 * main scheduler. Rx work started through the compositeSubscribe helpers is tied to
 * compositeDisposable, which onDestroy disposes.
 */
package com.bravebex.evry.notifications

import app.analytics.ActionTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bravebex.evry.activities.ExtraArgs
import com.bravebex.evry.extensions.getBooleanExtra
import com.bravebex.evry.extensions.getSharedText
import com.bravebex.evry.extensions.getStringExtraOrEmpty
import com.bravebex.evry.extensions.isLaunchedFromHistory
import com.bravebex.evry.extensions.getReferralDomainUriPrefix
import com.bravebex.evry.extensions.getReferralParameterPromocode
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.coins.ActivatePromocodeInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.data.events.UserEventAchievement
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventWithComment
import com.bravebex.evry.model.data.events.UserEventWithResource
import com.bravebex.evry.navigation.AchievementCongratsScreen
import com.bravebex.evry.navigation.EmbeddedBrowserScreen
import com.bravebex.evry.navigation.OnboardingWelcomeScreen2
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.base.BaseErrorHandler
import com.bravebex.evry.presentation.base.ICompositable
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import app.feed.Resource as ContentResource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import routing.Router
import rx.RxSchedulers
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor
import useractivity.OfferActivityTracker

/**
 * The public entry points are onCreate, onNewIntent, onDynamicLinkHandle and onDestroy; every
 * other function is private and reached from them.
 */
class IntentManager(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val schedulers: SchedulerProvider,
    private val resourcesInteractor: ResourcesInteractor,
    private val commentsInteractor: CommentsInteractor,
    private val referralManager: ReferralManager,
    private val userCoinsInteractor: ActivatePromocodeInteractor,
    private val userEventsInteractor: UserEventsInteractor,
    private val authBravebexInteractor: AuthBravebexInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val userActivitiesInteractor: OfferActivityTracker,
    private val profileInteractor: ProfileInteractor,
    private val remoteConfig: RemoteConfigFetcher,
    private val settingsInteractor: SettingsInteractor,
    private val actionTracker: ActionTracker,
    private val context: Context,
) : ICompositable {
    companion object {
        /**
         * Log tag used by every FdLog call here, including the ones in the nested ErrorConsumer.
         */
        private const val TAG = "IntentManager"
    }

    /**
     * Created lazily on first access, so nothing is allocated until the first subscription or
     * dispose.
     */
    override val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private val intentSubject: PublishSubject<ExtraArgs> = PublishSubject.create()
    /**
     * Default handler for ICompositable: an ErrorConsumer built with no handlers, so an error
     * routed here is only logged.
     */
    override val defaultErrorHandler: (Throwable) -> Unit by lazy { ErrorConsumer() }

    /**
     * There are three outcomes. A relaunch from recents only resets the root to home. Args with
     * content, or the first start, reset the root to home and then take the first matching branch
     * of the when. Anything else is only logged.
     */
    private fun handleExtraArgs(extraArgs: ExtraArgs) {
        if (extraArgs.isLaunchFromHistory) {
            router.newRootScreen(screensInteractor.createHomeScreen())
        } else if (!extraArgs.isEmpty || extraArgs.firstScreen) {
            FdLog.debug(TAG, "App executed first time or with new arguments")

            router.newRootScreen(screensInteractor.createHomeScreen())
            // Branch order is the priority. For example, args carrying both a valid screenId and
            // an eventId open the tab and never load the event, and a non-empty url wins over
            // resourceId and resourceUrl.
            when {
                // TabScreens.forKey must resolve the id; an unknown screenId falls through to the
                // later branches.
                extraArgs.screenId.isNotEmpty() && TabScreens.forKey(extraArgs.screenId) != null -> {
                    actionTracker.logAction("launch_by_lockscreen", screen = extraArgs.screenId)
                    showTabScreen(extraArgs.screenId, extraArgs.needOpenSpeechRecognition)
                }

                extraArgs.eventId.isNotEmpty() -> {
                    actionTracker.logAction("launch_by_notification",
                                           bundleOf("event_id" to extraArgs.eventId, "event_type" to extraArgs.eventType))
                    requestUserEvent(extraArgs.eventId)
                }

                // This one fixed URL is only logged; nothing opens beyond the home root.
                extraArgs.url == "https://www.app.example/setasdefaultbrowser" -> {
                    actionTracker.logAction("launch_by_default_browser_url", Bundle.EMPTY)
                }

                // App-scheme links go to handleDynamicUrl before the generic url branch below can
                // catch them.
                UrlUtils.isAppSchemeUrl(extraArgs.url) -> {
                    actionTracker.logAction("launch_by_bravebex_url", Bundle.EMPTY)
                    handleDynamicUrl(extraArgs.url)
                }

                extraArgs.url.isNotEmpty() -> {
                    // Inside this branch url is already non-empty, so the choice rests on
                    // resourceId and openSource. When both are empty, an embedded browser replaces
                    // the home root; otherwise the comment tab is pushed on top of home with
                    // resourceId.
                    if (extraArgs.resourceId.isEmpty() && extraArgs.openSource.isEmpty() && extraArgs.url.isNotEmpty()) {
                        actionTracker.logAction("launch_by_embedded_browser", Bundle.EMPTY)
                        openEmbeddedBrowser(extraArgs.url)
                    } else {
                        actionTracker.logAction("launch_by_external", Bundle.EMPTY)
                        showSocialBrowserWithArguments(extraArgs.url, extraArgs.resourceId, null, false)
                    }
                }

                extraArgs.resourceId.isNotEmpty() -> {
                    trackLaunchSource(extraArgs)
                    // resourceUrl is passed along as the fallback used when loading by id fails.
                    requestResource(extraArgs.resourceId, extraArgs.resourceUrl)
                }

                extraArgs.resourceUrl.isNotEmpty() -> {
                    trackLaunchSource(extraArgs)
                    showSocialBrowserWithArguments(extraArgs.resourceUrl, null, null, false)
                }

                extraArgs.webSearchQuery.isNotEmpty() -> {
                    actionTracker.logAction("launch_by_web_search")
                    // resolveInput turns the query into the string handed to the embedded browser,
                    // which then replaces the home root.
                    openEmbeddedBrowser(searchEngineInteractor.resolveInput(extraArgs.webSearchQuery))
                }

                // An eventType without an eventId is only logged and opens nothing.
                extraArgs.eventType.isNotEmpty() -> {
                    actionTracker.logAction("launch_by_notification",
                                           bundleOf("event_id" to extraArgs.eventId, "event_type" to extraArgs.eventType))
                }
            }
            // Logged whichever branch ran, including when none matched.
            if (extraArgs.notificationType.isNotEmpty()) {
                actionTracker.logAction("launch_by_notification_class",
                                       bundleOf("notification_class" to extraArgs.notificationType))
            }
        } else {
            // A repeat start with no usable extras leaves the current back stack as it is.
            FdLog.debug(TAG, "App executed second time")
        }
    }

    /**
     * Holds only the delayed retry scheduled by processIntentArguments, kept outside the composite
     * so it can be cancelled on its own.
     */
    private var disposable: Disposable? = null

    /**
     * Does nothing when no retry is pending; otherwise the retry is cancelled before it fires.
     */
    private fun disposeIntentSubscription() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Runs the install-referrer flow for each value observePromocodeComplete emits. A value of
     * true completes at once. A value of false reads the referrer, activates it as a
     * PromoInviteeOffer promo code when non-empty, and then calls settingsInteractor.clearValue().
     * A failed activation logs referrer_v2_code_unsent, skips clearValue and reaches onError,
     * which also logs referrer_v2_fail. Each processIntentArguments call starts a new
     * subscription.
     */
    private fun connectInstallReferrer() {
        compositeSubscribeCompletable(
            settingsInteractor
                .observePromocodeComplete()
                .flatMapCompletable { completed ->
                    if (completed) {
                        Completable.complete()
                    } else {
                        createInstallReferrerSingle()
                            .flatMapCompletable { referrerUid ->
                                actionTracker.logAction("referrer_v2_code_received")
                                (if (referrerUid.isEmpty()) {
                                    // An empty referrer value skips activation but still goes on
                                    // to clearValue.
                                    Completable.complete()
                                } else {
                                    userCoinsInteractor.activatePromocode(
                                        OfferId.PromoInviteeOffer.offerId,
                                        referrerUid
                                    )
                                        .doOnComplete {
                                            actionTracker.logAction("referrer_v2_code_sent")
                                        }
                                        .doOnError {
                                            actionTracker.logAction("referrer_v2_code_unsent")
                                        }
                                }).andThen(settingsInteractor.clearValue())
                            }
                    }
                }
                .withDefaults(schedulers),
            onError = { throwable ->
                FdLog.logThrowable(TAG, throwable)
                actionTracker.logAction("referrer_v2_fail")
            }
        )
    }


    /**
     * Wraps the callback-based InstallReferrerClient in a Single. Success carries the configured
     * promo parameter, or an empty string. Non-OK response codes, read failures and setup failures
     * become errors.
     */
    private fun createInstallReferrerSingle(): Single<String> {
        return Single.create { emitter ->
            try {
                // Building or starting the client can throw; the outer catch turns that into an
                // error of the Single.
                val referrerClient = InstallReferrerClient.newBuilder(context).build()
                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        FdLog.debug(TAG, "onInstallReferrerSetupFinished(): $responseCode")
                        try {
                            // The when yields the Exception to emit. The OK branch emits success
                            // itself and returns, so it yields a value only when reading the
                            // referrer threw.
                            val error = when (responseCode) {
                                InstallReferrerClient.InstallReferrerResponse.OK -> {
                                    val referrerResponse = try {
                                        // If the client is not ready, the result is null, which is
                                        // emitted as an empty-string success.
                                        val responseData = if (referrerClient.isReady) {
                                            val installReferrer: ReferrerDetails = referrerClient.installReferrer

                                            val referrerUrl = installReferrer.installReferrer
                                            FdLog.error(
                                                TAG,
                                                "onInstallReferrerSetupFinished, referrerUrl: $referrerUrl"
                                            )
                                            // A bare query string is wrapped into a URL so its parameters can be read
                                            val uri = Uri.parse(
                                                if (!UrlUtils.isAddressUrl(referrerUrl)) {
                                                    "http://app.example/?$referrerUrl"
                                                } else {
                                                    referrerUrl
                                                }
                                            )
                                            val parameter =
                                                uri.getQueryParameter(remoteConfig.getReferralParameterPromocode()).orEmpty()
                                            val queryString = uri.encodedQuery
                                            FdLog.debug(
                                                TAG,
                                                "onInstallReferrerSetupFinished, referrerUid: $parameter, $uri, $queryString"
                                            )
                                            parameter
                                        } else {
                                            null
                                        }
                                        // This return leaves onInstallReferrerSetupFinished early,
                                        // but the finally below still runs.
                                        emitter.onSuccess(responseData ?: "")
                                        return
                                    } catch (remoteException: Exception) {
                                        // A read failure becomes the result of the when instead of
                                        // escaping, and is then emitted as the error.
                                        remoteException
                                    }
                                    referrerResponse
                                }

                                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                                    Exception("InstallReferrerClient: API not available on the current Play Store app.")

                                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                                    Exception("InstallReferrerClient: Connection couldn't be established.")

                                else -> Exception("InstallReferrerClient: Setup finished with response code $responseCode.")
                            }
                            // Reached only without the early return, so a non-OK code or a read
                            // failure is emitted here as the error of the Single.
                            error?.let { emitter.onError(it) }
                        } catch (remoteException: Exception) {
                            // Catches failures thrown while building the error or while emitting.
                            emitter.onError(remoteException)
                        } finally {
                            try {
                                // Ends the connection on every path through this callback,
                                // including the early success return; a failure to end it is only
                                // logged.
                                referrerClient.endConnection()
                            } catch (e: Exception) {
                                FdLog.logThrowable(TAG, e)
                            }
                        }
                    }

                    // Empty, so a disconnect reported before setup finishes produces no emission
                    // from the Single.
                    override fun onInstallReferrerServiceDisconnected() {
                    }
                })
            } catch (e: Exception) {
                // Covers failures in newBuilder, build or startConnection, before any callback
                // runs.
                emitter.onError(e)
            }
        }
    }

    /**
     * Handles one ExtraArgs, then starts the install-referrer flow. If either step throws
     * synchronously, the same args are retried 100 ms later on the main scheduler, and again on
     * each new failure until a run gets through. Any pending retry is cancelled first, so a newer
     * intent replaces it. A throw from handleExtraArgs skips connectInstallReferrer for that
     * attempt.
     */
    private fun processIntentArguments(extraArgs: ExtraArgs) {
        disposeIntentSubscription()
        try {
            handleExtraArgs(extraArgs)
            connectInstallReferrer()
        } catch (exception: Exception) {
            FdLog.logThrowable(TAG, exception)
            disposable = Single.just(extraArgs)
                .delay(100L, TimeUnit.MILLISECONDS, RxSchedulers.main())
                .subscribe { args -> processIntentArguments(args) }
        }
    }

    /**
     * On success the resource's own url opens in the ticker tab via showResource. On failure, a
     * non-empty resourceUrl opens the comment tab instead; otherwise the notifications tab opens.
     */
    private fun requestResource(resourceId: String, resourceUrl: String) {
        compositeSubscribeSingle(
            resourcesInteractor
                .loadResource(resourceId)
                .withDefaults(schedulers),
            onSuccess = { value: ContentResource ->
                showResource(value.url)
            },
            onError = { throwable ->
                FdLog.logThrowable(TAG, throwable)
                if (resourceUrl.isEmpty())
                    showNotifications()
                else
                    showSocialBrowserWithArguments(resourceUrl, null, null, false)
            }
        )
    }

    /**
     * Maps the loaded event to a screen. A comment event opens the comment tab at the comment's
     * parentId, a follower event opens the creator's profile, a resource event opens the resource
     * page, and an achievement opens the congrats screen. Other event types and load failures open
     * notifications.
     */
    private fun requestUserEvent(eventId: String) {
        compositeSubscribeSingle(
            userEventsInteractor
                .loadUserEvent(eventId)
                .withDefaults(schedulers),
            onSuccess = { value ->
                when (value) {
                    is UserEventWithComment -> showSocialBrowserWithArguments(
                        value.resource.url,
                        value.resource.id,
                        value.comment.parentId,
                        false
                    )
                    is UserEventFollower -> showProfileByUserId(value.creator.id)
                    is UserEventWithResource -> showSocialBrowserWithArguments(
                        value.resource.url,
                        null,
                        null,
                        false
                    )
                    is UserEventAchievement -> showAchievementsCongrats(
                        value.name,
                        value.text,
                        value.previewUrl,
                        value.createdTs
                    )
                    else -> showNotifications()
                }
            },
            onError = object : ErrorConsumer() {
                // Overrides the base handleError, so ErrorConsumer's plain log is replaced by this
                // message carrying the eventId.
                override fun handleError(throwable: Throwable) {
                    FdLog.errorWithThrowable(TAG, "Loading failed for eventId=$eventId", throwable)
                    showNotifications()
                }
            }
        )
    }

    /**
     * Pushes the congrats screen 100 ms later on the main scheduler, so the push is issued after
     * handleExtraArgs has reset the root to home.
     */
    private fun showAchievementsCongrats(
        name: String,
        text: String,
        previewUrl: String,
        createdTs: Long
    ) {
        compositeSubscribeCompletable(
            Completable.complete()
                .delay(100L, TimeUnit.MILLISECONDS, RxSchedulers.main())
                .withDefaults(schedulers),
            onSuccess = {
                router.navigateTo(
                    AchievementCongratsScreen(
                        name = name,
                        text = text,
                        previewUrl = previewUrl,
                        created = createdTs
                    )
                )
            }
        )
    }

    /**
     * Loads the comment and the resource for link, each subscribed on the io scheduler, and zips
     * the two results. Success opens the comment tab with comments expanded at commentId. A
     * failure of either load falls back to the ticker tab for link.
     */
    private fun showBrowserWithComments(link: String, commentId: String) {
        val commentSingle =
            commentsInteractor
                .getComment(commentId)
                .subscribeOn(schedulers.io())

        val resourceSingle =
            resourcesInteractor
                .loadResourceByUrlWithFallback(link)
                .subscribeOn(schedulers.io())

        compositeSubscribeSingle(
            Single.zip(commentSingle, resourceSingle) { comment, contentResource ->
                if (comment.isFeatured) {
                    // trackComment is called only when both loads succeeded and the comment is
                    // featured.
                    userActivitiesInteractor.trackComment(OfferId.ShareDiveOffer.offerId, commentId)
                }
                contentResource
            }.withDefaults(schedulers),
            onSuccess = { contentResource: ContentResource ->
                showSocialBrowserWithArguments(link, contentResource.id, commentId, true)
            },
            onError = { throwable ->
                FdLog.logThrowable(TAG, throwable)
                showResource(link)
            }
        )
    }

    /**
     * Replaces the whole stack, so the home root set in handleExtraArgs is discarded.
     */
    private fun openEmbeddedBrowser(url: String) {
        router.newRootScreen(EmbeddedBrowserScreen(url))
    }

    /**
     * Pushed at once, without the 100 ms delay used by showResource or showProfileByUserId.
     */
    private fun showNotifications() {
        router.navigateTo(TabScreens.NOTIFICATIONS.default)
    }

    /**
     * The profile is pushed on top of home after the same 100 ms delay on the main scheduler.
     */
    private fun showProfileByUserId(userId: String) {
        compositeSubscribeCompletable(
            Completable.complete()
                .delay(100L, TimeUnit.MILLISECONDS, RxSchedulers.main())
                .withDefaults(schedulers),
            onSuccess = {
                router.navigateTo(screensInteractor.createProfileScreen(userId))
            }
        )
    }

    /**
     * Opens url in the ticker tab. It is used for loaded resources, app-scheme browser links,
     * lite-mode tab redirects and failed comment loads.
     */
    private fun showResource(url: String) {
        compositeSubscribeCompletable(
            Completable.complete()
                .delay(100L, TimeUnit.MILLISECONDS, RxSchedulers.main())
                .withDefaults(schedulers),
            onSuccess = {
                router.navigateTo(screensInteractor.createTickerTabScreen(url))
            }
        )
    }

    /**
     * A missing user token or unfinished onboarding wins over any intent content: the stack
     * becomes the onboarding welcome screen and the intent is dropped. isFirstStartCommand becomes
     * firstScreen, which forces handling even when the other args are empty.
     */
    fun onNewIntent(intent: Intent, isFirstStartCommand: Boolean) {
        if (!authBravebexInteractor.hasUserToken() || !settingsInteractor.isOnboardingCompleted()) {
            router.newRootScreen(OnboardingWelcomeScreen2)
        } else {
            val extraArgs = buildExtraArgs(intent, isFirstStartCommand)
            intentSubject.onNext(extraArgs)
        }
    }

    /**
     * A null resourceId or commentId becomes an empty string. needOpen asks the comment tab to
     * open its comments, and only showBrowserWithComments passes true.
     */
    private fun showSocialBrowserWithArguments(
        url: String,
        resourceId: String?,
        commentId: String?,
        needOpen: Boolean
    ) {
        compositeSubscribeCompletable(
            Completable.complete()
                .delay(100L, TimeUnit.MILLISECONDS, RxSchedulers.main()),
            onSuccess = {
                val screen = screensInteractor.createCommentTabScreen(
                    url = url,
                    resourceId = resourceId.orEmpty(),
                    rootCommentId = commentId.orEmpty(),
                    needOpenComments = needOpen
                )
                router.navigateTo(screen)
            }
        )
    }

    /**
     * Lite mode changes the target. The home feeds tab opens the default engine URL, and SEARCH
     * and BRAVEBEX_SEARCH open the current engine base URL, both in the ticker tab. Otherwise the
     * tab is pushed after 100 ms, rebuilt with speech recognition when requested for the three
     * search tabs. Example: a SEARCH key with needOpenSpeechRecognition true and lite mode off
     * navigates to SEARCH(needOpenSpeechRecognition = true). An unknown key does nothing.
     */
    private fun showTabScreen(screenId: String, needOpenSpeechRecognition: Boolean) {
        var screen = TabScreens.forKey(screenId)
        screen?.let {
            if (it is TabScreens.HomeFeedsScreen && settingsInteractor.isLiteModeEnabled()) {
                showResource(searchEngineInteractor.defaultEngineUrl())
            } else if (!((it is TabScreens.SEARCH || it is TabScreens.BRAVEBEX_SEARCH) && settingsInteractor.isLiteModeEnabled())) {
                if (it is TabScreens.SEARCH && needOpenSpeechRecognition) {
                    screen = TabScreens.SEARCH(needOpenSpeechRecognition = needOpenSpeechRecognition)
                } else if (it is TabScreens.AI_SEARCH && needOpenSpeechRecognition) {
                    screen =
                        TabScreens.AI_SEARCH(needOpenSpeechRecognition = needOpenSpeechRecognition)
                } else if (it is TabScreens.BRAVEBEX_SEARCH && needOpenSpeechRecognition) {
                    screen = TabScreens.BRAVEBEX_SEARCH(needOpenSpeechRecognition = needOpenSpeechRecognition)
                }
                compositeSubscribeCompletable(
                    Completable.complete()
                        .delay(100L, TimeUnit.MILLISECONDS, RxSchedulers.main()),
                    onSuccess = {
                        router.navigateTo(screen ?: it)
                    }
                )
            } else {
                showResource(searchEngineInteractor.currentEngineBaseUrl)
            }
        }
    }

    /**
     * Maps openSource to an event name and always records open_source. Example: openSource widget
     * logs launch_by_widget with open_source=widget, and any unlisted value, including an empty
     * one, logs launch_by_external.
     */
    private fun trackLaunchSource(
        extraArgs: ExtraArgs
    ) = Bundle().run {
        val eventCode = when (extraArgs.openSource) {
            "embedded_browser" -> "launch_by_embedded_browser"
            "notifications" -> "launch_by_notification"
            "widget" -> "launch_by_widget"
            "lockscreen" -> "launch_by_lockscreen"
            else -> "launch_by_external"
        }
        putString("open_source", extraArgs.openSource)
        // event_type is attached only for notification launches.
        if (eventCode == "launch_by_notification") {
            putString("event_type", extraArgs.eventType)
        }
        actionTracker.logAction(eventCode, this)
    }

    /**
     * Must be called before the first onNewIntent; after that, each emitted ExtraArgs runs
     * processIntentArguments.
     */
    fun onCreate() {
        compositeSubscribeObservable(intentSubject, ::processIntentArguments)
    }

    fun onDestroy() {
        // Once disposed, a CompositeDisposable stays disposed, and RxJava disposes anything added
        // to it afterwards at once.
        compositeDisposable.dispose()
    }

    /**
     * DefaultType links are ignored, leaving only the home root. The other types route to the
     * ticker tab, the comment tab with comments open, or a profile.
     */
    private fun handleDynamicUrl(dynamicUrl: String) {
        val link = BravebexSchemeData.parse(dynamicUrl)
        when (link.type) {
            SchemeType.DefaultType -> Unit
            SchemeType.BrowserType -> showResource(link.link)
            SchemeType.CommentsType -> showBrowserWithComments(link.link, link.commentId)
            SchemeType.ProfileType -> showProfileByUserId(link.profileId)
        }
    }

    /**
     * Reads a referral link through ReferralManager, looking for the parameter named by remote
     * config. A non-empty uid is activated by applyReferrerUid, while a null or empty one is only
     * logged as received. This flow logs under referrer_v1 names, apart from the install-referrer
     * flow.
     */
    fun onDynamicLinkHandle(intent: Intent, activity: Activity) {
        referralManager.handleInputReferralIntent(
            intent = intent,
            activity = activity,
            linkParameterToExecute = remoteConfig.getReferralParameterPromocode(),
            successHandler = { referrerUid ->
                actionTracker.logAction("referrer_v1_code_received")
                if (!referrerUid.isNullOrEmpty()) {
                    applyReferrerUid(referrerUid = referrerUid)
                }
            },
            failHandler = { exception ->
                actionTracker.logAction("referrer_v1_fail")
                FdLog.debugWithThrowable(
                    TAG,
                    "There is an Error with fetching dynamic link for promocode.",
                    exception
                )
            },
        )
    }

    /**
     * url falls back to the FIELD_URL extra when the intent data is missing, empty or a referral
     * link. For example, a data URI that starts with the referral domain prefix is replaced by
     * whatever FIELD_URL holds.
     */
    private fun buildExtraArgs(intent: Intent, isFirstScreen: Boolean): ExtraArgs {
        return ExtraArgs(
            isLaunchFromHistory = intent.isLaunchedFromHistory(),
            firstScreen = isFirstScreen,
            openSource = intent.getStringExtraOrEmpty("FFMS_resourceSource"),
            eventType = intent.getStringExtraOrEmpty("FFMS_eventType"),
            eventId = intent.getStringExtraOrEmpty("FFMS_eventId"),
            resourceId = intent.getStringExtraOrEmpty("FFMS_resourceId"),
            resourceUrl = intent.getStringExtraOrEmpty("FFMS_resourceUrl"),
            screenId = intent.getStringExtraOrEmpty("KEY_START_SCREEN_NAME"),
            needOpenSpeechRecognition = intent.getBooleanExtra(
                "FIELD_NEED_OPEN_SPEECH_RECOGNITION"),
            notificationType = intent.getStringExtraOrEmpty("FIELD_NOTIFICATION_TYPE"),
            // Referral links are not opened as regular URLs
            url = intent.data?.toString()
                ?.takeIf { !it.startsWith(remoteConfig.getReferralDomainUriPrefix()) }
                ?.takeIf { it.isNotEmpty() }
                ?: intent.getStringExtraOrEmpty("FIELD_URL"),
            webSearchQuery = intent.getStringExtraOrEmpty("query"),
            shareContent = intent.getSharedText(),
        )
    }

    /**
     * Activates referrerUid as the promo code of PromoInviteeOffer and logs referrer_v1_code_sent
     * or referrer_v1_code_unsent. Unlike the install-referrer flow, it does not call clearValue.
     */
    private fun applyReferrerUid(referrerUid: String) {
        compositeSubscribeCompletable(
            userCoinsInteractor
                .activatePromocode(
                    offerId = OfferId.PromoInviteeOffer.offerId,
                    promocode = referrerUid
                )
                .withDefaults(schedulers),
            onSuccess = {
                actionTracker.logAction("referrer_v1_code_sent")
                FdLog.debug(TAG, "Promocode offer successfully applied")
            },
            onError = { error: Throwable ->
                actionTracker.logAction("referrer_v1_code_unsent")
                FdLog.errorWithThrowable(
                    TAG,
                    "There is an error when update passed offers",
                    error
                )
            }
        )
    }

    /**
     * Logs each error under TAG, then passes it to onErrorHandler when one is given. A subclass
     * that overrides handleError replaces this logging unless it calls super.
     */
    open class ErrorConsumer(
        private val onErrorHandler: ((throwable: Throwable) -> Unit)? = null,
        private val onNoInternetHandler: (() -> Unit)? = null
    ) : BaseErrorHandler() {
        override fun handleError(throwable: Throwable) {
            FdLog.logThrowable(TAG, throwable)
            onErrorHandler?.invoke(throwable)
        }
    }

    /**
     * All three lateinit properties must be set before invoke, or Kotlin throws
     * UninitializedPropertyAccessException. invoke reaches the router and tracker through manager,
     * not through the enclosing instance.
     */
    private inner class OpenUniAd : () -> Unit {
        lateinit var adUnitId: String
        lateinit var manager: IntentManager
        lateinit var adFormat: String

        override fun invoke() {
            manager.actionTracker.logAction("launch_by_uni_ad", Bundle.EMPTY)
            // adUnitId is passed as adUrl and adFormat as discount.
            manager.router.navigateTo(manager.screensInteractor.createAdTabScreen(adUrl = adUnitId, discount = adFormat))
        }
    }
}
