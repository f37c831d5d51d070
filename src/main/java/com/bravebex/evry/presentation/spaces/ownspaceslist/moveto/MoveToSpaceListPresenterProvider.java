/*
 * Builds a new MoveToSpaceListPresenter on every get() call from six injector lookups, passed in
 * constructor order: router, spaces interactor, scheduler provider, Android Context, screens
 * interactor and error handler. injectMembers then fills the new presenter's field-injected
 * members before it is returned. The injector given to the constructor is kept and reused for
 * every call.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist.moveto;

import javax.inject.Provider;

import routing.Router;

import android.content.Context;

import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class MoveToSpaceListPresenterProvider implements Provider {
    private final Injector injector;

    public MoveToSpaceListPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final MoveToSpaceListPresenter presenter = new MoveToSpaceListPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(SpacesInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(Context.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);

        return presenter;
    }

}
