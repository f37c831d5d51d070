package com.bravebex.evry.presentation.prosubscription.tor;

import viewstate.MvpViewState;

import registry.MvpView;
import registry.ViewStateProvider;

/**
 * Each call returns a new view state, so no two presenters share one.
 */
public class TorTutorialViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TorTutorialViewState();
    }
}
