/*
 * Returns a new DashboardViewState whenever the MVP library asks this binder for DashboardLayout's
 * view state.
 */
package com.bravebex.evry.presentation.epicmeaning;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class DashboardLayoutViewStateBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DashboardViewState();
    }
}
