package com.bravebex.evry.presentation.base;

import M3.a_2;

import routing.Router;

import android.content.res.Resources;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;

/**
 * Builds the ErrorHandler from three instances taken from the injector.
 */
public class BasePresenterProvider implements a_2 {
    private final o3.a_2 injector;

    public BasePresenterProvider(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call builds a new ErrorHandler.
     */
    @Override
    public Object get() {
        ErrorHandler errorHandler = new ErrorHandler(
                injector.getInstance(Router.class),
                injector.getInstance(Resources.class),
                injector.getInstance(AuthBravebexInteractor.class)
        );
        // Members are injected only after the constructor returns.
        injector.injectMembers(errorHandler);
        return errorHandler;
    }
}
