/*
 * Builds the three feed item providers from one shared set of injected dependencies held by the
 * factory. Each create call constructs a new provider, so callers get separate instances rather
 * than a cached one. The Default and Space providers receive only the source interactor and the
 * remote config fetcher. The ForYou provider receives every dependency the factory holds.
 */
package app.feed.providers

import android.content.Context
import com.bravebex.evry.ai.trial.TrialInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.social.widgets.feed.providers.DefaultFeedItemProvider
import com.bravebex.evry.interactions.social.widgets.feed.providers.ForYouFeedItemProvider
import com.bravebex.evry.interactions.social.widgets.feed.providers.SpaceFeedItemProvider
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import app.core.scheduling.SchedulerProvider
import routing.Router

/**
 * Holds eleven dependencies only to pass them on; the factory calls none of them itself.
 */
class FeedItemProviderFactory(
    private val context: Context,
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val sourceInteractor: SourceInteractor,
    private val billingInteractor: BillingInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val tickerInteractor: TickerService,
    private val trialInteractor: TrialInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
) {

    /**
     * Создание дефолтного провайдера
     */
    fun createDefaultFeedItemProvider(): DefaultFeedItemProvider {
        // Passes only the source interactor and remote config fetcher; the Space provider below is
        // built from the same pair.
        return DefaultFeedItemProvider(
            sourceInteractor = sourceInteractor,
            remoteConfigFetcher = remoteConfigFetcher,
        )
    }

    /**
     * Создание провайдера для Space
     */
    fun createSpaceFeedItemProvider(): SpaceFeedItemProvider {
        return SpaceFeedItemProvider(
            sourceInteractor = sourceInteractor,
            remoteConfigFetcher = remoteConfigFetcher,
        )
    }

    /**
     * Создание провайдера для ForYou
     */
    fun createForYouFeedItemProvider(): ForYouFeedItemProvider {
        // Named arguments cover all eleven dependencies, so their order here need not match the
        // provider's constructor; tickerInteractor is a TickerService.
        return ForYouFeedItemProvider(
            context = context,
            router = router,
            screensInteractor = screensInteractor,
            settingsInteractor = settingsInteractor,
            widgetsInteractor = widgetsInteractor,
            sourceInteractor = sourceInteractor,
            billingInteractor = billingInteractor,
            trialInteractor = trialInteractor,
            tickerInteractor = tickerInteractor,
            remoteConfigFetcher = remoteConfigFetcher,
            schedulers = schedulers,
        )
    }
}
