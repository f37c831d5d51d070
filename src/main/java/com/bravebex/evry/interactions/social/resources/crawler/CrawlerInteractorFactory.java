package com.bravebex.evry.interactions.social.resources.crawler;

import M3.a_2;

import android.content.Context;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class CrawlerInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public CrawlerInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Context is requested like any other dependency; arguments are fetched left to right:
        // Context, then the repository, then the config fetcher.
        CrawlerInteractor interactor = new CrawlerInteractor(this.injector.getInstance(Context.class), this.injector.getInstance(CrawlerRepository.class), this.injector.getInstance(RemoteConfigFetcher.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
