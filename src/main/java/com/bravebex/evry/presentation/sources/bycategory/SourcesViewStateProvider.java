/*
 * Supplies Moxy with a view state by creating a new SourcesViewState on each getViewState call.
 */
package com.bravebex.evry.presentation.sources.bycategory;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SourcesViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SourcesViewState();
    }
}
