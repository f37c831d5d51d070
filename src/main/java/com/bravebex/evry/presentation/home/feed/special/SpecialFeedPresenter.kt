/*
 * Presents a feed screen that loads a source picked by feedKind, refreshes that source's resources
 * after ticker data arrives, and mixes mediated native and video ads into the list. Most work is
 * an Rx chain passed through withDefaults(schedulers) to the base class's compositeSubscribe
 * helpers, with results pushed to viewState. onFirstViewAttach requests the source and starts the
 * summary, quote, background and promo-banner streams, while onTabActive releases ads and repeats
 * the summary and quote loads before the base tab logic. constraintState is shared by back
 * handling, view attach and item loading, and it decides whether HOME or FOR_YOU_ADDITIONAL items
 * are shown. feedKind is read when requestSource runs, so it should be set before the first view
 * attach.
 */
package com.bravebex.evry.presentation.home.feed.special

import app.analytics.ActionTracker
import android.content.Context
import ads.AdsMediationInteractor
import ads.NativeAdWrapper
import com.bravebex.evry.ai.proconsultant.model.InstrumentSearchRepository
import com.bravebex.evry.ai.summary.model.AiSummaryInteractor
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.getImversedVrCoefficient
import com.bravebex.evry.extensions.isForYouVideoAdsAvailable
import com.bravebex.evry.extensions.isPackageInstalled
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferGroup
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.social.widgets.feed.providers.BaseForYouFeedItemProvider
import com.bravebex.evry.interactions.social.widgets.feed.providers.FeedItemProvider
import com.bravebex.evry.interactions.social.widgets.feed.providers.ForYouFeedItemProvider
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.OffersListWrapper
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.home.feed.FeedPresenter
import com.bravebex.evry.presentation.home.feed.FeedView
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.presentation.onboarding.background.AppBackground
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import app.feed.Resource
import io.reactivex.Observable
import io.reactivex.Single
import nativead.FeedNativeAdManager
import routing.Router
import app.feed.providers.FeedItemProviderFactory
import app.core.scheduling.SchedulerProvider
import useractivity.OfferActivityTracker

/**
 * Extends FeedPresenter and passes most collaborators straight through. context, billingManager
 * and the ticker, summary, startup, instrument and video-ad services are used only in this class.
 */
class SpecialFeedPresenter(
    private val context: Context,
    private val billingManager: BillingManager,
    private val tickerInteractor: TickerService,
    private val settingsInteractor: SettingsInteractor,
    private val aiSummaryInteractor: AiSummaryInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val investInstrumentInteractor: InstrumentSearchRepository,
    override val adsMediationInteractor: AdsMediationInteractor,
    private val videoAdMediationInteractor: FeedNativeAdManager,
    private val billingInteractor: BillingInteractor,
    wizeProfileInteractor: WizeProfileInteractor,
    screensInteractor: ScreensInteractor,
    userActivitiesInteractor: OfferActivityTracker,
    remoteConfigFetcher: RemoteConfigFetcher,
    widgetsInteractor: WidgetsInteractor,
    sourceInteractor: SourceInteractor,
    offerInteractor: OfferInteractor,
    resourcesInteractor: ResourcesInteractor,
    actionTracker: ActionTracker,
    authInteractor: AuthBravebexInteractor,
    middleMenuInteractor: MiddleMenuInteractor,
    providerFactory: FeedItemProviderFactory,
    schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
    router: Router,
) : FeedPresenter(
    router = router,
    billingInteractor = billingInteractor,
    wizeProfileInteractor = wizeProfileInteractor,
    screensInteractor = screensInteractor,
    adsMediationInteractor = adsMediationInteractor,
    userActivitiesInteractor = userActivitiesInteractor,
    widgetsInteractor = widgetsInteractor,
    sourceInteractor = sourceInteractor,
    offerInteractor = offerInteractor,
    resourcesInteractor = resourcesInteractor,
    actionTracker = actionTracker,
    authInteractor = authInteractor,
    middleMenuInteractor = middleMenuInteractor,
    settingsInteractor = settingsInteractor,
    remoteConfigFetcher = remoteConfigFetcher,
    providerFactory = providerFactory,
    schedulers = schedulers,
    errorHandler = errorHandler,
) {

    // Empty until setFeedKind is called. requestSource passes it to getSource, and a value of
    // "forYou" marks opened screens as opened from trending.
    private var feedKind: String = ""

    // Read once at construction. The promo banner is allowed only when the open count is a
    // multiple of this value: with 3, counts 0, 3 and 6 qualify.
    private val promoBannerInterval: Int =
        remoteConfigFetcher.getImversedVrCoefficient()

    // Starts at HOME and changes only in onConstraintSetStateChanged. attachView reapplies it with
    // force on every attach.
    private var constraintState = ConstraintSetState.HOME

    // Last background sent to the view, kept so the observer in onFirstViewAttach skips emissions
    // equal to it.
    private var background: AppBackground =
        AppBackground.GeometricBackground

    // Gives the base class the HomeListBigMediationOffer id as the ad placement.
    override fun getAdPlacementId(): String =
        OfferId.HomeListBigMediationOffer.offerId

    // Empties both the native and video ad managers, and runs on every tab activation before the
    // data reloads.
    private fun releaseAds() {
        adsMediationInteractor.clear()
        videoAdMediationInteractor.clear()
    }

    /**
     * Уровень видео-офферов: HALF, если видео-реклама в "Для вас" разрешена и SDK >= 28, иначе FULL.
     */
    private fun resolveMaxVideoLevel(): OfferGroup =
        if (remoteConfigFetcher.isForYouVideoAdsAvailable() &&
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
        ) {
            OfferGroup.ForYouOfferGroup
        } else {
            OfferGroup.ForYouExtendedOfferGroup
        }

    private fun isForYouTab(): Boolean {
        return feedKind == "forYou"
    }



    // Fetches default quotes and, once they arrive, refreshes the current source's resources; the
    // quote result itself is not used here.
    private fun loadDefaultYahooQuoteNet() {
        compositeSubscribeSingle(
            tickerInteractor.getDefaultQuotes().withDefaults(
                schedulers,
            ),
        {
            // Only providers in the BaseForYouFeedItemProvider family trigger the refresh.
            if (feedItemProvider !is BaseForYouFeedItemProvider) return@compositeSubscribeSingle

            val isRefreshing = refreshing
            val sourceId = source?.id

            // During a pull-to-refresh the full pageSize is requested with isFromCache true;
            // otherwise the limit is 0 and isFromCache is false.
            val pageSize = if (isRefreshing) pageSize else 0

            // Skipped while a page load is running, or before requestSource has stored a source
            // with a non-empty id.
            if (!loading && !sourceId.isNullOrEmpty()) {
                refreshSourceResources(
                    sourceId = sourceId,
                    limit = pageSize,
                    isFromCache = isRefreshing,
                )
                    .withDefaults(schedulers)
                    .let { compositeSubscribeCompletable(it) }
            }
        })
    }

    // Uses the app open count to decide whether ForYouFeedItemProvider.ready should change, and
    // when it does, reruns onTabActive to rebuild the feed.
    private fun observePromoBannerVisibility() {
        compositeSubscribeSingle(
            startupActionsInteractor.getOpenCount().withDefaults(schedulers),
        { pageIndex ->
            val canShowPromoBanner = (
                !context.isPackageInstalled("ai.invest.stock.market.top.finance.trade.crypto.news.chat.bot.make.money.new.etf.save") &&
                    !isSocialLimited() &&
                    pageIndex % promoBannerInterval == 0
                )

            val provider = feedItemProvider as? ForYouFeedItemProvider
                ?: return@compositeSubscribeSingle

            // Comparing first keeps onTabActive, which clears ads and reloads data, from running
            // when the flag is unchanged.
            if (provider.ready != canShowPromoBanner) {
                provider.ready = canShowPromoBanner
                onTabActive()
            }
        })
    }

    // Listener for video ads: each loaded ad is inserted into the feed as a single item.
    private fun onAdLoaded(nativeAdWrapper: NativeAdWrapper) {
        viewState.showItem(nativeAdWrapper)
    }

    // Empties and hides the list for the FOR_YOU_ADDITIONAL state and logs the expansion.
    private fun expandForYouAdditional() {
        viewState.clearItems()
        viewState.setFeedVisible(false)
        actionTracker.logAction("expand_for_you_additional")
    }

    // Only triggers the daily summary load; nothing here reads its result.
    private fun loadAiSummary() {
        compositeSubscribeCompletable(
            aiSummaryInteractor.loadActualDailySummary().withDefaults(
                schedulers,
            ),
        )
    }

    // HOME shows the feed, FOR_YOU_ADDITIONAL clears and hides it, and any other state leaves the
    // view unchanged.
    fun expandCurrentState() {
        when (constraintState) {
            ConstraintSetState.HOME -> {
                viewState.setFeedVisible(true)
            }

            ConstraintSetState.FOR_YOU_ADDITIONAL -> {
                expandForYouAdditional()
            }

            else -> {
                //do nothing
            }
        }
    }

    fun setFeedKind(value: String) {
        feedKind = value
    }

    // Ignores a repeat of the current state. Otherwise it stores the new state, starts an async
    // load of that state's items from the provider, and applies the layout at once, so the layout
    // changes before the new items arrive.
    override fun onConstraintSetStateChanged(
        activeState: ConstraintSetState,
        isForced: Boolean,
    ) {
        if (constraintState == activeState) return

        constraintState = activeState
        val provider = feedItemProvider as ForYouFeedItemProvider
        compositeSubscribeSingle(
            provider.getFeedItems(
                constraintState,
            ).withDefaults(schedulers),
        { items ->
            viewState.setItems(items)
        })

        viewState.applyConstraintSetState(constraintState, isForced)
    }

    // Reapplies the stored layout with force and clears the items if attached in
    // FOR_YOU_ADDITIONAL. It then connects billing and validates local purchases on every attach,
    // not only the first.
    @Suppress("MemberVisibilityCanBePrivate")
    override fun attachView(view: FeedView?) {
        super.attachView(view)
        viewState.applyConstraintSetState(constraintState, true)
        if (constraintState == ConstraintSetState.FOR_YOU_ADDITIONAL) {
            viewState.clearItems()
        }
        compositeSubscribeCompletable(
            billingManager.connectBilling().withDefaults(schedulers),
        )
        compositeSubscribeSingle(
            billingInteractor.validateLocalPurchases().withDefaults(schedulers),
        )
    }

    // Opens the URL as a ticker tab screen; openedFromTrending is true only when feedKind is
    // "forYou".
    override fun onResourceClicked(resourceUrl: String) {
        with(screensInteractor) {
            val screen = createTickerTabScreen(
                url = resourceUrl,
                openedFromTrending = isForYouTab(),
            )

            router.navigateTo(screen)
        }
    }

    // Same as onResourceClicked, except that it forces a new tab.
    override fun onResourceOpenedInBrowser(resourceUrl: String) {
        with(screensInteractor) {
            val screen = createTickerTabScreen(
                url = resourceUrl,
                forceCreateNewTab = true,
                openedFromTrending = isForYouTab(),
            )

            router.navigateTo(screen)
        }
    }

    // Order: ads are cleared first, then the summary and quotes reload, then the base class's tab
    // logic runs.
    override fun onTabActive() {
        releaseAds()
        loadAiSummary()
        loadDefaultYahooQuoteNet()
        super.onTabActive()
    }

    // Reloads the video ad with the same listeners that initAdsMediation uses, before the base
    // class refreshes its own mediation.
    override fun refreshMediation() {
        videoAdMediationInteractor.reloadAd(
            onAdLoadedListener = ::onAdLoaded,
            onAdFailedListener = {},
            onAdActivityListener = ::onAdActionTracked,
        )

        super.refreshMediation()
    }

    // The factory's ForYou provider is the provider type that the later casts and type checks on
    // feedItemProvider match.
    override fun createFeedItemProvider(): FeedItemProvider {
        return providerFactory.createForYouFeedItemProvider()
    }

    // Looks up the source for feedKind and stores it. Until it emits, source is null and resource
    // refreshes are skipped.
    override fun requestSource() {
        compositeSubscribeSingle(
            sourceInteractor.getSource(feedKind)
                .withDefaults(schedulers),
        { source -> this.source = source })
    }

    // Sends each offer by identifier: the video offer goes to the video manager, the two
    // big-mediation offers go to the base class one at a time, and others are ignored. For [video,
    // big, other] this makes one video load and one base call.
    override fun initAdsMediation(offers: List<Offer>) {
        offers.forEach { offer ->
            when (offer.offerIdentifier) {
                OfferId.HomeListBigMediationVideoOffer.offerId -> {
                    videoAdMediationInteractor.loadAd(
                        offer = offer,
                        onAdLoadedListener = ::onAdLoaded,
                        onAdFailedListener = {},
                        onAdActivityListener = ::onAdActionTracked,
                    )
                }

                OfferId.HomeListBigMediationOffer.offerId,
                OfferId.HomeListBigExtendedMediationOffer.offerId,
                -> {
                    super.initAdsMediation(listOf(offer))
                }

                else -> Unit
            }
        }
    }

    // Pairs the active offers, limited to the group from resolveMaxVideoLevel, with the mediation
    // initialization flag, and acts only on emissions where the flag is true. combineLatest emits
    // again whenever the flag stream emits, using the latest offer list.
    override fun observeAdOffers() {
        Observable.combineLatest(
            offerInteractor.getActiveOffers(resolveMaxVideoLevel())
                .toObservable()
                .observeOn(schedulers.io()),
            adsMediationInteractor.observeInitialization().observeOn(schedulers.io()),
        ) { offersListWrapper: OffersListWrapper, isInit: Boolean ->
            offersListWrapper.offersList to isInit
        }
            .filter { it.second }
            .withDefaults(schedulers)
            .let {
                // (offers) takes only the list from the pair, since the filter above already
                // ensured the flag is true. A non-empty list starts mediation, an empty one clears
                // ads and stops the refresh indicator, and adsAvailable records which case ran.
                compositeSubscribeObservable(it, { (offers) ->
                    val hasAds = if (offers.isNotEmpty()) {
                        initAdsMediation(offers)
                        true
                    } else {
                        adsMediationInteractor.clear()
                        viewState.stopRefreshing()
                        false
                    }
                    adsAvailable = hasAds
                })
            }
    }

    // Lets the provider release its resources and clears the video manager before the base
    // teardown.
    override fun onDestroy() {
        val provider = feedItemProvider as? BaseForYouFeedItemProvider
        provider?.onCleared()
        videoAdMediationInteractor.clear()
        super.onDestroy()
    }

    // When the screen pauses, prepares a video ad only if none is loaded yet.
    override fun onPause() {
        videoAdMediationInteractor.loadAdIfNotLoaded()
    }

    // Base setup runs first. Then the source, summary and quotes load, the saved theme sets the
    // first background, and later background emissions redraw only when they differ.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        requestSource()
        loadAiSummary()
        loadDefaultYahooQuoteNet()

        // Maps the stored theme name to a background before the observer starts, so the view has a
        // background right away.
        background = AppBackground.fromType(settingsInteractor.getThemeName())
        viewState.setBackground(background.drawableRes)
        compositeSubscribeObservable(
            settingsInteractor.observeAppBackground()
                .withDefaults(schedulers),
        { newBackground ->
            if (background != newBackground) {
                background = newBackground
                viewState.setBackground(background.drawableRes)
            }
        })

        observePromoBannerVisibility()
    }

    // Back from FOR_YOU_ADDITIONAL returns to HOME instead of leaving; other states use the base
    // handling.
    override fun onBackPressed() {
        if (constraintState == ConstraintSetState.FOR_YOU_ADDITIONAL) {
            onConstraintSetStateChanged(ConstraintSetState.HOME)
        } else {
            super.onBackPressed()
        }
    }

    // Collects ticker symbols from the articles of loaded web resources, loads related instrument,
    // quote and rating data for them, and then refreshes the current source page.
    override fun onResourcesLoaded(resources: List<Resource>?) {
        fun getResourceTickerSymbols(): Single<List<String>> {
            // fromCallable defers the collection until subscription. Null resources, non-web
            // items, missing article metadata and missing tickets all give an empty list instead
            // of an error.
            return Single.fromCallable {
                resources?.mapNotNull { it as? WebResource }
                    ?.mapNotNull { resource -> resource.contentMeta?.article }
                    ?.flatMap { article -> article.tickets.orEmpty() }
                    .orEmpty()
                    .map { it.symbol }
            }
        }

        fun List<String>.loadRelatedContent(): Single<Unit> {
            // Each request is subscribed on schedulers.io(), so the three run in parallel. zip waits for all
            // of them and discards the results. If any request fails, the page reload below is
            // skipped.
            return Single.zip(
                investInstrumentInteractor
                    .getByTickers(tickers = this)
                    .subscribeOn(schedulers.io()),
                tickerInteractor
                    .getYahooQuotes(tickets = this)
                    .subscribeOn(schedulers.io()),
                tickerInteractor
                    .getTickerRatingsInfo(tickers = this)
                    .subscribeOn(schedulers.io()),
            ) { _, _, _ -> }
        }

        // Runs only after all three ticker loads succeed. The refresh limit, cache flag and skip
        // conditions are the same as in loadDefaultYahooQuoteNet, so a refresh brings the full
        // pageSize from cache and any other load uses limit 0.
        compositeSubscribeSingle(
            getResourceTickerSymbols()
                .flatMap { tickerIds -> tickerIds.loadRelatedContent() }
                .withDefaults(schedulers),
        {
            val isRefreshing = refreshing
            val sourceId = source?.id

            val pageSize = if (isRefreshing) pageSize else 0

            if (!loading && !sourceId.isNullOrEmpty()) {
                refreshSourceResources(
                    sourceId = sourceId,
                    limit = pageSize,
                    isFromCache = isRefreshing,
                ).withDefaults(schedulers)
                    .let { compositeSubscribeCompletable(it) }
            }
        })
    }
}
