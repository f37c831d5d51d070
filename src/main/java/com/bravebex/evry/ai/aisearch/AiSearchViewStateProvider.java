/*
 * Gives the MVP library a new AiSearchViewState on every getViewState call, returned as a generic
 * MvpViewState.
 */
package com.bravebex.evry.ai.aisearch;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AiSearchViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {

        return new AiSearchViewState();
    }
}
