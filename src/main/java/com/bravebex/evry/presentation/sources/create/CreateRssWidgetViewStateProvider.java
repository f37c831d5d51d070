/*
 * Returns a new CreateRssWidgetViewState on every getViewState call, which the MVP library uses to
 * hold the creation screen's view commands.
 */
package com.bravebex.evry.presentation.sources.create;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import org.jetbrains.annotations.NotNull;

public class CreateRssWidgetViewStateProvider extends ViewStateProvider {
    @NotNull
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CreateRssWidgetViewState();
    }
}
