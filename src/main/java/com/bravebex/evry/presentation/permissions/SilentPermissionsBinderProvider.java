/*
 * Supplies Moxy with a new SilentPermissionsViewState each time getViewState is called, so the
 * view's calls can be queued and replayed.
 */
package com.bravebex.evry.presentation.permissions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SilentPermissionsBinderProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SilentPermissionsViewState();
    }
}
