/*
 * Builds a new ErrorHandler on each get() call from the Router, Resources and
 * AuthBravebexInteractor that the injector supplies, then lets the injector fill its members and
 * returns it; nothing is cached, so every call yields a separate instance.
 */
package com.bravebex.evry.presentation.base;

import javax.inject.Provider;

import routing.Router;

import android.content.res.Resources;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;

public class BasePresenterProvider implements Provider {
    private final injection.Injector injector;

    public BasePresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ErrorHandler errorHandler = new ErrorHandler(
                injector.getInstance(Router.class),
                injector.getInstance(Resources.class),
                injector.getInstance(AuthBravebexInteractor.class)
        );
        injector.injectMembers(errorHandler);
        return errorHandler;
    }
}
