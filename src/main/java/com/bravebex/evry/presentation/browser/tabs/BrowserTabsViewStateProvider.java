/*
 * Gives Moxy the tab list view state. Each call returns a new BrowserTabsViewProxy with its own
 * command queue.
 */
package com.bravebex.evry.presentation.browser.tabs;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class BrowserTabsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BrowserTabsViewProxy();
    }
}
