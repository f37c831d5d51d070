/*
 * Tells the Moxy MVP library how to supply and attach a WeatherWidgetLayout's presenter. The
 * library calls providePresenter only when nothing is stored under the tag. It then passes that
 * presenter, or the stored one, to bind, which writes it into the layout's presenter field.
 */
package com.bravebex.evry.presentation.weather;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class WeatherWidgetPresenterBinder extends PresenterBinder<WeatherWidgetLayout> {
    @Override
    public List<PresenterField<WeatherWidgetLayout>> getPresenterFields() {
        List<PresenterField<WeatherWidgetLayout>> result = new ArrayList();
        result.add(new WeatherWidgetPresenterBinding());
        return result;
    }

    public class WeatherWidgetPresenterBinding extends PresenterField<WeatherWidgetLayout> {
        public WeatherWidgetPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, WeatherWidgetPresenter.class);
        }

        @Override
        public void bind(WeatherWidgetLayout delegate, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter is not a WeatherWidgetPresenter.
            delegate.presenter = (WeatherWidgetPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(WeatherWidgetLayout delegate) {
            return delegate.createPresenter();
        }
    }
}
