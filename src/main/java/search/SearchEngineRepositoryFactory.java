/*
 * Each get constructs a new SearchEngineRepository around the SettingsRepository the injector
 * gives, then lets the injector fill its members before returning it.
 */
package search;

import com.bravebex.evry.interactions.settings.SettingsRepository;
import injection.Injector;
import javax.inject.Provider;

public class SearchEngineRepositoryFactory implements Provider {
    private final Injector injector;

    public SearchEngineRepositoryFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SearchEngineRepository instance = new SearchEngineRepository(injector.getInstance(SettingsRepository.class));
        injector.injectMembers(instance);
        return instance;
    }
}
