/*
 * Gives the Moxy library a new, empty WidgetsViewState on every call, so recorded commands are
 * never shared between view states.
 */
package com.bravebex.evry.presentation.widgets;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WidgetsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WidgetsViewState();
    }
}
