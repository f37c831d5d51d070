/*
 * Supplies the Moxy framework with a new AllSourcesView per request, giving each presenter its own
 * command queue.
 */
package com.bravebex.evry.presentation.sources.ai.sources;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AllSourcesViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AllSourcesView();
    }
}
