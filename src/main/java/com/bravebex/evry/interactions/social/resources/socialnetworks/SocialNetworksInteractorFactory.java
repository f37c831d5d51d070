/*
 * Creates a SocialNetworksInteractor per get() call from a SocialNetworksRepository and a
 * RemoteConfigFetcher taken from the injector, then member-injects it. RemoteConfigFetcher is also
 * what CrawlerInteractorFactory requests.
 */
package com.bravebex.evry.interactions.social.resources.socialnetworks;

import javax.inject.Provider;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class SocialNetworksInteractorFactory implements Provider {
    private final injection.Injector injector;

    public SocialNetworksInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SocialNetworksInteractor interactor = new SocialNetworksInteractor(this.injector.getInstance(SocialNetworksRepository.class), this.injector.getInstance(RemoteConfigFetcher.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
