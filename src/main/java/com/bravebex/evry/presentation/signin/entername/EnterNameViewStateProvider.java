/*
 * Supplies the MVP library with a new EnterNameViewState on each call, so no recorded commands are
 * shared between calls.
 */
package com.bravebex.evry.presentation.signin.entername;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EnterNameViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EnterNameViewState();
    }
}
