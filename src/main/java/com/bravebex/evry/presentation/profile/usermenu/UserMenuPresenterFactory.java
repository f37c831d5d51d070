/*
 * Supplies the user menu's view state, creating a new UserMenuViewState on every getViewState
 * call.
 */
package com.bravebex.evry.presentation.profile.usermenu;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class UserMenuPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserMenuViewState();
    }
}
