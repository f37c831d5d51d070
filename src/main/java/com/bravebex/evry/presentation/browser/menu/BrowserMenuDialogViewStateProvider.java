/*
 * Each getViewState call returns a new BrowserMenuViewProxy rather than a class named like the
 * other view states.
 */
package com.bravebex.evry.presentation.browser.menu;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class BrowserMenuDialogViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BrowserMenuViewProxy();
    }
}
