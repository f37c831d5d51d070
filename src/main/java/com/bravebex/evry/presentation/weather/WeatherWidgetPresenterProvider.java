package com.bravebex.evry.presentation.weather;

import routing.Router;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.weather.WeatherInteractor;

@SuppressWarnings("rawtypes")
public class WeatherWidgetPresenterProvider implements M3.a_2 {
    private final o3.a_2 injector;

    public WeatherWidgetPresenterProvider(o3.a_2 injector) {
        this.injector = injector;
    }
    /**
     * Builds a new presenter per call. The arguments are fetched in constructor parameter order,
     * and reordering them breaks the call.
     */
    @Override
    public Object get() {
        WeatherWidgetPresenter presenter = new WeatherWidgetPresenter(
                injector.getInstance(Context.class),
                injector.getInstance(Router.class),
                injector.getInstance(WeatherInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // This runs after construction, so member-injected fields are still unset inside the
        // constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
