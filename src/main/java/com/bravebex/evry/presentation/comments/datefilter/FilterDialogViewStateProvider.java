/*
 * Returns a new ErrorBroadcaster, typed as an MvpViewState, from every getViewState call, so no
 * instance is shared between callers.
 */
package com.bravebex.evry.presentation.comments.datefilter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


import com.bravebex.evry.presentation.base.ErrorBroadcaster;

public class FilterDialogViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ErrorBroadcaster();
    }
}
