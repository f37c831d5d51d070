/*
 * Gives Moxy the view state for the search tutorial screen; each getViewState call returns a fresh
 * BravebexSearchTutorialViewState instance.
 */
package com.bravebex.evry.presentation.fulldivesearch.tutorial;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class BravebexSearchTutorialBinderProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BravebexSearchTutorialViewState();
    }
}
