package com.bravebex.evry.interactions.social.platforms;

import M3.a_2;

import com.bravebex.evry.interactions.settings.SettingsInteractor;

public class SocialPlatformsInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public SocialPlatformsInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SocialPlatformsInteractor interactor = new SocialPlatformsInteractor(this.injector.getInstance(SettingsInteractor.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
