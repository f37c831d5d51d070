/*
 * Makes a new SocialbarPresenter on each get() call from the injector's ActionTracker and
 * ErrorHandler, then runs member injection on it before returning.
 */
package com.bravebex.evry.presentation.socialpanel;

import app.analytics.ActionTracker;

import com.bravebex.evry.presentation.base.ErrorHandler;

import javax.inject.Provider;
import injection.Injector;

public class SocialbarPresenterProvider implements Provider {
    private final Injector injector;
    public SocialbarPresenterProvider(Injector injector) {
        this.injector = injector;
    }
    @Override
    public Object get() {
        SocialbarPresenter presenter = new SocialbarPresenter(
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ErrorHandler.class));
        // Comes after construction, so injected members are not available inside the constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
