/*
 * Builds a new FeedItemProviderFactory on each get call from eleven dependencies the injector
 * resolves, then runs member injection on it before returning it as a plain Object. The injector
 * is the only state. If any listed type is unbound, get throws, as getInstance does.
 */
package feedproviders;

import android.content.Context;
import app.core.scheduling.SchedulerProvider;
import app.feed.providers.FeedItemProviderFactory;
import com.bravebex.evry.ai.trial.TrialInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;
import injection.Injector;
import javax.inject.Provider;
import routing.Router;

public class FeedItemProviderFactoryProvider implements Provider {
    private final Injector injector;

    public FeedItemProviderFactoryProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each dependency is resolved in argument order before the constructor runs, and the order
        // follows the constructor's parameters.
        final FeedItemProviderFactory instance = new FeedItemProviderFactory(injector.getInstance(Context.class),
                injector.getInstance(Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(TickerService.class),
                injector.getInstance(TrialInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(SchedulerProvider.class));
        // Member injection runs after construction, so the fields it sets are still unset while
        // the constructor runs.
        injector.injectMembers(instance);
        return instance;
    }
}
