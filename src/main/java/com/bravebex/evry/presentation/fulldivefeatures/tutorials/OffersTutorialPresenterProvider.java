/*
 * Builds a new OffersTutorialPresenter on each get call from the injector's Router and
 * ErrorHandler. The injector then fills its members before the presenter is returned as Object.
 */
package com.bravebex.evry.presentation.fulldivefeatures.tutorials;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

public class OffersTutorialPresenterProvider implements Provider {
    private final Injector injector;

    public OffersTutorialPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        OffersTutorialPresenter presenter = new OffersTutorialPresenter(this.injector.getInstance(Router.class), this.injector.getInstance(ErrorHandler.class));
        // This runs after construction, so injected members are unset inside the constructor.
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
