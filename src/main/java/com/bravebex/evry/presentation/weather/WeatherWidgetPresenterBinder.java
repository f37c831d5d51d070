package com.bravebex.evry.presentation.weather;

import W.g_2;
import W.j_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the one presenter binding for WeatherWidgetLayout; a() builds a new single-entry list on
 * every call.
 */
@SuppressWarnings("rawtypes")
public class WeatherWidgetPresenterBinder extends j_2<WeatherWidgetLayout> {
    @Override
    public List<X.a_2<WeatherWidgetLayout>> a() {
        List<X.a_2<WeatherWidgetLayout>> result = new ArrayList();
        result.add(new WeatherWidgetPresenterBinding());
        return result;
    }

    public class WeatherWidgetPresenterBinding extends X.a_2<WeatherWidgetLayout> {
        public WeatherWidgetPresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, WeatherWidgetPresenter.class);
        }

        @Override
        public void a(WeatherWidgetLayout delegate, g_2 presenter) {
            // Throws ClassCastException unless presenter is a WeatherWidgetPresenter. The tag
            // "presenter" passed above matches this field's name.
            delegate.presenter = (WeatherWidgetPresenter) presenter;
        }

        @Override
        public g_2<?> e(WeatherWidgetLayout delegate) {
            return delegate.createPresenter();
        }
    }
}
