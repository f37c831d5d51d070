/*
 * Gives the move-to screen a new OwnSpacesListViewState, so it queues the same commands as the
 * own-spaces list and casts every attached view to OwnSpacesListView.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist.moveto;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListViewState;

public class MoveToSpaceListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OwnSpacesListViewState();
    }
}
