/*
 * Returns a new, empty HomeViewState from every getViewState call, so no command history is shared
 * between instances.
 */
package com.bravebex.evry.presentation.home;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class HomeViewStateFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HomeViewState();
    }
}
