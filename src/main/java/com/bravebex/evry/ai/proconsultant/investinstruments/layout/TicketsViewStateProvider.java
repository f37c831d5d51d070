/*
 * Gives the MVP library a new TicketsViewState on every getViewState call, so no view state
 * instance is shared between requests.
 */
package com.bravebex.evry.ai.proconsultant.investinstruments.layout;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class TicketsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TicketsViewState();
    }
}
