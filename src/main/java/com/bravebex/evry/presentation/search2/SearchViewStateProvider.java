/*
 * Gives the MVP library a new SearchViewState on each getViewState call, so no queued commands are
 * shared between calls.
 */
package com.bravebex.evry.presentation.search2;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchViewState();
    }
}
