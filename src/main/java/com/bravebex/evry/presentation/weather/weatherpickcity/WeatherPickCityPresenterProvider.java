/*
 * Creates a new WeatherPickCityPresenter on each get call. Its nine constructor arguments come
 * from the injector in the order the constructor declares them, and the injector then fills the
 * finished presenter's injectable members.
 */
package com.bravebex.evry.presentation.weather.weatherpickcity;

import routing.Router;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.coins.ActivatePromocodeInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.weather.WeatherInteractor;

@SuppressWarnings("rawtypes")
public class WeatherPickCityPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public WeatherPickCityPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }
    @Override
    public Object get() {
        // Java evaluates these getInstance calls left to right before the constructor runs, so
        // every dependency is resolved before the presenter exists.
        WeatherPickCityPresenter presenter = new WeatherPickCityPresenter(
                injector.getInstance(Context.class),
                injector.getInstance(Router.class),
                injector.getInstance(WeatherInteractor.class),
                injector.getInstance(PermissionsInteractor.class),
                injector.getInstance(ActivatePromocodeInteractor.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(UserMessagePresenter2.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs only after construction, since member injection needs an instance; injected members
        // are unset inside the constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
