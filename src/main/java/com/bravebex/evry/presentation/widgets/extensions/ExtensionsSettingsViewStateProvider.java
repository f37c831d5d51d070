/*
 * Returns a fresh ExtensionsSettingsViewState on each call, so each caller gets its own empty
 * command queue and view set.
 */
package com.bravebex.evry.presentation.widgets.extensions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ExtensionsSettingsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ExtensionsSettingsViewState();
    }
}
