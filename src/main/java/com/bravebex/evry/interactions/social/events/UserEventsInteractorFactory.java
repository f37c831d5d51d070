/*
 * Supplies a new UserEventsInteractor per get() call, combining the UserEventsRepository with the
 * UserProfileRepository from the profile package and a SchedulerProvider, all resolved by the
 * injector in argument order.
 */
package com.bravebex.evry.interactions.social.events;

import javax.inject.Provider;

import com.bravebex.evry.interactions.users.profile.UserProfileRepository;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class UserEventsInteractorFactory implements Provider {
    private final Injector injector;

    public UserEventsInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final UserEventsInteractor instance = new UserEventsInteractor(
                injector.getInstance(UserEventsRepository.class),
                injector.getInstance(UserProfileRepository.class),
                injector.getInstance(SchedulerProvider.class)
        );
        // Member injection follows construction, so the constructor sees only these three
        // arguments.
        injector.injectMembers(instance);
        return instance;
    }
}
