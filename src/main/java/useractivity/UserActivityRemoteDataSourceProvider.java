/*
 * Each get wraps the injector's EvryApi in a new UserActivityRemoteDataSource and runs member
 * injection on it before returning.
 */
package useractivity;

import api.EvryApi;
import injection.Injector;
import javax.inject.Provider;

public class UserActivityRemoteDataSourceProvider implements Provider {
    private final Injector injector;

    public UserActivityRemoteDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final UserActivityRemoteDataSource instance = new UserActivityRemoteDataSource(injector.getInstance(EvryApi.class));
        injector.injectMembers(instance);
        return instance;
    }
}
