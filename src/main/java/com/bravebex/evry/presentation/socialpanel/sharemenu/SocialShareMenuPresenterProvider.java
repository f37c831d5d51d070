/*
 * Builds a SocialSharePresenter from the injector. Router, RemoteConfigFetcher and ErrorHandler
 * are looked up and passed to the constructor in its parameter order, then injectMembers fills any
 * field injections on the finished object.
 */
package com.bravebex.evry.presentation.socialpanel.sharemenu;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import javax.inject.Provider;
import injection.Injector;

public class SocialShareMenuPresenterProvider implements Provider {

    private final Injector injector;

    public SocialShareMenuPresenterProvider(Injector injector) {
        this.injector = injector;

    }

    @Override
    public Object get() {
        SocialSharePresenter presenter = new SocialSharePresenter(
                injector.getInstance(Router.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(ErrorHandler.class)
        );
        // This must follow construction because member injection needs the instance. Every get
        // call yields a new presenter.
        injector.injectMembers(presenter);
        return presenter;
    }
}
