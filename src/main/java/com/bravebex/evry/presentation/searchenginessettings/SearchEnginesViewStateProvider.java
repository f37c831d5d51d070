/*
 * Gives the Moxy delegate a new SearchEnginesViewState on each getViewState call, so each instance
 * starts with its own empty command queue.
 */
package com.bravebex.evry.presentation.searchenginessettings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchEnginesViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchEnginesViewState();
    }
}
