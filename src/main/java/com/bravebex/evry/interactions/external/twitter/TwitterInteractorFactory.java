/*
 * Creates a new TwitterInteractor on every get() call, taking a TwitterRepository and then a
 * SettingsRepository from the injector in that argument order, and runs injectMembers on the
 * result before returning it.
 */
package com.bravebex.evry.interactions.external.twitter;

import javax.inject.Provider;

import com.bravebex.evry.interactions.settings.SettingsRepository;

public class TwitterInteractorFactory implements Provider {

    private final injection.Injector injector;

    public TwitterInteractorFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new TwitterInteractor(injector.getInstance(TwitterRepository.class), injector.getInstance(SettingsRepository.class));
        injector.injectMembers(instance);
        return instance;
    }
}
