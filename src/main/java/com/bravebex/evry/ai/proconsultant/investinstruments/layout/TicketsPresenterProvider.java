package com.bravebex.evry.ai.proconsultant.investinstruments.layout;

import M3.a_2;

import routing.Router;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class TicketsPresenterProvider implements a_2 {

    private final o3.a_2 injector;

    public TicketsPresenterProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Builds a new TicketsPresenter on every call from Router, ScreensInteractor and ErrorHandler,
     * in that order. Members are injected only after construction.
     */
    @Override
    public Object get() {
        TicketsPresenter presenter = new TicketsPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ErrorHandler.class)
        );
        injector.injectMembers(presenter);

        return presenter;
    }
}
