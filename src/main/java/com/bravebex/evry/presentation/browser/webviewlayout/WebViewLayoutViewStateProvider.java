/*
 * Gives Moxy a new WebViewLayoutViewState on every getViewState call, so no two callers share one
 * command queue.
 */
package com.bravebex.evry.presentation.browser.webviewlayout;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class WebViewLayoutViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WebViewLayoutViewState();
    }
}
