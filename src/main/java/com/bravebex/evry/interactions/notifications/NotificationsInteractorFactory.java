/*
 * Wires a NotificationsInteractor from seven injector-supplied collaborators: the Android Context,
 * the user-event, user-profile, notifications, settings and auth repositories, and a
 * SchedulerProvider.
 */
package com.bravebex.evry.interactions.notifications;

import javax.inject.Provider;

import android.content.Context;

import com.bravebex.evry.interactions.auth.AuthBravebexRepository;
import com.bravebex.evry.interactions.settings.SettingsRepository;
import com.bravebex.evry.interactions.social.events.UserEventsRepository;
import com.bravebex.evry.interactions.users.profile.UserProfileRepository;

import app.core.scheduling.SchedulerProvider;

public class NotificationsInteractorFactory implements Provider {

    private final injection.Injector injector;

    public NotificationsInteractorFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Java evaluates these arguments left to right, so the seven lookups happen in the listed
        // order before the constructor runs; if any lookup throws, no interactor is created and
        // injectMembers is never reached.
        final Object instance = new NotificationsInteractor(
            injector.getInstance(Context.class),
            injector.getInstance(UserEventsRepository.class),
            injector.getInstance(UserProfileRepository.class),
            injector.getInstance(NotificationsRepository.class),
            injector.getInstance(SettingsRepository.class),
            injector.getInstance(AuthBravebexRepository.class),
            injector.getInstance(SchedulerProvider.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
