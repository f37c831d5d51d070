/*
 * Assembles a FullScreenImagePresenter with a Router and an ErrorHandler fetched from the
 * injector, then injects its members. Each get produces a separate presenter.
 */
package com.bravebex.evry.presentation.profile.fullscreen;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

public class FullScreenImagePresenterProvider implements Provider {
    private final Injector injector;

    public FullScreenImagePresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        FullScreenImagePresenter presenter =
                new FullScreenImagePresenter(
                        injector.getInstance(Router.class),
                        injector.getInstance(ErrorHandler.class)
                );

        // Member injection happens only after the constructor returns.
        injector.injectMembers(presenter);
        return presenter;
    }
}
