/*
 * Gives the MVP library a new SuccessSubscribeViewState on every getViewState call, so each view
 * state keeps its own command queue.
 */
package com.bravebex.evry.presentation.prosubscription.successsubscribe;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class SuccessSubscribeViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SuccessSubscribeViewState();
    }
}
