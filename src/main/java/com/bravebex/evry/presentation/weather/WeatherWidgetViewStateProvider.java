/*
 * Gives the Moxy library a new, empty WeatherWidgetViewState on every call, so recorded commands
 * are never shared between view states.
 */
package com.bravebex.evry.presentation.weather;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WeatherWidgetViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WeatherWidgetViewState();
    }
}
