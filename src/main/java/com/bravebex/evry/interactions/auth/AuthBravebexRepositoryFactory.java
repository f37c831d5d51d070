/*
 * Produces an AuthBravebexRepository that combines ProfileInteractor and UserInteractor with the
 * auth remote and local data sources and AuthRepositoryImpl, all resolved from the Injector.
 */
package com.bravebex.evry.interactions.auth;

import javax.inject.Provider;

import app.auth.repository.AuthRepositoryImpl;

import com.bravebex.evry.interactions.users.UserInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;

import injection.Injector;

public class AuthBravebexRepositoryFactory implements Provider {
    private final Injector injector;

    public AuthBravebexRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Java evaluates all five lookups, left to right, before it calls the constructor. If any
        // lookup throws, the exception leaves get() and no repository is created.
        final AuthBravebexRepository authBravebexRepository = new AuthBravebexRepository(
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(UserInteractor.class),
                injector.getInstance(AuthBravebexRemoteDataSource.class),
                injector.getInstance(AuthBravebexLocalDataSource.class),
                injector.getInstance(AuthRepositoryImpl.class)
        );
        injector.injectMembers(authBravebexRepository);
        return authBravebexRepository;
    }
}
