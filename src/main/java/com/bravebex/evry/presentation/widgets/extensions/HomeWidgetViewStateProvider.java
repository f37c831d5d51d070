/*
 * Hands out a fresh HomeWidgetViewState on every getViewState call, so no two callers share a
 * command queue or view list.
 */
package com.bravebex.evry.presentation.widgets.extensions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class HomeWidgetViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HomeWidgetViewState();
    }
}
