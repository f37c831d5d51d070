/*
 * Supplies the start special feed tutorial's view state. Each getViewState call returns a new
 * StartSpecialFeedViewState.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;



public class StartSpecialFeedTutorialViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new StartSpecialFeedViewState();
    }
}
