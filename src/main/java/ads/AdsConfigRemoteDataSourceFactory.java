/*
 * Creates a new AdsConfigRemoteDataSource on each get call through its no-argument constructor,
 * then has the injector fill its members before returning it.
 */
package ads;

import javax.inject.Provider;

public class AdsConfigRemoteDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public AdsConfigRemoteDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdsConfigRemoteDataSource instance = new AdsConfigRemoteDataSource();
        injector.injectMembers(instance);
        return instance;
    }
}
