/*
 * Makes a new AdsConfigRepository on each get call from the AdsConfigRemoteDataSource the injector
 * supplies, then lets the injector fill its members before returning it.
 */
package ads;

import javax.inject.Provider;

public class AdsConfigRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public AdsConfigRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdsConfigRepository instance = new AdsConfigRepository(injector.getInstance(AdsConfigRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
