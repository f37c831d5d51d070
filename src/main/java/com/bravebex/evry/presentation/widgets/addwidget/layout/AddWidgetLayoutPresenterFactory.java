/*
 * Provides this package's AddWidgetPresenter, built from four injector lookups passed in the
 * constructor's parameter order, which is fewer than the fragment's factory uses. injectMembers
 * runs after construction to fill any injected fields. Each get returns a new instance.
 */
package com.bravebex.evry.presentation.widgets.addwidget.layout;

import android.content.Context;

import com.bravebex.evry.presentation.base.ErrorHandler;

import routing.Router;
import app.core.scheduling.SchedulerProvider;

public class AddWidgetLayoutPresenterFactory implements javax.inject.Provider {
    private final injection.Injector injector;

    public AddWidgetLayoutPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        AddWidgetPresenter presenter = new AddWidgetPresenter(
                injector.getInstance(Context.class),
                injector.getInstance(Router.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        injector.injectMembers(presenter);
        return presenter;
    }
}
