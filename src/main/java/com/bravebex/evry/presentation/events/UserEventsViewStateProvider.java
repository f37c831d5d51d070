/*
 * Gives the MVP library a new UserEventsViewState on each getViewState call, so no command list is
 * shared between callers.
 */
package com.bravebex.evry.presentation.events;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class UserEventsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserEventsViewState();
    }
}
