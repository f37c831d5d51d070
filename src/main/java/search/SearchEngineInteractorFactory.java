/*
 * Builds a new SearchEngineInteractor on each get. Its Context, RemoteConfigFetcher and
 * SearchEngineRepository come from the injector, and the injector then runs member injection on
 * the new object before it is returned.
 */
package search;

import android.content.Context;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;
import injection.Injector;
import javax.inject.Provider;

public class SearchEngineInteractorFactory implements Provider {
    private final Injector injector;

    public SearchEngineInteractorFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SearchEngineInteractor instance = new SearchEngineInteractor(injector.getInstance(Context.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(SearchEngineRepository.class));
        injector.injectMembers(instance);
        return instance;
    }
}
