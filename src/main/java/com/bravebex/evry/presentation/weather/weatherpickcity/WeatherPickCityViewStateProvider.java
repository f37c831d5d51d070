package com.bravebex.evry.presentation.weather.weatherpickcity;

import W.i_2;
import W.m_2;

public class WeatherPickCityViewStateProvider extends m_2 {
    /**
     * Returns a fresh WeatherPickCityViewState on each call, so no instance is shared.
     */
    @Override
    public Y.a_2<? extends i_2> a() {
        return new WeatherPickCityViewState();
    }
}
