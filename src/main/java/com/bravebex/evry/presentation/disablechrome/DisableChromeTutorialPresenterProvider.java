/*
 * Builds a DisableChromeTutorialPresenter with a Router and an ErrorHandler taken from the
 * injector, then lets the injector fill any member injections before returning it; each get call
 * makes a new presenter.
 */
package com.bravebex.evry.presentation.disablechrome;

import com.bravebex.evry.presentation.base.ErrorHandler;
import injection.Injector;
import javax.inject.Provider;
import routing.Router;

public class DisableChromeTutorialPresenterProvider implements Provider {
    private final Injector injector;

    public DisableChromeTutorialPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        DisableChromeTutorialPresenter presenter = new DisableChromeTutorialPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
