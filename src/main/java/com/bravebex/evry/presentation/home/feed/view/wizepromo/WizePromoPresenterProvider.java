/*
 * Builds a WizePromoPresenter from the injector, passing it a Context and an ErrorHandler in that
 * order. It then runs member injection and returns a new instance on each call.
 */
package com.bravebex.evry.presentation.home.feed.view.wizepromo;

import android.content.Context;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class WizePromoPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public WizePromoPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final WizePromoPresenter instance = new WizePromoPresenter(
                injector.getInstance(Context.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs after the constructor, so injected members are unavailable during construction.
        injector.injectMembers(instance);
        return instance;
    }
}
