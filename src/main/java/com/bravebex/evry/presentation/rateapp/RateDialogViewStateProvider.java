/*
 * Returns a new RateDialogViewState on every getViewState call, so queued commands are never
 * shared between the states it creates.
 */
package com.bravebex.evry.presentation.rateapp;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RateDialogViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RateDialogViewState();
    }
}
