/*
 * Presents the daily reward dialog: it forwards clicks to analytics, the router and dismissal, and
 * loads native ads through offers and mediation interactors. When the view is first attached it
 * restores the daily reward status and merges three streams: banner type with position,
 * sleep-money enablement and orientation. Together these decide whether the ad banner is shown or
 * hidden. Call setAdsEnabled before the first attach, because the flag is pushed to the view only
 * once. The rewarded-video flag must be set before either dialog button is clicked, since both
 * read it.
 */
package com.bravebex.evry.presentation.achevements.dailyreward

import android.app.Activity
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.achievements.AchievementsInteractor
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.offers.OfferIds
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferTypeMatcher
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.infrastructure.FdLog
import com.bravebex.money.model.AdActionType
import com.bravebex.money.model.AdType
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import mediation.LargeAdMediationInteractor
import mediation.SmallAdMediationInteractor
import ads.NativeAdWrapper
import routing.Router
import app.core.scheduling.SchedulerProvider
import app.analytics.ActionTracker
import useractivities.UserActivitiesInteractor

class DailyRewardPresenter(
    private val router: Router,
    private val achievementsInteractor: AchievementsInteractor,
    private val offerInteractor: OfferInteractor,
    private val largeAdMediationInteractor: LargeAdMediationInteractor,
    private val smallAdMediationInteractor: SmallAdMediationInteractor,
    private val userActivitiesInteractor: UserActivitiesInteractor,
    private val sleepMoneyInteractor: SleepMoneyInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<DailyRewardView>(errorHandler) {

    private val placementId = OfferIds.AdColonyOfferId.id
    /**
     * Starts false and changes only through setRewardedVideoWatched; it decides which router event
     * the close and watch buttons log.
     */
    private var rewardedVideoWatched = false;

    private var adsEnabled: Boolean = false
    /**
     * Has no initial value, so the combined ad stream in onFirstViewAttach emits nothing until
     * updateAdBannerType has run at least once.
     */
    private val publishAdBannerTypeBehavior by lazy { BehaviorSubject.create<Pair<AdType, Int>>() }
    /**
     * Seeded with false so the combined stream does not have to wait for an orientation update
     * before its first emission.
     */
    private val publishLandscapeOrientationBehavior by lazy {
        BehaviorSubject.create<Boolean>().apply {
            onNext(false)
        }
    }

    override fun attachView(view: DailyRewardView) {
        super.attachView(view)
    }

    /**
     * Fetches native-ad offers, picks the first large and first small offer by type, and hands one
     * of them to a mediation interactor. A failed offer request hides the ad view.
     */
    fun initNativeAdsMediation(activity: Activity, adType: AdType, nativeAdsCount: Int) {
        subscribe(
            offerInteractor.getOffers(OfferTypeMatcher.Ads.Native).withDefaults(schedulers),
            onSuccess = {
                val largeAdsOffer = it.offers().firstOrNull { it.type() == OfferIds.LargeAdOfferId.id }
                val smallAdsOffer = it.offers().firstOrNull { it.type() == OfferIds.SmallAdOfferId.id }

                when {
                    // Branches are tried in order. Large with a large offer shows a large ad,
                    // Large with only a small offer falls back to a small ad, and Small uses only
                    // the small offer. Any other case starts no ad and does not hide the view.
                    adType == AdType.Large && largeAdsOffer != null -> {
                        // nativeAdsCount is passed on as the position argument of showNativeAd.
                        largeAdMediationInteractor.show(
                            offer = largeAdsOffer,
                            onLoaded = { showNativeAd(it, AdType.Large, nativeAdsCount) },
                            onFailed = { hideNativeAd() },
                            trackAction = { adActionType, offer -> onAdActionTracked(adActionType, offer) }
                        )
                    }
                    adType == AdType.Large && smallAdsOffer != null -> {
                        smallAdMediationInteractor.show(
                            offer = smallAdsOffer,
                            onLoaded = { showNativeAd(it, AdType.Small, nativeAdsCount) },
                            onFailed = { hideNativeAd() },
                            trackAction = { adActionType, offer -> onAdActionTracked(adActionType, offer) }
                        )
                    }
                    adType == AdType.Small && smallAdsOffer != null -> {
                        smallAdMediationInteractor.show(
                            offer = smallAdsOffer,
                            onLoaded = { showNativeAd(it, AdType.Small, nativeAdsCount) },
                            onFailed = { hideNativeAd() },
                            trackAction = { adActionType, offer -> onAdActionTracked(adActionType, offer) }
                        )
                    }
                }
            },
            onError = { viewState.hideAdView() }
        )
    }

    /**
     * Each reported ad action becomes its own subscription on the user-activities interactor.
     */
    fun onAdActionTracked(adActionType: AdActionType, offer: Offer) {
        subscribe(
            userActivitiesInteractor.trackAdAction(offer, adActionType)
                .withDefaults(schedulers)
        )
    }

    fun setLandscapeOrientation(isLandscapeOrientation: Boolean) {
        publishLandscapeOrientationBehavior.onNext(isLandscapeOrientation)
    }

    fun refreshNativeAd() {
        viewState.refreshNativeAd()
    }

    fun onCloseClicked() {
        actionTracker.logAction("daily_reward_dialog_closed")

        // The event is logged only when no rewarded video was watched; the dialog is dismissed in
        // both cases.
        if(!rewardedVideoWatched){
            router.logEvent("10238", Unit)
        }

        viewState.onDismiss()
    }

    fun onDisableChromeTutorialClicked() {
        actionTracker.logAction("watch_disable_chrome_tutorial_clicked",)
        router.navigateTo(AppScreens.ChromeTutorialScreen())
        viewState.onDismiss()
    }

    fun updateAdBannerType(
        adsLimit: Int,
        loadedAdsCount: Int,
        nativeAdsPosition: Int
    ) {
        // adsLimit 0 always gives Large. With adsLimit 3, loadedAdsCount 3 gives Small and
        // loadedAdsCount 2 gives Large.
        val adType = when {
            adsLimit == 0 -> AdType.Large
            adsLimit <= loadedAdsCount -> AdType.Small
            else -> AdType.Large
        }

        // A pair equal to the last one is filtered by distinctUntilChanged before it reaches the
        // combined stream.
        publishAdBannerTypeBehavior.onNext(adType to nativeAdsPosition)
    }

    fun updateLandscapeOrientation(isLandscapeOrientation: Boolean) {
        publishLandscapeOrientationBehavior.onNext(isLandscapeOrientation)
    }

    fun onWatchRewardedVideoClicked() {
        actionTracker.logAction("watch_rewarded_video_clicked",)

        // After a watched video, only an event carrying the placement id is logged; otherwise the
        // router first navigates to the back screen with that id.
        if(rewardedVideoWatched){
            router.logEvent("10239", placementId)
        } else {
            router.navigateTo(AppScreens.BackScreen(placementId))
            router.logEvent("10238", Unit)

        }

        viewState.onDismiss()
    }

    fun setRewardedVideoWatched(rewardedVideoWatched: Boolean) {
        this.rewardedVideoWatched = rewardedVideoWatched
    }

    fun setAdsEnabled(adsEnabled: Boolean) {
        this.adsEnabled = adsEnabled
    }

    private fun hideNativeAd() {
        viewState.hideAdView()
    }

    private fun showNativeAd(
        adWrapper: NativeAdWrapper,
        adType: AdType,
        nativeAdsPosition: Int
    ) {
        viewState.showNativeAd(adWrapper, adType, nativeAdsPosition)
    }

    /**
     * Values from the interactor are moved to the io scheduler before they are combined with the
     * other streams.
     */
    private fun observeSleepMoneyEnabled(): Observable<Boolean> {
        return sleepMoneyInteractor
            .observeEnabled()
            .observeOn(schedulers.io())
    }

    private fun combineAdParams(
        adBannerWithPosition: Pair<AdType, Int>,
        isSleepMoneyEnabled: Boolean,
        isLandscapeOrientation: Boolean
    ) = Triple(adBannerWithPosition, isSleepMoneyEnabled, isLandscapeOrientation)

    /**
     * Runs once per presenter, so the adsEnabled value present at this moment is the only one the
     * view receives.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.initView()
        viewState.updateAdsEnabled(adsEnabled)
        // The success callback only writes a debug log; failures go to the base presenter's
        // handling.
        subscribe(achievementsInteractor.restoreDailyRewardStatus().withDefaults(schedulers), onSuccess = {
            FdLog.debug("`3BB59A83BB3A9B2D3936229C1D7FAF1D9198223201BC01E2398D3E0F71FE5FF8", "last visit time was updated")
        })

        // This only hides the ad on a switch to landscape; a switch back to portrait shows nothing
        // here, and re-showing is left to the combined stream below.
        subscribe(
            publishLandscapeOrientationBehavior.distinctUntilChanged().withDefaults(schedulers),
            onSuccess = { isLandscapeOrientation ->
                if (isLandscapeOrientation) {
                    viewState.hideAdView()
                }
            }
        )

        // combineLatest waits for one value from each source, then re-emits on any change. The
        // outer distinctUntilChanged stops identical triples from repeating the show or hide
        // calls.
        subscribe(
            Observable.combineLatest(
                publishAdBannerTypeBehavior.distinctUntilChanged().subscribeOn(schedulers.io()),
                observeSleepMoneyEnabled().subscribeOn(schedulers.io()),
                publishLandscapeOrientationBehavior.distinctUntilChanged().subscribeOn(schedulers.io()),
                Function3(::combineAdParams)
            )
                .distinctUntilChanged()
                .withDefaults(schedulers),
            onSuccess = { adBannerInfoWithEnabledFlag ->
                val (adBannerPairData, isEnabled, isLandscapeOrientation) = adBannerInfoWithEnabledFlag
                val (adType, nativeAdsPosition) = adBannerPairData
                if (isEnabled && !isLandscapeOrientation) {
                    viewState.showAdBanner(adType, nativeAdsPosition)
                } else {
                    hideNativeAd()
                }
            }
        )
    }

    companion object

}
