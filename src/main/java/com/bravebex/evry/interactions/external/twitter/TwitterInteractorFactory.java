package com.bravebex.evry.interactions.external.twitter;

import M3.a_2;

import com.bravebex.evry.interactions.settings.SettingsRepository;

public class TwitterInteractorFactory implements a_2 {

    private final o3.a_2 injector;

    public TwitterInteractorFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call builds a new TwitterInteractor; nothing is cached here.
     */
    @Override
    public Object get() {
        final Object instance = new TwitterInteractor(injector.getInstance(TwitterRepository.class), injector.getInstance(SettingsRepository.class));
        // Runs after the constructor, so the constructor cannot rely on anything injectMembers
        // sets.
        injector.injectMembers(instance);
        return instance;
    }
}
