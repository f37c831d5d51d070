package com.bravebex.evry.presentation.weather;

import W.i_2;
import W.m_2;

public class WeatherWidgetViewStateProvider extends m_2 {
    /**
     * Returns a fresh WeatherWidgetViewState on each call, so no instance is shared.
     */
    @Override
    public Y.a_2<? extends i_2> a() {
        return new WeatherWidgetViewState();
    }
}
