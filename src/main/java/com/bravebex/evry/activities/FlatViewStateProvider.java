/*
 * Supplies the view state for the flat activity. Every getViewState call returns a new
 * FlatViewErrorDispatcher instance.
 */
package com.bravebex.evry.activities;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FlatViewStateProvider extends ViewStateProvider {
    public FlatViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FlatViewErrorDispatcher();
    }
}
