/*
 * Each get builds a new UserActivityRepository on the injector's UserActivityRemoteDataSource,
 * then member-injects it and returns it.
 */
package useractivity;

import injection.Injector;
import javax.inject.Provider;

public class UserActivityRepositoryProvider implements Provider {
    private final Injector injector;

    public UserActivityRepositoryProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final UserActivityRepository instance = new UserActivityRepository(injector.getInstance(UserActivityRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
