package com.bravebex.evry.presentation.permissions;

import registry.MvpView;
import registry.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Hands out a new PermissionsViewState per call.
 */
public class PermissionsBinderProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PermissionsViewState();
    }
}
