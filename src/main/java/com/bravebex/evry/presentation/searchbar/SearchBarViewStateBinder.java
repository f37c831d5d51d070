/*
 * Supplies the search-bar view state. Each getViewState call returns a new SearchBarViewState.
 */
package com.bravebex.evry.presentation.searchbar;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class SearchBarViewStateBinder extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchBarViewState();
    }
}
