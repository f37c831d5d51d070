/*
 * Returns a new ResultsViewState on every getViewState call, so each caller gets its own command
 * list.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class ResultsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ResultsViewState();
    }
}
