/*
 * Builds a new SelectSpacesPresenter on every get() call from five injector lookups, passed in
 * constructor order: router, resources interactor, spaces interactor, scheduler provider and error
 * handler.
 */
package com.bravebex.evry.presentation.spaces.select;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class SelectSpacesPresenterProvider implements Provider {
    private final Injector injector;

    public SelectSpacesPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SelectSpacesPresenter presenter = new SelectSpacesPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(SpacesInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class));
        // Members marked for field injection are filled only after the constructor returns. They
        // cannot be used inside it, but they are set before the presenter is handed out.
        injector.injectMembers(presenter);

        return presenter;
    }
}
