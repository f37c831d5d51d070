/*
 * Returns a new AiThreadsViewState on every getViewState call, so callers never share one view
 * state instance.
 */
package com.bravebex.evry.ai.dashboard.aithreads;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AiThreadsViewStateFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new com.bravebex.evry.ai.dashboard.aithreads.AiThreadsViewState();
    }
}
