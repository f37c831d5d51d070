package com.bravebex.evry.presentation.widgets.list;

import M3.a_2;

import P2.p_2;

import app.analytics2.ActionTracker;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

public class WidgetsListPresenterFactory implements a_2 {
    private final o3.a_2 injector;

    public WidgetsListPresenterFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    // Builds the presenter from the scope's dependencies, then injects its members.
    @Override
    public Object get() {
        // Arguments are positional and must match WidgetsListPresenter's constructor order, and
        // all seven are fetched from the injector on each call.
        WidgetsListPresenter presenter = new WidgetsListPresenter(
                injector.getInstance(p_2.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Member injection needs the built instance, so it follows construction.
        injector.injectMembers(presenter);
        return presenter;
    }
}
