/*
 * Creates a new WidgetsPresenter on each get call from the injector's Router and ErrorHandler,
 * then has the injector fill the presenter's injectable members.
 */
package com.bravebex.evry.presentation.widgets;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

@SuppressWarnings("rawtypes")
public class WidgetsPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public WidgetsPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }
    @Override
    public Object get() {
        WidgetsPresenter presenter = new WidgetsPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Must follow construction, since member injection needs the instance.
        injector.injectMembers(presenter);
        return presenter;
    }
}
