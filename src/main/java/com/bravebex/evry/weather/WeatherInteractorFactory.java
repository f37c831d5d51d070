/*
 * Each get() call builds a new WeatherInteractor from the injector's WeatherRepository and
 * LocationRepository, then passes it to injectMembers before returning it, so constructor
 * arguments come first and member injection second.
 */
package com.bravebex.evry.weather;

import com.bravebex.evry.interactions.system.LocationRepository;
import injection.Injector;
import javax.inject.Provider;

public class WeatherInteractorFactory implements Provider {
    private final Injector injector;

    public WeatherInteractorFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final WeatherInteractor instance = new WeatherInteractor(injector.getInstance(WeatherRepository.class),
                injector.getInstance(LocationRepository.class));
        injector.injectMembers(instance);
        return instance;
    }
}
