/*
 * Drives the bottom section shown under a resource: an up and a down ad banner, and the comment
 * button. Each banner is loaded by zipping its offer with a stored closed flag, then pushing
 * either an ad instance or null to the view. Closing a banner records the current time through
 * SettingsInteractor and hides the banner at once. setResourceId starts or stops watching a
 * resource, and each emission from it refreshes the comment button's visibility. Detach drops
 * every subscription but remembers which banner loads had not finished, the next attach reloads
 * only those, and the first attach loads both.
 */
package com.bravebex.evry.presentation.resourcebottom

import routing.Router
import ads.AdType
import app.ads.AdProvider
import app.ads.AdProviderHolder
import app.core.scheduling.SchedulerProvider
import app.feed.OfferDefaults
import app.feed.Resource
import app.feed.toAdOfferData
import com.bravebex.evry.extensions.isBrowserBannerAdsEnabled
import com.bravebex.evry.extensions.isSocialInBrowserLimited
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import app.ads.AdInstance

class ResourceBottomSectionPresenter constructor(
    private val resourcesInteractor: ResourcesInteractor,
    private val offerInteractor: OfferInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private var router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ResourceBottomView>(errorHandler) {

    companion object {
        private const val LOG_TAG: String = "ResourceBottomSectionPresenter"
    }

    private var viewDisposable: Disposable? = null
    private var resourceDisposable: Disposable? = null
    private var upOffersDisposable: Disposable? = null
    private var downOffersDisposable: Disposable? = null
    /**
     * Set at detach when that banner's load had not finished; attachView clears the flag and
     * reloads the banner.
     */
    private var upOffersInterrupted = false
    private var downOffersInterrupted = false
    private var resourceOffer: Resource? = null
    private var resourceId = ""

    /**
     * Each remote-config value is read once on first use and kept for this presenter's lifetime;
     * NONE mode does no locking.
     */
    private val commentButtonVisible: Boolean by lazy(LazyThreadSafetyMode.NONE) { !remoteConfigFetcher.isSocialInBrowserLimited() }
    private val bannerAdsEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.isBrowserBannerAdsEnabled() }

    private fun disposeDownOffers() {
        downOffersDisposable?.dispose()
        downOffersDisposable = null
    }

    private fun disposeUpOffers() {
        upOffersDisposable?.dispose()
        upOffersDisposable = null
    }

    private fun disposeResourceObserver() {
        resourceDisposable?.dispose()
        resourceDisposable = null
    }

    private fun isCommentButtonVisible(): Boolean =
        commentButtonVisible

    private fun isBannerAdsEnabled(): Boolean =
        bannerAdsEnabled

    private fun loadDownBannerOffers() {
        disposeDownOffers()
        // Both sources must emit before the pair is handled. A failed offer fetch becomes
        // OfferDefaults.emptyOffer, but an error from the closed-flag source goes to the error
        // callback, which also hides the banner.
        downOffersDisposable = Single.zip(
            offerInteractor.getOffer(OfferId.ResourceBannerBottomDownOffer.offerId)
                .onErrorReturn { OfferDefaults.emptyOffer }
                .subscribeOn(schedulers.io()),
            settingsInteractor.observeBrowserFooterDownClosed()
                .subscribeOn(schedulers.io()),
            { t1, t2 -> Pair(t1, t2) })
            .withDefaults(schedulers)
            .compositeSubscribeSingle(
                { pair ->
                    val offer = pair.first
                    val isClosed = pair.second
                    val profileAdId = "YOUR_AD_UNIT_ID"

                    // If the offer has no data, the copy keeps data as null.
                    val offerWithData = offer.copy(
                        data = offer.data?.copy(profileId = profileAdId)
                    )
                    val adOfferProvider: AdInstance = AdProviderHolder(
                        AdProvider(
                            AdType.MaxBannerLargeAd,
                            offerWithData.toAdOfferData()
                        )
                    )

                    // Example: not closed, banner ads enabled and a real offer give an ad
                    // instance. If the offer fetch failed, the offer equals emptyOffer and null is
                    // set instead. A closed banner always gets null.
                    if (isClosed) {
                        viewState.setBottomAdDownBanner(null)
                    } else {
                        if (isBannerAdsEnabled() && offerWithData != OfferDefaults.emptyOffer) {
                            viewState.setBottomAdDownBanner(adOfferProvider)
                        } else {
                            viewState.setBottomAdDownBanner(null)
                        }
                    }
                },
                { error: Throwable ->
                    FdLog.logThrowable(LOG_TAG, error)

                    viewState.setBottomAdDownBanner(null)
                }
            )
    }

    private fun loadUpBannerOffers() {
        disposeUpOffers()
        upOffersDisposable = Single.zip(
            offerInteractor.getOffer(OfferId.ResourceBannerBottomUpOffer.offerId)
                .onErrorReturn { OfferDefaults.emptyOffer }
                .subscribeOn(schedulers.io()),
            settingsInteractor.observeBrowserFooterUpClosed()
                .subscribeOn(schedulers.io()),
            { t1, t2 -> Pair(t1, t2) })
            .withDefaults(schedulers)
            .compositeSubscribeSingle(
                { pair ->
                    val offer = pair.first
                    val isClosed = pair.second
                    val profileAdId = "YOUR_AD_UNIT_ID"

                    val offerWithData = offer.copy(
                        data = offer.data?.copy(profileId = profileAdId)
                    )
                    val adOfferProvider: AdInstance = AdProviderHolder(
                        AdProvider(
                            AdType.MaxBannerLargeAd,
                            offerWithData.toAdOfferData()
                        )
                    )

                    if (isClosed) {
                        viewState.setBottomAdUpBanner(null)
                    } else {
                        // This is the same decision as for the down banner; swapping the operands
                        // of && does not change the result.
                        if (offerWithData != OfferDefaults.emptyOffer && isBannerAdsEnabled()) {
                            viewState.setBottomAdUpBanner(adOfferProvider)
                        } else {
                            viewState.setBottomAdUpBanner(null)
                        }
                    }
                },
                { error: Throwable ->
                    FdLog.logThrowable(LOG_TAG, error)

                    viewState.setBottomAdUpBanner(null)
                }
            )
    }

    private fun loadBottomBannerOffers() {
        loadUpBannerOffers()
        loadDownBannerOffers()
    }

    private fun observeResource(resourceId: String) {
        disposeResourceObserver()
        // distinctUntilChanged drops repeats of an equal resource. The emitted value itself is not
        // read, so each new value only re-applies the comment visibility.
        resourceDisposable = resourcesInteractor.observeResource(resourceId)
            .distinctUntilChanged()
            .withDefaults(schedulers)
            .compositeSubscribeFlowable(
                {
                    viewState.setCommentItemVisibility(isCommentButtonVisible())
                }
            )
    }

    /**
     * All subscriptions are dropped here. A banner whose load was still running is loaded again
     * on the next attach.
     */
    override fun detachView(view: ResourceBottomView) {
        // The flags are computed before disposing, because disposing makes isDisposed true and
        // would hide which loads were unfinished. A null disposable counts as not running, and a
        // flag already set by an earlier detach stays set.
        upOffersInterrupted = upOffersInterrupted || upOffersDisposable?.isDisposed == false
        downOffersInterrupted = downOffersInterrupted || downOffersDisposable?.isDisposed == false
        disposeResourceObserver()
        disposeUpOffers()
        disposeDownOffers()
        viewDisposable?.dispose()
        viewDisposable = null
        compositeDisposable.clear()

        super.detachView(view)
    }

    override fun attachView(view: ResourceBottomView) {
        super.attachView(view)
        if (upOffersInterrupted) {
            // The flag is cleared before reloading, so a reload cut short by a later detach can
            // set it again.
            upOffersInterrupted = false
            loadUpBannerOffers()
        }
        if (downOffersInterrupted) {
            downOffersInterrupted = false
            loadDownBannerOffers()
        }
    }

    fun closeDownBanner() {
        val closeTimeMs: Long = System.currentTimeMillis()

        // The time is written in the background, and the banner is hidden right away without
        // waiting for the write to finish.
        settingsInteractor
            .setBrowserFooterDownCloseTime(closeTimeMs)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()

        viewState.setBottomAdDownBanner(null)
    }

    fun hideDownBanner() {
        viewState.setBottomAdDownBanner(null)
    }

    fun hideUpBanner() {
        viewState.setBottomAdUpBanner(null)
    }

    fun showShareMenu() {
        viewState.showShareMenu()
    }

    fun onCommentClick() {
        // Users who are not signed in are sent to the sign-in sheet instead of the comments.
        if (authInteractor.isLoggedIn()) {
            viewState.openComments()
        } else {
            router.navigateTo(SigninBottomSheetScreen())
        }
    }

    fun closeUpBanner() {
        val closeTimeMs: Long = System.currentTimeMillis()

        settingsInteractor
            .setBrowserFooterUpCloseTime(closeTimeMs)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()

        viewState.setBottomAdUpBanner(null)
    }

    fun setResourceId(value: String) {
        // Example: "" to "a" starts observing; "a" to "a" does nothing; "a" to "" stops observing.
        // Switching to another id disposes the old observation and starts a new one.
        if (resourceId != value) {
            resourceId = value
            resourceOffer = null
            if (value.isEmpty()) {
                disposeResourceObserver()
            } else {
                observeResource(resourceId)
            }
        }
    }

    /**
     * Both banners load here on the first attach; later attaches reload only interrupted banners.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadBottomBannerOffers()
    }

}
