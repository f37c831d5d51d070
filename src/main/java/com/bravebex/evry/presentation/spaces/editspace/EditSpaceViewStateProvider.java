/*
 * Supplies the view state for the edit-space screen, returning a new, empty EditSpaceViewState on
 * each call.
 */
package com.bravebex.evry.presentation.spaces.editspace;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EditSpaceViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditSpaceViewState();
    }
}
