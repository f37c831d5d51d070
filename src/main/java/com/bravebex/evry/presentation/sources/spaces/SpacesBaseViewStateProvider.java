/*
 * Supplies a new ErrorBroadcaster as the view state on each getViewState call. Because of the
 * return type, ErrorBroadcaster has to be an MvpViewState subtype.
 */
package com.bravebex.evry.presentation.sources.spaces;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.bravebex.evry.presentation.base.ErrorBroadcaster;

public class SpacesBaseViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ErrorBroadcaster();
    }
}
