package com.bravebex.evry.presentation.weather.weatherpickcity;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the one presenter binding for WeatherPickCityFragment; a() returns a new single-entry list
 * on each call.
 */
@SuppressWarnings("rawtypes")
public class WeatherPickCityPresenterBinder extends j_2<WeatherPickCityFragment> {
    @Override
    public List<X.a_2<WeatherPickCityFragment>> a() {
        List<X.a_2<WeatherPickCityFragment>> result = new ArrayList();
        result.add(new WeatherPickCityPresenterBinding());
        return result;
    }

    public class WeatherPickCityPresenterBinding extends X.a_2<WeatherPickCityFragment> {
        public WeatherPickCityPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, WeatherPickCityPresenter.class);
        }

        @Override
        public void a(WeatherPickCityFragment delegate, g_2 presenter) {
            // Throws ClassCastException unless presenter is a WeatherPickCityPresenter. The tag
            // "presenter" given in the constructor matches this field's name.
            delegate.presenter = (WeatherPickCityPresenter) presenter;
        }

        @Override
        public g_2<?> e(WeatherPickCityFragment delegate) {
            return delegate.createPresenter();
        }
    }
}
