/*
 * Each getViewState call returns a fresh BrowserModeSelectionViewState, so no two callers share
 * commands or a list of attached views.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BrowserModeSelectionViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BrowserModeSelectionViewState();
    }
}
