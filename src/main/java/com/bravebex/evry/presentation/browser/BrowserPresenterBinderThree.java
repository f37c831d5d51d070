/*
 * Supplies view state as a newly built BrowserViewProxy each time getViewState is called, never a
 * reused one.
 */
package com.bravebex.evry.presentation.browser;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class BrowserPresenterBinderThree extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BrowserViewProxy();
    }
}
