/*
 * Returns a new, empty ReactionsViewState on every getViewState() call, so no command queue is
 * shared between calls.
 */
package com.bravebex.evry.presentation.profile.reactions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ReactionsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ReactionsViewState();
    }
}
