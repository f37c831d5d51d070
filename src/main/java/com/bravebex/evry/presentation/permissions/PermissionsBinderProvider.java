/*
 * Supplies Moxy with a new PermissionsViewState each time getViewState is called, so the
 * permissions view's calls can be recorded and replayed.
 */
package com.bravebex.evry.presentation.permissions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PermissionsBinderProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PermissionsViewState();
    }
}
