/*
 * Gives Moxy a new ErrorBroadcaster as the MvpViewState each time getViewState is called.
 */
package com.bravebex.evry.interactions.coins.redeem;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RedeemLimitsFragmentConfig extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // ErrorBroadcaster must be an MvpViewState subtype for this return to compile.
        return new com.bravebex.evry.presentation.base.ErrorBroadcaster();
    }
}
