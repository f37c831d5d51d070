/*
 * Each getViewState call returns a new BrowserHistoryViewState, so no views or commands are shared
 * between callers.
 */
package com.bravebex.evry.presentation.browser.history;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BrowserHistoryViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BrowserHistoryViewState();
    }
}
