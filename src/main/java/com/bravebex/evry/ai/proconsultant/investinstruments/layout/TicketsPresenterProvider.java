/*
 * Creates a new TicketsPresenter from the injector's Router, ScreensInteractor and ErrorHandler,
 * in constructor order, and returns it as an Object after member injection.
 */
package com.bravebex.evry.ai.proconsultant.investinstruments.layout;

import javax.inject.Provider;

import routing.Router;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class TicketsPresenterProvider implements Provider {

    private final injection.Injector injector;

    public TicketsPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TicketsPresenter presenter = new TicketsPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Comes after construction, so fields set here are not visible to the constructor.
        injector.injectMembers(presenter);

        return presenter;
    }
}
