/*
 * Builds an AddWidgetPresenter for a dependency injector through the javax.inject.Provider
 * interface. get looks up each of the six constructor arguments from the injector by class, in the
 * constructor's parameter order. It then calls injectMembers so that fields the presenter marks
 * for injection are filled after construction. Each call returns a new presenter.
 */
package com.bravebex.evry.presentation.widgets.addwidget;

import android.content.Context;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import routing.Router;
import app.core.scheduling.SchedulerProvider;

public class AddWidgetPresenterFactory implements javax.inject.Provider {
    private final injection.Injector injector;

    public AddWidgetPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        AddWidgetPresenter presenter = new AddWidgetPresenter(
                injector.getInstance(Context.class),
                injector.getInstance(Router.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        injector.injectMembers(presenter);
        return presenter;
    }
}
