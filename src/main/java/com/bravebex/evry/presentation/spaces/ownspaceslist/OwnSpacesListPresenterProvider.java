/*
 * Builds a new OwnSpacesListPresenter on every get() call. The router, spaces interactor,
 * scheduler provider and error handler are looked up in the injector in constructor order and
 * passed straight in.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class OwnSpacesListPresenterProvider implements Provider {
    private final Injector injector;

    public OwnSpacesListPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final OwnSpacesListPresenter presenter = new OwnSpacesListPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(SpacesInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class));
        // Field injection runs after construction, so injected members are set before the
        // presenter leaves this method but are not yet available inside the constructor.
        injector.injectMembers(presenter);

        return presenter;
    }

}
