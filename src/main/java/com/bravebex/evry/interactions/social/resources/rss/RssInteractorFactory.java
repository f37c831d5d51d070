package com.bravebex.evry.interactions.social.resources.rss;

import M3.a_2;

import app.injection.RssFeedSource;

public class RssInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public RssInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // RssFeedSource comes from the app.injection package, not rss; it is fetched second, after
        // RssRepository.
        RssInteractor interactor = new RssInteractor(this.injector.getInstance(RssRepository.class), this.injector.getInstance(RssFeedSource.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
