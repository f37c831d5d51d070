/*
 * Hands Moxy a fresh ProxySearchViewState on each getViewState call, so no command list is shared
 * between calls.
 */
package com.bravebex.evry.presentation.search2.proxysearch;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class ProxySearchViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProxySearchViewState();
    }
}
