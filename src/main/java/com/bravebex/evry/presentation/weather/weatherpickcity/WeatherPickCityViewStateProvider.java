/*
 * Gives the Moxy library a new, empty WeatherPickCityViewState on every call, so no recorded
 * commands carry over between view states.
 */
package com.bravebex.evry.presentation.weather.weatherpickcity;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WeatherPickCityViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WeatherPickCityViewState();
    }
}
