/*
 * Creates an RssInteractor per get() call from an RssRepository and an RssFeedSource obtained from
 * the injector, then member-injects the instance before returning it.
 */
package com.bravebex.evry.interactions.social.resources.rss;

import javax.inject.Provider;

import app.injection.RssFeedSource;

public class RssInteractorFactory implements Provider {
    private final injection.Injector injector;

    public RssInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        RssInteractor interactor = new RssInteractor(this.injector.getInstance(RssRepository.class), this.injector.getInstance(RssFeedSource.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
