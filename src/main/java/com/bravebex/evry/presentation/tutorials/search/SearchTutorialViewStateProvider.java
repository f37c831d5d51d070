/*
 * Gives Moxy a new, empty search tutorial view state on every getViewState call, with no commands
 * queued yet.
 */
package com.bravebex.evry.presentation.tutorials.search;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SearchTutorialViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SearchTutorialViewImpl();
    }
}
