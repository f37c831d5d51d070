/*
 * Drives a feed whose source id is read from remote config. It loads that source and then pages
 * its items through a provider built by providerFactory. requestSource fetches the source and
 * passes it to the base class's onSourceLoaded. loadFeedPage pushes each page to viewState and
 * marks the end of the feed when a page comes back short. It logs failures and swallows them, so
 * the returned Completable always completes. onStartLoading runs the base handling and then starts
 * the feed load. Several base lifecycle hooks are overridden with empty bodies.
 */
package com.bravebex.evry.presentation.home.feed.topinfluencers

import activities.UserActivitiesInteractor
import ads.AdsMediationInteractor
import app.analytics.ActionTracker
import com.bravebex.evry.extensions.getTopInfluencersFeedId
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.home.feed.FeedPresenter
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import javax.inject.Inject
import com.bravebex.evry.model.data.Offer
import providers.ProviderFactory
import routing.Router
import app.core.scheduling.SchedulerProvider

class TopInfluencersFeedPresenter @Inject constructor(
    override val adsMediationInteractor: AdsMediationInteractor,
    override val resourcesInteractor: ResourcesInteractor,
    router: Router,
    startupActionsInteractor: StartupActionsInteractor,
    settingsInteractor: SettingsInteractor,
    screensInteractor: ScreensInteractor,
    sleepMoneyInteractor: SleepMoneyInteractor,
    userActivitiesInteractor: UserActivitiesInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    widgetsInteractor: WidgetsInteractor,
    sourceInteractor: SourceInteractor,
    offerInteractor: OfferInteractor,
    actionTracker: ActionTracker,
    authInteractor: AuthInteractor,
    middleMenuInteractor: MiddleMenuInteractor,
    specialOffersInteractor: SpecialOffersInteractor,
    providerFactory: ProviderFactory,
    schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : FeedPresenter(
    router,
    startupActionsInteractor,
    screensInteractor,
    adsMediationInteractor,
    sleepMoneyInteractor,
    userActivitiesInteractor,
    widgetsInteractor,
    sourceInteractor,
    offerInteractor,
    resourcesInteractor,
    actionTracker,
    authInteractor,
    middleMenuInteractor,
    settingsInteractor,
    specialOffersInteractor,
    remoteConfigFetcher,
    providerFactory,
    schedulers,
    errorHandler
) {

    /**
     * Read once, when requestSource first runs, and then kept for the presenter's lifetime even if
     * remote config changes.
     */
    private val topInfluencersFeedId by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getTopInfluencersFeedId()
    }

    override val analyticsTag: String
        get() = ""

    override fun requestSource() {
        // Only a success callback is passed, so a failed source fetch never reaches onSourceLoaded
        // from here.
        subscribe(sourceInteractor.getSource(topInfluencersFeedId).withDefaults(schedulers), { source ->
            onSourceLoaded(source)
        })
    }

    override fun createFeedItemProvider() = providerFactory.createProvider()

    /**
     * clear marks a load that replaces the list rather than adding a page. Example: if pageSize is
     * 20 and a page returns 12 items, they are shown and the feed is marked fully loaded.
     */
    override fun loadFeedPage(sourceId: String, page: Int, clear: Boolean): Completable {
        return feedItemProvider.loadItems(sourceId, page)
            .O(schedulers.mainThread())
            .u { items ->
                if (clear) {
                    // On a clearing load, an empty result leaves whatever the view already shows.
                    // A non-clearing load passes its list on even when it is empty.
                    if (items.isNotEmpty()) {
                        viewState.setItems(items)
                    }
                } else {
                    viewState.setItems(items)
                }
                // fewer items than requested means there is nothing more to load
                if (items.size < pageSize) {
                    viewState.setAllItemsLoaded(true)
                }
            }
            .O(schedulers.mainThread())
            .F()
            .p {
                // The error is logged here and then turned into completion by onErrorComplete, so
                // callers of loadFeedPage never receive it.
                FdLog.error(TAG, "refreshSourcesResources.onError: $it")
            }
            .o {
                onPageLoaded(clear)
            }
            .onErrorComplete()
    }

    override fun onStartLoading() {
        // The base start handling runs before the feed load is triggered.
        super.onStartLoading()
        loadFeed()
    }

    override fun onReload() {

    }

    override fun onRetry() {

    }

    override fun onOffersLoaded(offers: List<Offer>) {

    }

    override fun onPause() {

    }

    companion object {
        private const val TAG = "`DA2924896FB38CBE0721024874E8C698D5F336724C6E632F4DAC52F15C34F933"
    }
}
