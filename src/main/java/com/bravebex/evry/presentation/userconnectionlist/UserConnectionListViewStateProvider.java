/*
 * Gives Moxy a new connection list view state, with no queued commands, on each getViewState call.
 */
package com.bravebex.evry.presentation.userconnectionlist;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class UserConnectionListViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserConnectionListViewImpl();
    }
}
