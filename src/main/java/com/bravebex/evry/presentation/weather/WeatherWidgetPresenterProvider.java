/*
 * Creates a new WeatherWidgetPresenter on every get call. Its five constructor arguments come from
 * the injector, and the injector then fills the presenter's injectable members.
 */
package com.bravebex.evry.presentation.weather;

import routing.Router;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.weather.WeatherInteractor;

@SuppressWarnings("rawtypes")
public class WeatherWidgetPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public WeatherWidgetPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }
    @Override
    public Object get() {
        WeatherWidgetPresenter presenter = new WeatherWidgetPresenter(
                injector.getInstance(Context.class),
                injector.getInstance(Router.class),
                injector.getInstance(WeatherInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection needs the built instance, so it runs after the constructor, and members
        // it sets are not yet set while the constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
