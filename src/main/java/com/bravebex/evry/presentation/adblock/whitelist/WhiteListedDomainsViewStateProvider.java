/*
 * Gives the framework a new WhiteListedDomainsViewState on each getViewState call, so no two
 * callers share recorded commands.
 */
package com.bravebex.evry.presentation.adblock.whitelist;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WhiteListedDomainsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WhiteListedDomainsViewState();
    }
}
