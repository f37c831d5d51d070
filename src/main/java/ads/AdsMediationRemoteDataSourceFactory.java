/*
 * Builds a new AdsMediationRemoteDataSource on each get call from the Context the injector
 * returns, then lets the injector fill its members before returning it.
 */
package ads;

import android.content.Context;
import javax.inject.Provider;

public class AdsMediationRemoteDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public AdsMediationRemoteDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdsMediationRemoteDataSource instance = new AdsMediationRemoteDataSource(injector.getInstance(Context.class));
        injector.injectMembers(instance);
        return instance;
    }
}
