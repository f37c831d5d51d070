/*
 * Hands Moxy a new SaveToSpaceTutorialViewState for each request, so presenters never share a
 * command queue.
 */
package com.bravebex.evry.presentation.spaces.tutorial;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SaveToSpaceTutorialPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SaveToSpaceTutorialViewState();
    }
}
