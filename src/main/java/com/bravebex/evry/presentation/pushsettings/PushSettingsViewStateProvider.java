/*
 * Returns a new PushSettingsViewState on every getViewState call, so two view states it creates
 * never share queued commands.
 */
package com.bravebex.evry.presentation.pushsettings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PushSettingsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PushSettingsViewState();
    }
}
