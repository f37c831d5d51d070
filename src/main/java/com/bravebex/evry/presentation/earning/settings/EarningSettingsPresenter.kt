/*
 * Drives the earning screen: it builds the offer list shown by EarningSettingsView, reacts to taps
 * on offers and runs each offer's flow, such as surveys, ad videos, tweeting, sign-in and
 * permission requests. refreshSubject reloads the gamification day, daily offer and task states,
 * and combines them with the offer stream from offerInteractor. Five raise-time streams fill the
 * end-time fields and start or stop a one-second timer that redraws the countdowns. Taps pass
 * through the throttled publishActions into processOffer, which dispatches on offer id. The view
 * then reports progress, completion or failure through the public on… callbacks, which update
 * activeOfferIds and record the result.
 */
package com.bravebex.evry.presentation.earning.settings

import app.analytics.ActionTracker
import ads.AdEvent
import android.content.Context
import android.content.Intent
import com.bravebex.evry.extensions.getBonusLinkUrl
import com.bravebex.evry.extensions.getPartnerLinkUrl
import com.bravebex.evry.extensions.getPromoLinkUrl
import com.bravebex.evry.extensions.getSponsorLinkUrl
import com.bravebex.evry.extensions.insertOffer
import com.bravebex.evry.extensions.isGamificationLimited
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.achievements.AchievementsInteractor
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.gamification.GamificationEvent
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.gamification.GamificationTask
import com.bravebex.evry.interactions.offers.OfferCategory
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferType
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor
import com.bravebex.evry.interactions.offers.isInCategory
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.startup.StartupAction
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.DailyRewardScreen
import com.bravebex.evry.navigation.LimitedModeScreen
import com.bravebex.evry.navigation.NotificationsScreen
import com.bravebex.evry.navigation.OfferCongratulationsScreen
import com.bravebex.evry.navigation.RateUsScreen
import com.bravebex.evry.navigation.RecurrentOfferCongratulationsScreen
import com.bravebex.evry.navigation.Screens
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SignInScreen
import com.bravebex.evry.navigation.SurveyScreenOutScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.earning.settings.adapter.GamificationOfferItem
import com.bravebex.evry.presentation.earning.settings.adapter.OfferItem
import com.bravebex.evry.presentation.earning.settings.adapter.OfferItemType
import com.bravebex.evry.presentation.earning.settings.adapter.createTimerOfferItem
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.TutorialType
import com.bravebex.evry.presentation.home.defaultbrowser.DefaultBrowserActivity
import com.bravebex.evry.presentation.permissions.Permissions
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.signin.SignInResult
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.mobile.R
import entities.BrowsingMode
import entities.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function5
import io.reactivex.subjects.PublishSubject
import model.DailyOffers
import com.bravebex.evry.model.data.EMPTY_OFFER
import com.bravebex.evry.model.data.Offer
import retrofit2.HttpException
import rewardedvideo.RewardedVideoHelper
import rewardedvideo.RewardedVideoListener
import com.github.terrakok.cicerone.ResultListenerHandler
import routing.Router
import app.core.scheduling.SchedulerProvider
import twitter.TwitterInteractor
import useractivities.UserActivitiesInteractor
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * updateOffersList rebuilds every list item from the mutable fields below (cached offers, end
 * times, active ids), so any change to those fields is shown only after the next call to it.
 */
class EarningSettingsPresenter(
    private val router: Router,
    private val offerInteractor: OfferInteractor,
    private val twitterInteractor: TwitterInteractor,
    private val profileInteractor: ProfileInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val authInteractor: AuthInteractor,
    private val userCoinsInteractor: UserCoinsInteractor,
    private val sleepMoneyInteractor: SleepMoneyInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val gamificationInteractor: GamificationInteractor,
    private val achievementsInteractor: AchievementsInteractor,
    private val specialOffersInteractor: SpecialOffersInteractor,
    private val userActivitiesInteractor: UserActivitiesInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val actionTracker: ActionTracker,
    private val context: Context,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EarningSettingsView>(errorHandler) {

    /**
     * Text posted by postTweet, read from resources on first use; NONE mode computes the value
     * without locking.
     */
    private val message: String by lazy(LazyThreadSafetyMode.NONE) {
        context.getString(R.string.flat_twitter_sharing_message)
    }
    /**
     * Created once per presenter and used both to open SignInScreen and as the key of the sign-in
     * result listener, so the two always match.
     */
    private val signInResultCode: String by lazy { UUID.randomUUID().toString() }

    // ids of offers which are currently in progress
    private val activeOfferIds = mutableSetOf<String>()
    /**
     * Read from remote config once per presenter, so onResume does not see later config changes.
     */
    private val isGamificationLimitedRemote: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isGamificationLimited()
    }
    /**
     * Cached from the browsing mode at first use, unlike isIncognitoBrowsing, which reads the mode
     * again on every call.
     */
    private val isSocialLimited: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        getBrowsingMode().isSocialLimited()
    }
    /**
     * Last id accepted by onOfferIdChanged; it starts empty, so the first non-empty id always
     * passes, and a repeat of the same id is ignored.
     */
    private var currentOfferId: String = ""

    /**
     * Router result listener handles; most are re-registered inside their own callbacks, and all
     * four are disposed in onDestroy.
     */
    private var congratulationsResultSubscription: ResultListenerHandler? = null
    private var twitterResultSubscription: ResultListenerHandler? = null
    private var signInResultSubscription: ResultListenerHandler? = null
    private var offerIdResultSubscription: ResultListenerHandler? = null
    /**
     * Built on the first rewarded video and reused for later ones; cleared in onDestroy.
     */
    private var rewardedVideoListener: RewardedVideoListener? = null
    /**
     * Non-null only while the one-second redraw timer runs; startOffersTimer checks it so that at
     * most one timer exists.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Offer taps go through throttleFirst(2 s): after one tap is accepted, taps in the next two
     * seconds are dropped. Taps at 0 s, 1.5 s and 2.1 s give two processOffer calls, for the first
     * and the third.
     */
    private var publishActions: PublishSubject<Offer> = PublishSubject.create<Offer>()
    /**
     * Each emission reloads the daily offer data in observeFeaturedOffers. As a PublishSubject it
     * does not replay, so an emission sent before that subscription exists is lost.
     */
    private var refreshSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()
    /**
     * Last combined offer list and task states, kept so the timer can rebuild items without
     * loading again.
     */
    private var featuredOffers: List<Offer> = emptyList()
    private var taskStates: List<GamificationTask> = emptyList()
    /**
     * End times in wall-clock milliseconds, compared with System.currentTimeMillis in
     * updateOffersList; zero or a past time shows a remaining time of zero.
     */
    private var pollFishEndTime = 0L
    /**
     * Set by onPollFishSurveyClosed; resumePollFishSurvey restarts the survey only while this is
     * true.
     */
    private var pollFishNeedResume = false
    private var facebookEndTime = 0L
    private var adColonyEndTime = 0L
    private var tapResearchEndTime = 0L
    private var interstitialEndTime = 0L
    /**
     * Gamification day from the last getDailyOfferData result, passed to GamificationOfferItem.
     */
    private var currentDay = 0

    /**
     * Sets up all streams and result listeners once for the presenter's lifetime; later attaches
     * only emit on refreshSubject.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The offer list stays empty until both the daily data and the offer stream have emitted
        // at least once.
        observeFeaturedOffers()
        observeTaskStatesChanges()
        observeBrowsingMode()
        refreshOffers()
        observeOffersRaiseTime()
        subscribeCongratulationsResult()
        subscribeOfferIdResult()
        subscribeSignInResult()
        getFraudStatus()
        // The single consumer of offer taps; processOffer runs only here and from
        // onOfferIdChanged.
        subscribeObservable(
            publishActions
                .throttleFirst(2L, TimeUnit.SECONDS)
                .withDefaults(schedulers),
            onNext = ::processOffer
        )
    }

    /**
     * Every attach, including a re-attach after the view is recreated, triggers a fresh load of
     * the day, daily offer and task states.
     */
    override fun attachView(view: EarningSettingsView?) {
        super.attachView(view)
        refreshSubject.onNext(Unit)
    }

    /**
     * Disposing the listener handles stops router results from reaching this presenter. The timer
     * is stopped separately because its disposable is tracked in refreshDisposable.
     */
    override fun onDestroy() {
        congratulationsResultSubscription?.dispose()
        congratulationsResultSubscription = null
        twitterResultSubscription?.dispose()
        twitterResultSubscription = null
        signInResultSubscription?.dispose()
        signInResultSubscription = null
        offerIdResultSubscription?.dispose()
        offerIdResultSubscription = null

        stopOffersTimer()
        rewardedVideoListener = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        router.exit()
    }

    /**
     * Opens LimitedModeScreen only when the interactor reports the dialog as not yet shown, social
     * mode is limited, the remote flag is off and browsing is not incognito. This method does not
     * mark the dialog as shown.
     */
    fun onResume() {
        subscribeSingle(
            gamificationInteractor.isLimitedModeDialogShown().withDefaults(schedulers),
            onSuccess = { isShown ->
                if (!isShown
                    && isSocialLimited
                    && !isGamificationLimitedRemote
                    && !isIncognitoBrowsing()
                ) {
                    // Reached only when all four conditions above hold.
                    router.openScreen(LimitedModeScreen)
                }
            }
        )
    }

    //<editor-fold desc="--=== Offers ===--">

    fun refreshOffers() {
        // The loaded result itself is not used here: new offers reach the screen through
        // observeOffers in observeFeaturedOffers.
        subscribeSingle(
            offerInteractor
                .loadOffers()
                .withDefaults(schedulers)
                .doOnSubscribe {
                    // The progress indicator is shown at subscription, before the request starts.
                    viewState.showProgress()
                }
        )
    }

    private fun observeFeaturedOffers() {
        // After both sources have emitted, a new value from either one recombines with the latest
        // value of the other. A daily offer equal to EMPTY_OFFER leaves the list as it is; any
        // other daily offer is merged in through insertOffer.
        val observable = Observable.combineLatest(
            refreshSubject
                .flatMapSingle { getDailyOfferData() }
                .subscribeOn(schedulers.io()),
            offerInteractor
                .observeOffers()
                .flatMap { offers -> achievementsInteractor.filterOffers(offers).toObservable() }
                .subscribeOn(schedulers.io()),
            BiFunction { (day, dailyOffer, taskStates): Triple<Int, Offer, List<GamificationTask>>,
                         offers: List<Offer> ->
                Triple(
                    day,
                    if (dailyOffer != EMPTY_OFFER) insertOffer(dailyOffer, offers) else offers,
                    taskStates
                )
            }
        )
        // Caches the combined values before redrawing, because the timer and setOfferProgress also
        // redraw from these fields.
        subscribeObservable(
            observable.withDefaults(schedulers),
            onNext = { (day, offers, taskStates) ->
                currentDay = day
                featuredOffers = offers
                this.taskStates = taskStates
                updateOffersList()
            }
        )
    }

    /**
     * The day is loaded first because both later calls depend on it; the daily offer and the task
     * states for that day then load in parallel on io and are zipped with it. For day 3 the result
     * is Triple(3, dailyOffer, states).
     */
    private fun getDailyOfferData(): Single<Triple<Int, Offer, List<GamificationTask>>> =
        gamificationInteractor
            .getCurrentDay()
            .flatMap { day ->
                Single.zip(
                    gamificationInteractor.getDailyOffer(day).subscribeOn(schedulers.io()),
                    gamificationInteractor.getTaskStates(day).subscribeOn(schedulers.io()),
                    BiFunction { offer: Offer, tasksStates: List<GamificationTask> ->
                        Triple(day, offer, tasksStates)
                    }
                )
            }

    /**
     * Builds one item per cached offer. The five timed offer types get a remaining time of end
     * minus now, clamped at zero. With pollFishEndTime = now + 4500, its item shows 4500 ms, and
     * an end time already passed shows 0. Gamification offers get the day and the task states, and
     * every other offer becomes a plain OfferItem.
     */
    private fun updateOffersList() {
        val currentTimeMillis = System.currentTimeMillis()
        val items = featuredOffers.map { offer ->
            val isInProgress = activeOfferIds.contains(offer.id)
            // Timed offers also carry isInProgress from activeOfferIds; gamification and plain
            // items do not.
            when (offer.id) {
                OfferType.PollFish.id -> createTimerOfferItem(
                    offer,
                    (pollFishEndTime - currentTimeMillis).coerceAtLeast(0L),
                    isInProgress
                )
                OfferType.FacebookVideo.id -> createTimerOfferItem(
                    offer,
                    (facebookEndTime - currentTimeMillis).coerceAtLeast(0L),
                    isInProgress
                )
                OfferType.AdColony.id -> createTimerOfferItem(
                    offer,
                    (adColonyEndTime - currentTimeMillis).coerceAtLeast(0L),
                    isInProgress
                )
                OfferType.TapResearch.id -> createTimerOfferItem(
                    offer,
                    (tapResearchEndTime - currentTimeMillis).coerceAtLeast(0L),
                    isInProgress
                )
                OfferType.Interstitial.id -> createTimerOfferItem(
                    offer,
                    (interstitialEndTime - currentTimeMillis).coerceAtLeast(0L),
                    isInProgress
                )
                else -> if (isInCategory(OfferCategory.Gamification, offer.id)) {
                    GamificationOfferItem(OfferItemType.Gamification, offer, currentDay, taskStates)
                } else {
                    OfferItem(offer = offer)
                }
            }
        }
        // The gamification-enabled flag is read again on every redraw.
        viewState.setOffers(items, gamificationInteractor.isGamificationEnabled())
    }

    //</editor-fold desc="--=== Offers ===--">

    //<editor-fold desc="--=== Gamification ===--">

    private fun observeTaskStatesChanges() {
        // Any change in task states reloads the daily data so gamification items show the new
        // states.
        subscribeObservable(
            gamificationInteractor.observeTaskStatesChanges().withDefaults(schedulers),
            onNext = { refreshSubject.onNext(Unit) }
        )
    }

    /**
     * Called after both survey types complete, next to postRecurrentOfferActivity.
     */
    private fun sendSurveyCompletedEvent() {
        subscribeSingle(
            gamificationInteractor
                .sendEvent(GamificationEvent.SurveyCompleted)
                .withDefaults(schedulers)
        )
    }

    //</editor-fold desc="--=== Gamification ===--">

    //<editor-fold desc="--=== Browsing Mode ===--">

    private fun getBrowsingMode(): BrowsingMode = settingsInteractor.getBrowsingMode()

    /**
     * Read fresh on each call.
     */
    private fun isIncognitoBrowsing(): Boolean = getBrowsingMode().isIncognito()

    /**
     * A browsing mode change reloads the daily data, which in turn rebuilds the list.
     */
    private fun observeBrowsingMode() {
        subscribeObservable(
            settingsInteractor.observeBrowsingMode().withDefaults(schedulers),
            onNext = { refreshSubject.onNext(Unit) }
        )
    }

    //</editor-fold desc="--=== Browsing Mode ===--">

    //<editor-fold desc="--=== Offers timer ===--">

    private fun observeOffersRaiseTime() {
        // Emits only after each of the five raise-time streams has emitted once. The combiner
        // writes all five end-time fields as a side effect and returns whether a timer is needed;
        // the list shows the new times at its next rebuild.
        val observable = Observable.combineLatest(
            settingsInteractor.observeOfferRaiseTime(OfferType.PollFish.id).subscribeOn(schedulers.io()),
            settingsInteractor.observeOfferRaiseTime(OfferType.FacebookVideo.id).subscribeOn(schedulers.io()),
            settingsInteractor.observeOfferRaiseTime(OfferType.AdColony.id).subscribeOn(schedulers.io()),
            settingsInteractor.observeOfferRaiseTime(OfferType.TapResearch.id).subscribeOn(schedulers.io()),
            settingsInteractor.observeOfferRaiseTime(OfferType.Interstitial.id).subscribeOn(schedulers.io()),
            Function5 { pollFishTime: Long,
                        facebookTime: Long,
                        adColonyTime: Long,
                        tapResearchTime: Long,
                        interstitialAdTime: Long ->
                pollFishEndTime =
                    achievementsInteractor.getOfferRaiseTime(OfferType.PollFish.id, pollFishTime)
                // Each stored raise time is converted by achievementsInteractor.getOfferRaiseTime
                // before being kept.
                facebookEndTime =
                    achievementsInteractor.getOfferRaiseTime(OfferType.FacebookVideo.id, facebookTime)
                adColonyEndTime =
                    achievementsInteractor.getOfferRaiseTime(OfferType.AdColony.id, adColonyTime)
                tapResearchEndTime =
                    achievementsInteractor.getOfferRaiseTime(OfferType.TapResearch.id, tapResearchTime)
                interstitialEndTime =
                    achievementsInteractor.getOfferRaiseTime(OfferType.Interstitial.id, interstitialAdTime)

                // True when any end time is positive, even if it is already in the past, in which
                // case the countdown stays at zero while the timer runs. When all five are zero,
                // the timer stops.
                pollFishEndTime > 0 ||
                    facebookEndTime > 0 ||
                    adColonyEndTime > 0 ||
                    tapResearchEndTime > 0 ||
                    interstitialEndTime > 0
            }
        )
        // Starting or stopping depends only on the latest combined value, and repeated starts are
        // ignored.
        subscribeObservable(
            observable.withDefaults(schedulers),
            onNext = { neededToStartTimer ->
                if (neededToStartTimer) {
                    startOffersTimer()
                } else {
                    stopOffersTimer()
                }
            }
        )
    }

    /**
     * Does nothing while a timer already runs; otherwise it redraws the list every 1000 ms.
     */
    private fun startOffersTimer() {
        if (refreshDisposable == null) {
            refreshDisposable = subscribeObservable(
                Observable.interval(1000L, TimeUnit.MILLISECONDS).withDefaults(schedulers),
                onNext = { updateOffersList() }
            )
        }
    }

    /**
     * Does nothing when no timer runs; clearing the field lets startOffersTimer create a new one
     * later.
     */
    private fun stopOffersTimer() {
        refreshDisposable?.dispose()
        refreshDisposable = null
    }

    //</editor-fold desc="--=== Offers timer ===--">

    //<editor-fold desc="--=== Offer click ===--">

    fun onOfferClicked(offer: Offer) {
        // Does not act directly, so that rapid taps are throttled before processOffer runs.
        publishActions.onNext(offer)
    }

    /**
     * Maps an offer id to its action. Ids that match no branch and belong to neither the
     * DailyReward nor the Quests category are ignored.
     */
    private fun processOffer(offer: Offer) {
        when (offer.id) {
            // In restricted browsing mode the screen uses fixed resource strings instead of the
            // offer's own title and description.
            OfferType.RateUs.id -> router.openScreen(
                if (settingsInteractor.getBrowsingMode().isRestricted()) {
                    RateUsScreen(
                        context.getString(R.string.flat_rate_us_title),
                        context.getString(R.string.flat_rate_us_description)
                    )
                } else {
                    RateUsScreen(offer.title, offer.description)
                }
            )
            OfferType.TwitterPost.id -> startTwitterPost()
            OfferType.BrowserTutorial.id -> showBrowserTutorial()
            OfferType.DefaultBrowser.id -> showDefaultBrowserScreen()
            OfferType.LinkAccounts.id -> linkAccounts()
            OfferType.AdBlockTutorial.id -> showAdBlockTutorial()
            OfferType.FeaturesTutorial.id -> showFeaturesTutorial()
            // Both offer ids open the same invite flow, which requires login.
            OfferType.InviteFriends.id, OfferType.ShareApp.id -> showInviteScreen()
            OfferType.Profile.id -> showProfileScreen()
            OfferType.LocationPermission.id -> showRequestLocationDialog()
            OfferType.PollFish.id -> initPollFishSurvey()
            OfferType.TapResearch.id -> initTapResearchSurvey()
            OfferType.FacebookVideo.id -> initFacebookRewardedVideo(offer)
            OfferType.AdColony.id -> initAdColonyQuest()
            OfferType.Interstitial.id -> showInterstitial(false)
            OfferType.MyCircle.id -> showMyCircleScreen()
            OfferType.Amazon.id -> openAmazon()
            OfferType.Gift.id -> showGiftScreen()
            OfferType.Settings.id -> showSettingsScreen()
            OfferType.Notifications.id -> showNotificationsScreen()
            OfferType.Store.id -> showStoreScreen()
            OfferType.Leaderboard.id -> showLeaderboardScreen()
            OfferType.PartnerLink.id -> openPartnerLink()
            OfferType.SponsorLink.id -> openSponsorLink()
            OfferType.PromoLink.id -> openPromoLink()
            OfferType.BonusLink.id -> openBonusLink()
            OfferType.Wallet.id -> showWalletScreen()
            else -> if (isInCategory(OfferCategory.DailyReward, offer.id)) {
                showDailyRewardScreen()
            } else if (isInCategory(OfferCategory.Quests, offer.id)) {
                showQuestsScreen()
            }
        }
    }

    /**
     * Runs in order: post the activity, optionally store now as the completion time, run the
     * OfferCompleted startup action, then refresh coins. The congratulations screen opens only
     * after the whole chain completes, and a failure in any step ends the chain without it.
     */
    private fun postRecurrentOfferActivity(offerId: String, saveCompletionTime: Boolean) {
        val completable = achievementsInteractor
            .postOfferActivity(offerId)
            .flatMapCompletable {
                // Only the rewarded interstitial path passes false here.
                if (saveCompletionTime) {
                    settingsInteractor.setOfferCompletedTime(offerId, System.currentTimeMillis())
                } else {
                    Completable.complete()
                }
            }
            .andThen(specialOffersInteractor.onStartupAction(StartupAction.OfferCompleted))
            .andThen(userCoinsInteractor.refreshUserCoins())
        // Errors go to the base subscribeCompletable handling.
        subscribeCompletable(
            completable.withDefaults(schedulers),
            onSuccess = { router.openScreen(RecurrentOfferCongratulationsScreen) }
        )
    }

    /**
     * Stores the current time as the offer's failure time; nothing waits for the result.
     */
    private fun saveOfferFailure(offerId: String) {
        subscribeCompletable(
            achievementsInteractor
                .setOfferFailedTime(offerId, System.currentTimeMillis())
                .withDefaults(schedulers)
        )
    }

    /**
     * Set semantics make repeated calls with the same state harmless. The list is redrawn at once,
     * so the spinner state changes without waiting for the timer.
     */
    private fun setOfferProgress(offerId: String, inProgress: Boolean) {
        if (inProgress) {
            activeOfferIds.add(offerId)
        } else {
            activeOfferIds.remove(offerId)
        }
        updateOffersList()
    }

    /**
     * Used after a successful tweet, the location permission flow and a true congratulations
     * result.
     */
    private fun showOfferCongratulationsDialog() {
        router.openScreen(OfferCongratulationsScreen)
    }

    /**
     * Re-registers inside its own callback so later results on the same key are also handled. Only
     * a result equal to true opens the dialog.
     */
    private fun subscribeCongratulationsResult() {
        congratulationsResultSubscription = router.setResultListener("10232") { resultData ->
            if (resultData == true) {
                showOfferCongratulationsDialog()
            }
            subscribeCongratulationsResult()
        }
    }

    //</editor-fold desc="--=== Offer click ===--">

    //<editor-fold desc="--=== Offer id handling ===--">

    fun onOfferIdChanged(offerId: String) {
        // Ignores empty ids and the id handled last. currentOfferId is set before the lookup, so
        // an id whose lookup failed is still treated as seen. A failed lookup becomes EMPTY_OFFER
        // and is still passed to processOffer.
        if (offerId.isNotEmpty() && offerId != currentOfferId) {
            currentOfferId = offerId
            subscribeSingle(
                offerInteractor
                    .getOffer(offerId)
                    .onErrorReturnItem(EMPTY_OFFER)
                    .withDefaults(schedulers),
                onSuccess = ::processOffer
            )
        }
    }

    private fun subscribeOfferIdResult() {
        // Results that are not Strings are ignored, but the listener is registered again either
        // way.
        offerIdResultSubscription = router.setResultListener("10239") { resultData ->
            (resultData as? String)?.let { offerId ->
                onOfferIdChanged(offerId)
            }
            subscribeOfferIdResult()
        }
    }

    //</editor-fold desc="--=== Offer id handling ===--">

    //<editor-fold desc="--=== AdColony / PollFish / TapResearch ===--">

    private fun initPollFishSurvey() {
        // The uid is the first component of the loaded profile. The offer is marked in progress
        // before the view starts the survey.
        subscribeSingle(
            profileInteractor.getProfile().withDefaults(schedulers),
            onSuccess = { (uid) ->
                setPollFishProgress(true)
                viewState.initPollFish(uid)
            }
        )
    }

    /**
     * Same steps as initPollFishSurvey, but for the TapResearch progress flag and view call.
     */
    private fun initTapResearchSurvey() {
        subscribeSingle(
            profileInteractor.getProfile().withDefaults(schedulers),
            onSuccess = { (uid) ->
                setTapResearchProgress(true)
                viewState.initTapResearch(uid)
            }
        )
    }

    /**
     * Consent is decided first: without GDPR it is false; if the dialog was already shown, the
     * stored answer is used; otherwise the dialog is shown, and its answer and the shown flag are
     * stored. The profile loads in parallel. For example, a user who cancels gets false stored and
     * is not asked again on later taps.
     */
    private fun initAdColonyQuest() {
        val single = Single.zip(
            settingsInteractor
                .isAdColonyConsentDialogShown()
                .flatMap { isShown ->
                    if (!settingsInteractor.isGdprRequired()) {
                        false.toSingle()
                    } else if (isShown) {
                        settingsInteractor.isAdColonyConsented()
                    } else {
                        screensInteractor
                            .showTextDialogue(
                                titleTextId = R.string.flat_adcolony_consent_title,
                                messageTextId = R.string.flat_adcolony_consent_description,
                                positiveTextId = R.string.flat_agree_button_title,
                                negativeTextId = R.string.flat_cancel_title
                            )
                            .flatMap { result ->
                                val isConsented = result is TextDialogResult.Positive
                                // Stores consent before the shown flag, and the chain emits the
                                // user's answer only after both writes complete.
                                settingsInteractor
                                    .setAdColonyConsented(isConsented)
                                    .andThen(settingsInteractor.setAdColonyConsentDialogShown(true))
                                    .toSingleDefault(isConsented)
                            }
                    }
                }
                .subscribeOn(schedulers.io()),
            profileInteractor.getProfile().subscribeOn(schedulers.io()),
            BiFunction { isConsented: Boolean, (uid): UserProfile ->
                Pair(isConsented, uid)
            }
        )
        // Progress is set only after both consent and uid are known, just before the view starts
        // the quest.
        subscribeSingle(
            single.withDefaults(schedulers),
            onSuccess = { (isConsented, uid) ->
                setAdColonyProgress(true)
                viewState.initAdColony(isConsented, uid)
            }
        )
    }

    /**
     * isRewarded is true only on the survey screen-out path; a normal tap passes false.
     */
    private fun showInterstitial(isRewarded: Boolean) {
        setInterstitialProgress(true)
        viewState.showInterstitial(isRewarded)
    }

    /**
     * These four helpers fix the offer id passed to setOfferProgress.
     */
    private fun setAdColonyProgress(inProgress: Boolean) =
        setOfferProgress(OfferType.AdColony.id, inProgress)

    private fun setInterstitialProgress(inProgress: Boolean) =
        setOfferProgress(OfferType.Interstitial.id, inProgress)

    private fun setPollFishProgress(inProgress: Boolean) =
        setOfferProgress(OfferType.PollFish.id, inProgress)

    private fun setTapResearchProgress(inProgress: Boolean) =
        setOfferProgress(OfferType.TapResearch.id, inProgress)

    /**
     * Clears the spinner, records the current time as the failure time and tells the user no
     * survey is available.
     */
    fun onTapResearchNotAvailable() {
        setTapResearchProgress(false)
        saveOfferFailure(OfferType.TapResearch.id)
        viewState.showMessage(R.string.flat_no_surveys_available)
    }

    /**
     * Progress ends when the survey opens, not when it completes.
     */
    fun onTapResearchOpened() {
        setTapResearchProgress(false)
    }

    /**
     * Stores the completion time and sends the survey event; progress was already cleared in
     * onTapResearchOpened.
     */
    fun onTapResearchCompleted() {
        postRecurrentOfferActivity(OfferType.TapResearch.id, true)
        sendSurveyCompletedEvent()
    }

    /**
     * Also called from the view once the quest starts; repeated adds to the set change nothing.
     */
    fun onAdColonyStarted() {
        setAdColonyProgress(true)
    }

    fun onAdColonyClosed() {
        setAdColonyProgress(false)
    }

    /**
     * Unlike the survey failures, no failure time is stored here.
     */
    fun onAdColonyNotAvailable() {
        setAdColonyProgress(false)
        viewState.showMessage(R.string.flat_no_interstitial_available)
    }

    /**
     * Clears progress, records the completion with its time and sends a VideoWatched event.
     */
    fun onAdColonyRewarded() {
        setAdColonyProgress(false)
        postRecurrentOfferActivity(OfferType.AdColony.id, true)
        subscribeSingle(
            gamificationInteractor
                .sendEvent(GamificationEvent.VideoWatched)
                .withDefaults(schedulers)
        )
    }

    /**
     * Restarts the survey only if the last close asked for a resume; the flag is not reset here.
     */
    fun resumePollFishSurvey() {
        if (pollFishNeedResume) {
            initPollFishSurvey()
        }
    }

    /**
     * The rewarded variant posts under the RewardedInterstitial id without storing a completion
     * time, while the plain one posts under Interstitial with it. Progress is cleared separately
     * by onInterstitialClosed.
     */
    fun onInterstitialWatched(isRewarded: Boolean) {
        postRecurrentOfferActivity(
            if (isRewarded) OfferType.RewardedInterstitial.id else OfferType.Interstitial.id,
            !isRewarded
        )
        subscribeSingle(
            gamificationInteractor
                .sendEvent(GamificationEvent.InterstitialWatched)
                .withDefaults(schedulers)
        )
    }

    /**
     * Clears progress, records the failure time and shows the no-interstitial message.
     */
    fun onInterstitialNotAvailable() {
        setInterstitialProgress(false)
        saveOfferFailure(OfferType.Interstitial.id)
        viewState.showMessage(R.string.flat_no_interstitial_available)
    }

    fun onInterstitialClosed() {
        setInterstitialProgress(false)
    }

    fun onPollFishNotAvailable() {
        setPollFishProgress(false)
        saveOfferFailure(OfferType.PollFish.id)
        viewState.showMessage(R.string.flat_no_surveys_available)
    }

    /**
     * Clears the resume flag and progress, then opens the screen-out screen under a new random
     * request code for each call. A result equal to true shows a rewarded interstitial.
     */
    fun onPollFishScreenOut() {
        onPollFishSurveyClosed(false)
        setPollFishProgress(false)
        val requestCode = UUID.randomUUID().toString()
        subscribeSingle(
            screensInteractor
                .openScreenForResult(requestCode, SurveyScreenOutScreen(requestCode), router)
                .withDefaults(schedulers),
            onSuccess = { result ->
                if (result == true) {
                    showInterstitial(true)
                }
            }
        )
    }

    /**
     * Clears the resume flag so resumePollFishSurvey does nothing afterward, then records
     * completion and sends the survey event.
     */
    fun onPollFishCompleted() {
        onPollFishSurveyClosed(false)
        setPollFishProgress(false)
        postRecurrentOfferActivity(OfferType.PollFish.id, true)
        sendSurveyCompletedEvent()
    }

    /**
     * needResume decides whether a later resumePollFishSurvey restarts the survey.
     */
    fun onPollFishSurveyClosed(needResume: Boolean) {
        setPollFishProgress(false)
        pollFishNeedResume = needResume
    }

    //</editor-fold desc="--=== AdColony / PollFish / TapResearch ===--">

    //<editor-fold desc="--=== URI ===--">

    fun onUrlClicked(url: String) {
        // Opens any URL the view reports in the in-app browser screen.
        router.openScreen(screensInteractor.getBrowserScreen(url))
    }

    fun onInfoClicked() {
        router.openScreen(Screens.EarningInfo)
    }

    private fun openAmazon() {
        // Opens a fixed web address in the browser screen.
        router.navigateTo(screensInteractor.getBrowserScreen("https://amazon.com"))
    }

    private fun openPartnerLink() {
        // The link URLs here and below are read from remote config at tap time, not cached.
        router.navigateTo(screensInteractor.getBrowserScreen(remoteConfigFetcher.getPartnerLinkUrl()))
    }

    private fun openSponsorLink() {
        router.navigateTo(screensInteractor.getBrowserScreen(remoteConfigFetcher.getSponsorLinkUrl()))
    }

    private fun openPromoLink() {
        router.navigateTo(screensInteractor.getBrowserScreen(remoteConfigFetcher.getPromoLinkUrl()))
    }

    private fun openBonusLink() {
        router.navigateTo(screensInteractor.getBrowserScreen(remoteConfigFetcher.getBonusLinkUrl()))
    }

    private fun showWalletScreen() {
        router.openScreen(Screens.Wallet)
    }

    private fun showLeaderboardScreen() {
        router.openScreen(Screens.Leaderboard)
    }

    private fun showQuestsScreen() {
        router.openScreen(Screens.Quests())
    }

    private fun showGiftScreen() {
        router.openScreen(Screens.Gift)
    }

    private fun showSettingsScreen() {
        router.openScreen(Screens.Settings(2))
    }

    private fun showStoreScreen() {
        router.openScreen(Screens.Store)
    }

    private fun showNotificationsScreen() {
        router.openScreen(NotificationsScreen)
    }

    /**
     * Without login, this and the invite and MyCircle flows open sign-in instead. A successful
     * sign-in only reloads offers; it does not reopen the target screen.
     */
    private fun showProfileScreen() {
        if (!authInteractor.isLoggedIn()) {
            showSignInScreen()
        } else {
            router.openScreen(Screens.Profile)
        }
    }

    private fun showInviteScreen() {
        if (!authInteractor.isLoggedIn()) {
            showSignInScreen()
        } else {
            router.openScreen(Screens.Invite)
        }
    }

    private fun showBrowserTutorial() {
        router.openScreen(Screens.Tutorial(TutorialType.Browser.id))
    }

    private fun showAdBlockTutorial() {
        router.openScreen(Screens.Tutorial(TutorialType.AdBlock.id))
    }

    private fun showFeaturesTutorial() {
        router.openScreen(Screens.Tutorial(TutorialType.Features.id))
    }

    private fun showDailyRewardScreen() {
        // Loads daily offers and rewarded-video availability in parallel; the other
        // DailyRewardScreen arguments are constants.
        val single = Single.zip(
            achievementsInteractor.getDailyOffers().subscribeOn(schedulers.io()),
            achievementsInteractor.isRewardedVideoAvailable().subscribeOn(schedulers.io()),
            BiFunction { dailyOffers: DailyOffers, rewardedVideoAvailable: Boolean ->
                Pair(dailyOffers, rewardedVideoAvailable)
            }
        )
        subscribeSingle(
            single.withDefaults(schedulers),
            onSuccess = { (dailyOffers, rewardedVideoAvailable) ->
                router.openScreen(
                    DailyRewardScreen(
                        dailyOffers.rewards,
                        dailyOffers.day,
                        0,
                        dailyOffers.isRewardTaken,
                        dailyOffers.isCompleted,
                        dailyOffers.bonuses,
                        rewardedVideoAvailable,
                        true
                    )
                )
            }
        )
    }

    /**
     * The activity starts from the injected Context. Android requires FLAG_ACTIVITY_NEW_TASK for a
     * non-Activity context, NO_HISTORY drops the activity once the user leaves it, and
     * EXCLUDE_FROM_RECENTS keeps it out of the recent tasks list.
     */
    private fun showDefaultBrowserScreen() {
        val browserIntent = Intent(context, DefaultBrowserActivity::class.java)
        browserIntent.flags = browserIntent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        browserIntent.flags = browserIntent.flags or Intent.FLAG_ACTIVITY_NO_HISTORY
        browserIntent.flags = browserIntent.flags or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        context.startActivity(browserIntent)
    }

    //</editor-fold desc="--=== URI ===--">

    //<editor-fold desc="--=== Twitter ===--">

    private fun startTwitterPost() {
        // Checks the stored access token first; this decides between posting and linking.
        getUserAccessToken()
    }

    /**
     * An empty token starts the account link flow; any other token posts at once.
     */
    private fun getUserAccessToken() {
        subscribeSingle(
            twitterInteractor.getUserAccessToken().withDefaults(schedulers),
            onSuccess = { token ->
                if (token.isNotEmpty()) {
                    postTweet()
                } else {
                    linkTwitter()
                }
            }
        )
    }

    /**
     * Posts the message, completes the TwitterPost offer, then refreshes coins; success opens the
     * congratulations dialog. An HttpException classed as a duplicate by ErrorHandler shows the
     * duplicate dialog, and every other error goes to errorConsumer.
     */
    private fun postTweet() {
        val completable = twitterInteractor
            .postTweet(message)
            .flatMapCompletable { offerInteractor.completeOffer(OfferType.TwitterPost.id) }
            .andThen(userCoinsInteractor.refreshUserCoins())
        executeCompletable(
            completable.withDefaults(schedulers),
            ::showOfferCongratulationsDialog,
            { error ->
                if (error is HttpException && ErrorHandler.isDuplicateError(error)) {
                    showTwitterDuplicateError()
                } else {
                    errorConsumer(error)
                }
            }
        )
    }

    /**
     * The listener is registered before the auth screen opens so its result is caught. Its
     * callback ignores the result value, shows the duplicate dialog and does not register itself
     * again.
     */
    private fun linkTwitter() {
        twitterResultSubscription = router.setResultListener("10236") {
            showTwitterDuplicateError()
        }
        router.openScreen(Screens.TwitterAuth)
    }

    /**
     * Only the positive button resets the stored auth; closing the dialog otherwise leaves it as
     * it is.
     */
    private fun showTwitterDuplicateError() {
        subscribeSingle(
            screensInteractor
                .showTextDialogue(
                    messageTextId = R.string.flat_twitter_duplicate_description,
                    positiveTextId = R.string.flat_twitter_duplicate_button_title
                )
                .withDefaults(schedulers),
            onSuccess = { result ->
                if (result is TextDialogResult.Positive) {
                    resetTwitterAuth()
                }
            }
        )
    }

    /**
     * Deletes the token first, then the secret; if the first delete fails, the second does not
     * run.
     */
    private fun resetTwitterAuth() {
        subscribeCompletable(
            twitterInteractor
                .deleteTwitterToken()
                .andThen(twitterInteractor.deleteTwitterSecret())
                .withDefaults(schedulers)
        )
    }

    //</editor-fold desc="--=== Twitter ===--">

    //<editor-fold desc="--=== Facebook ===--">

    private fun initFacebookRewardedVideo(offer: Offer) {
        // The uid comes from the profile's first component, as in the survey flows.
        subscribeSingle(
            profileInteractor.getProfile().withDefaults(schedulers),
            onSuccess = { (uid) -> showRewardedVideo(uid, offer) }
        )
    }

    /**
     * The listener is created once and reused. Its callbacks receive the offer as a parameter,
     * except onRewardServerFailed, which uses the offer captured when the listener was first
     * built.
     */
    private fun showRewardedVideo(uid: String, offer: Offer) {
        if (rewardedVideoListener == null) {
            rewardedVideoListener = object : RewardedVideoListener {
                override fun onNoVideosAvailable() {
                    viewState.showMessage(R.string.flat_no_videos_available)
                }

                override fun onFailed(offer: Offer) {
                    trackAdEvent(offer, AdEvent.Failed)
                    saveOfferFailure(offer.id)
                }

                override fun onOpened(offer: Offer) {
                    trackAdEvent(offer, AdEvent.Opened)
                }

                override fun onClicked(offer: Offer) {
                    trackAdEvent(offer, AdEvent.Clicked)
                }

                override fun onClosed(offer: Offer) {
                    trackAdEvent(offer, AdEvent.Closed)
                }

                override fun onRewarded(offer: Offer) {
                    postRecurrentOfferActivity(offer.id, true)
                }

                override fun onRewardServerFailed() {
                    trackAdEvent(offer, AdEvent.Failed)
                }
            }
        }
        // The let only guards the nullable field, which is non-null at this point.
        rewardedVideoListener?.let { listener ->
            RewardedVideoHelper.show(context, offer, uid, listener)
        }
    }

    /**
     * Sends the ad event without waiting; errors go to the base handling.
     */
    private fun trackAdEvent(offer: Offer, event: AdEvent) {
        subscribeCompletable(
            userActivitiesInteractor.trackAdEvent(offer, event).withDefaults(schedulers)
        )
    }

    //</editor-fold desc="--=== Facebook ===--">

    //<editor-fold desc="--=== Sign in ===--">

    private fun linkAccounts() {
        // Only logged-in users are logged under this action; sign-in opens in both cases.
        if (authInteractor.isLoggedIn()) {
            actionTracker.logAction("profile_link_accounts")
        }
        showSignInScreen()
    }

    private fun showSignInScreen() {
        router.openScreen(SignInScreen(signInResultCode))
    }

    /**
     * Any SignInResult.Success reloads the offers, and the listener re-registers after every
     * result on signInResultCode.
     */
    private fun subscribeSignInResult() {
        signInResultSubscription = router.setResultListener(signInResultCode) { result ->
            if (result is SignInResult.Success) {
                refreshOffers()
            }
            subscribeSignInResult()
        }
    }

    //</editor-fold desc="--=== Sign in ===--">

    //<editor-fold desc="--=== Fraud Status ===--">

    private fun getFraudStatus() {
        // Checked once, on first attach; the view keeps the flag.
        subscribeSingle(
            sleepMoneyInteractor.getFraudStatus().withDefaults(schedulers),
            onSuccess = { isFraud -> viewState.setFraudStatus(isFraud) }
        )
    }

    /**
     * The user id loads before the dialog so it is ready when the user confirms. Only a positive
     * answer logs the action and opens support with that id.
     */
    fun onFraudStatusClicked() {
        val single = profileInteractor
            .getUserId()
            .flatMap { profileUserId ->
                screensInteractor
                    .showTextDialogue(
                        titleTextId = R.string.flat_fraud_dialog_title,
                        messageTextId = R.string.flat_fraud_popup_message,
                        positiveTextId = R.string.flat_fraud_popup_positive,
                        negativeTextId = R.string.flat_confirmation_cancel
                    )
                    .map { result -> Pair(profileUserId, result) }
            }
        subscribeSingle(
            single.withDefaults(schedulers),
            onSuccess = { (profileUserId, result) ->
                if (result is TextDialogResult.Positive) {
                    actionTracker.logAction("profile_fraud_status")
                    viewState.openFraudSupport(profileUserId)
                }
            }
        )
    }

    //</editor-fold desc="--=== Fraud Status ===--">

    //<editor-fold desc="Custom permissions">
    private fun showRequestLocationDialog() {
        // Asks for location permission, completes the offer, then refreshes coins. A denial by the
        // user ends the chain with no message or congratulations, while other errors go to
        // errorConsumer.
        val completable = permissionsInteractor
            .requestPermissions(Permissions.location())
            .subscribeOn(schedulers.io())
            .andThen(offerInteractor.completeOffer(OfferType.LocationPermission.id))
            .andThen(userCoinsInteractor.refreshUserCoins())
        executeCompletable(
            completable.withDefaults(schedulers),
            ::showOfferCongratulationsDialog,
            { error ->
                if (error !is PermissionsDeniedByUserException) {
                    errorConsumer(error)
                }
            }
        )
    }

    /**
     * The user id is loaded only after the login check passes, and it becomes the MyCircle screen
     * argument.
     */
    private fun showMyCircleScreen() {
        if (!authInteractor.isLoggedIn()) {
            showSignInScreen()
        } else {
            subscribeSingle(
                profileInteractor.getUserId().withDefaults(schedulers),
                onSuccess = { userId -> router.openScreen(Screens.MyCircle(userId)) }
            )
        }
    }

    //</editor-fold desc="Custom permissions">
}
