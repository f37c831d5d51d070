/*
 * Creates a fresh SocialPlatformsInteractor on every get() call from a SettingsInteractor the
 * injector supplies, then has the injector complete the instance.
 */
package com.bravebex.evry.interactions.social.platforms;

import javax.inject.Provider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;

public class SocialPlatformsInteractorFactory implements Provider {
    private final injection.Injector injector;

    public SocialPlatformsInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SocialPlatformsInteractor interactor = new SocialPlatformsInteractor(this.injector.getInstance(SettingsInteractor.class));
        // Runs after construction, so the constructor must not rely on injected members.
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
