/*
 * Drives a paged articles feed on top of the shared feed presenter. A refresh fetches the first
 * page of resources from the resources interactor, then reads feed items from the feed item
 * provider, and load-more fetches the next page the same way. Both paths share the loading flag,
 * so only one request runs at a time. They also share the page counter, which a successful refresh
 * sets to 1 and a successful load-more advances. Provider failures are logged and swallowed, while
 * resource failures reach the inner error consumers, and a purchase event triggers a full refresh.
 */
package com.bravebex.evry.presentation.home.feed.articles

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.social.widgets.feed.providers.FeedItemProvider
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.home.feed.FeedPresenter
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import app.analytics.ActionTracker
import routing.Router
import g3.ProviderFactory
import i3.UserActivitiesInteractor
import io.reactivex.Completable
import com.bravebex.evry.model.data.Offer
import ads.AdsMediationInteractor
import o3.FeedType

/**
 * Only billingInteractor is kept here, for watching purchases; the other dependencies are passed
 * to the base presenter, with the ads and resources interactors also exposed as overrides.
 */
class ArticlesFeedPresenter(
    override val adsMediationInteractor: AdsMediationInteractor,
    override val resourcesInteractor: ResourcesInteractor,
    private val billingInteractor: BillingInteractor,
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

    override val screenName: String
        get() {
            return ""
        }

    override fun createFeedItemProvider(): FeedItemProvider {
        return providerFactory.createFeedItemProvider()
    }

    override fun loadMore() {
        // A pending refresh takes priority over paging, but requestResources does nothing while
        // another load holds the loading flag.
        if (shouldRefresh) {
            requestResources(false)
        } else if (page > 0 && !loading) {
            loading = true
            // Snapshot of page, so the success handler can tell whether a refresh reset it while
            // this request was running.
            val currentPage = page
            // Fetches resources at the current page, then reads feed items from offset (page + 1)
            // * pageSize; with page 1 and pageSize 20 that is offset 40.
            resourcesInteractor.getResources(pages, page, pageSize)
                .flatMap { items ->
                    buildFeedItemsLoad((page + 1) * pageSize, false)
                        .toSingleDefault(items)
                }
                .doAfterSuccess {
                    // Advance only if no refresh has reset the page meanwhile
                    if (page == currentPage) {
                        page++
                    }
                }
                .withDefaults(schedulers)
                .doOnSubscribe { view.showProgress() }
                .doFinally { loading = false }
                .subscribeWithErrorConsumer(
                    { items -> view.setEmpty(items.isEmpty()) },
                    LoadMoreErrorConsumer()
                )
        }
        // This runs right after the request is set up, not after it finishes, so it sees page as
        // it stood before this call's load-more could advance it.
        if (page == 1) {
            // Scroll to top on rereshing
            view.scrollToTop()
        }
    }

    /**
     * Reads feed items from offset and pushes them to the view on the main thread. With
     * deleteDuplicates set, an empty result leaves the shown list untouched. notifyLoaded runs
     * only when the read succeeds. A failure is logged and then turned into completion, so chains
     * built with andThen or toSingleDefault still continue.
     */
    private fun buildFeedItemsLoad(
        offset: Int,
        deleteDuplicates: Boolean
    ): Completable =
        feedItemProvider.getItems(
            pages,
            offset
        )
            .observeOn(schedulers.mainThread())
            .doOnSuccess { items ->
                if (!deleteDuplicates || items.isNotEmpty()) {
                    view.setItems(items)
                }
            }
            .observeOn(schedulers.mainThread())
            .toCompletable()
            .doOnError { e ->
                FdLog.error(
                    "`D6D42BA6965E7E8DD1D54AF4DC0CDB399BA9B33906DE21591200D872E348E6FF",
                    "refreshSourcesResources.onError: $e"
                )
            }
            .doOnComplete { notifyLoaded(deleteDuplicates) }
            .onErrorComplete()

    /**
     * Refreshes from page 0 and is ignored while loading is set. With notifyRefresh, items already
     * held by the provider are shown first, from offset pageSize, before resources are fetched.
     * The second item read uses page * pageSize with page as it stands before the reset; for
     * example, page 3 with pageSize 20 gives offset 60.
     */
    override fun requestResources(notifyRefresh: Boolean) {
        if (!loading) {
            loading = true
            val itemsLoad = if (notifyRefresh) {
                buildFeedItemsLoad(pageSize, true)
            } else {
                Completable.complete()
            }
            itemsLoad
                .andThen(resourcesInteractor.getResources(pages, 0, pageSize)
                    .flatMap { resources ->
                        buildFeedItemsLoad(page * pageSize, false)
                            .toSingleDefault(resources)
                    })
                .doOnSuccess { page = 1 }
                .withDefaults(schedulers)
                .doOnSubscribe {
                    // The progress indicator appears only when the refresh redisplays items first,
                    // while the refreshing indicator shows for every refresh.
                    if (notifyRefresh) {
                        view.showProgress()
                    }
                    view.showRefreshing()
                }
                .doFinally { loading = false }
                .subscribeWithErrorConsumer(
                    { view.setEmpty(it.isEmpty()) },
                    RefreshErrorConsumer()
                )
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadInitialData()
        // Each emitted state whose purchased flag is set starts a refresh that redisplays items
        // first; the second component of the state is ignored.
        billingInteractor.observePurchaseState()
            .subscribeSafe { (isPurchased, _) ->
                if (isPurchased) {
                    requestResources(true)
                }
            }
    }

    /**
     * These lifecycle and offer hooks are overridden with empty bodies, so this feed does no work
     * of its own for them.
     */
    override fun onCleared() {}

    override fun onShown() {}

    override fun onHidden() {}

    override fun onOffersUpdated(offers: List<Offer>) {}

    /**
     * Replaces feedType with a fixed articles descriptor whose flag is false.
     */
    override fun applyArticlesFeedType() {
        feedType = FeedType(
            "articles",
            "",
            "",
            "",
            "articles",
            "",
            false,
            "",
            ""
        )
    }

    /**
     * Handles refresh errors by running the base handling, then hiding the progress indicator.
     */
    inner class RefreshErrorConsumer : OnErrorConsumer() {

        override fun onError(error: Throwable) {
            super.onError(error)
            if (source == source) {
                view.hideProgress()
            }
        }
    }

    /**
     * Handles load-more errors by running the base handling, then hiding the progress indicator
     * shown when loadMore subscribed.
     */
    inner class LoadMoreErrorConsumer : OnErrorConsumer() {

        override fun onError(error: Throwable) {
            super.onError(error)
            view.hideProgress()
        }
    }

    companion object
}
