/*
 * Hands the MVP library a fresh UserPanelViewState on every getViewState call, to track commands
 * for UserPanelView views.
 */
package com.bravebex.evry.presentation.middlemenu.userpanel;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class UserPanelViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UserPanelViewState();
    }
}
