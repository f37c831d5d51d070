/*
 * Builds a new AdsMediationRepository on each get call from the local and remote data sources the
 * injector returns, then lets the injector fill its members before returning it.
 */
package ads;

import javax.inject.Provider;

public class AdsMediationRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public AdsMediationRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdsMediationRepository instance = new AdsMediationRepository(injector.getInstance(AdsMediationLocalDataSource.class), injector.getInstance(AdsMediationRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
