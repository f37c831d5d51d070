/*
 * Gives the MVP library a new TorTutorialViewState on every getViewState call, so no two views
 * share one command queue.
 */
package com.bravebex.evry.presentation.prosubscription.tor;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class TorTutorialViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TorTutorialViewState();
    }
}
