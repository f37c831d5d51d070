/*
 * Gives the MVP library a new ResultsViewState, a view state class from the parent results
 * package, each time getViewState is called.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.images;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import com.bravebex.evry.presentation.search2.proxysearch.results.ResultsViewState;

public class ImagesViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ResultsViewState();
    }
}
