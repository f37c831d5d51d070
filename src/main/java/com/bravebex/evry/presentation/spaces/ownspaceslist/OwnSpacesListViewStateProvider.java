/*
 * Hands the library a new OwnSpacesListViewState on each call, so each one starts with an empty
 * command queue.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class OwnSpacesListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OwnSpacesListViewState();
    }
}
