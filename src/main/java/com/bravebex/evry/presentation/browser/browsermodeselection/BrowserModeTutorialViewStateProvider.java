/*
 * Each getViewState call returns a new BrowserModeTutorialViewState, so every caller gets its own
 * commands and list of attached views.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BrowserModeTutorialViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BrowserModeTutorialViewState();
    }
}
