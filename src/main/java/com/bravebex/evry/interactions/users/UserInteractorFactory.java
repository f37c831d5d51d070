/*
 * Builds a UserInteractor from the UserRepository, the UserProfileRepository and a
 * SchedulerProvider resolved through the Injector; each get() creates a new interactor,
 * member-injects it and returns it.
 */
package com.bravebex.evry.interactions.users;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.users.profile.UserProfileRepository;

import injection.Injector;

public class UserInteractorFactory implements Provider {

    @NonNull
    private final Injector injector;

    public UserInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The two repositories come first and the scheduler last, in the constructor's positional
        // order.
        final UserInteractor userInteractor = new UserInteractor(
                injector.getInstance(UserRepository.class),
                injector.getInstance(UserProfileRepository.class),
                injector.getInstance(SchedulerProvider.class)
        );
        // Member injection follows construction because it needs the finished object.
        injector.injectMembers(userInteractor);
        return userInteractor;
    }
}
