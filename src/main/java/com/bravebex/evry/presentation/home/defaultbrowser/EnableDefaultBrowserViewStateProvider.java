/*
 * Returns a new EnableDefaultBrowserViewState on each getViewState() call, so every caller gets
 * its own command queue and view list.
 */
package com.bravebex.evry.presentation.home.defaultbrowser;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class EnableDefaultBrowserViewStateProvider extends ViewStateProvider {

    public EnableDefaultBrowserViewStateProvider() {
    }

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EnableDefaultBrowserViewState();
    }
}
