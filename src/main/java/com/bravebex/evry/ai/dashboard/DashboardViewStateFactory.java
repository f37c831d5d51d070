/*
 * Returns a new DashboardViewState from every getViewState call, so each caller gets its own
 * instance.
 */
package com.bravebex.evry.ai.dashboard;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DashboardViewStateFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new com.bravebex.evry.ai.dashboard.DashboardViewState();
    }
}
