package com.bravebex.evry.interactions.social.resources.socialnetworks;

import M3.a_2;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class SocialNetworksInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public SocialNetworksInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // RemoteConfigFetcher is requested second; a new interactor keeps whatever instance
        // getInstance supplies when it is built.
        SocialNetworksInteractor interactor = new SocialNetworksInteractor(this.injector.getInstance(SocialNetworksRepository.class), this.injector.getInstance(RemoteConfigFetcher.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
