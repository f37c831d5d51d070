/*
 * Combines the UserLocalDataSource and UserRemoteDataSource resolved by the Injector into a new
 * UserRepository, then member-injects it and returns it.
 */
package com.bravebex.evry.interactions.users;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class UserRepositoryFactory implements Provider {
    @NonNull
    private final Injector injector;

    public UserRepositoryFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The local source goes first and the remote second, matching the constructor's positional
        // parameters.
        final UserRepository userRepository = new UserRepository(
                injector.getInstance(UserLocalDataSource.class),
                injector.getInstance(UserRemoteDataSource.class)
        );
        injector.injectMembers(userRepository);
        return userRepository;
    }
}
