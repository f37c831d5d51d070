/*
 * Returns a new AdsMediationLocalDataSource from each get call, made with its no-argument
 * constructor and then passed to the injector for member injection.
 */
package ads;

import javax.inject.Provider;

public class AdsMediationLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public AdsMediationLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdsMediationLocalDataSource instance = new AdsMediationLocalDataSource();
        injector.injectMembers(instance);
        return instance;
    }
}
