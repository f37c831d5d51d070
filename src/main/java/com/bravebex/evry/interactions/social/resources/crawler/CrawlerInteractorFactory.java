/*
 * Creates a CrawlerInteractor per get() call from the Android Context, a CrawlerRepository and a
 * RemoteConfigFetcher, all taken from the injector, then injects the new object's members.
 */
package com.bravebex.evry.interactions.social.resources.crawler;

import javax.inject.Provider;

import android.content.Context;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class CrawlerInteractorFactory implements Provider {
    private final injection.Injector injector;

    public CrawlerInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // CrawlerRepository here is the type CrawlerRepositoryFactory builds.
        CrawlerInteractor interactor = new CrawlerInteractor(this.injector.getInstance(Context.class), this.injector.getInstance(CrawlerRepository.class), this.injector.getInstance(RemoteConfigFetcher.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
