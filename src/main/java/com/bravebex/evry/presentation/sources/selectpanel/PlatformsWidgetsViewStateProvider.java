/*
 * Gives the MVP library a new PlatformsWidgetsViewState on every getViewState call, so two calls
 * never return the same instance.
 */
package com.bravebex.evry.presentation.sources.selectpanel;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class PlatformsWidgetsViewStateProvider extends ViewStateProvider
{
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlatformsWidgetsViewState();
    }
}
