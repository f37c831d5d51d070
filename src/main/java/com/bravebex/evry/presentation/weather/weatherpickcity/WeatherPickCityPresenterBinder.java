/*
 * Tells the Moxy MVP library how to supply and attach a WeatherPickCityFragment's presenter.
 * providePresenter, which asks the fragment's createPresenter, is called only when nothing is
 * stored under the "presenter" tag. bind then writes the stored or new presenter into the
 * fragment's presenter field.
 */
package com.bravebex.evry.presentation.weather.weatherpickcity;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class WeatherPickCityPresenterBinder extends PresenterBinder<WeatherPickCityFragment> {
    @Override
    public List<PresenterField<WeatherPickCityFragment>> getPresenterFields() {
        List<PresenterField<WeatherPickCityFragment>> result = new ArrayList();
        result.add(new WeatherPickCityPresenterBinding());
        return result;
    }

    public class WeatherPickCityPresenterBinding extends PresenterField<WeatherPickCityFragment> {
        public WeatherPickCityPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, WeatherPickCityPresenter.class);
        }

        @Override
        public void bind(WeatherPickCityFragment delegate, MvpPresenter presenter) {
            // The cast throws ClassCastException unless the presenter is a
            // WeatherPickCityPresenter.
            delegate.presenter = (WeatherPickCityPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WeatherPickCityFragment delegate) {
            return delegate.createPresenter();
        }
    }
}
