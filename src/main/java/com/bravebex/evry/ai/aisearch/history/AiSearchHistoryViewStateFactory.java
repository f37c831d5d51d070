/*
 * Returns a new AiSearchHistoryViewState on every getViewState call, so no two callers of this
 * factory share one view state instance.
 */
package com.bravebex.evry.ai.aisearch.history;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AiSearchHistoryViewStateFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new com.bravebex.evry.ai.aisearch.history.AiSearchHistoryViewState();
    }
}
