/*
 * Gives the framework a new AdblockSubscriptionsViewState on each getViewState call, so no two
 * callers share recorded commands.
 */
package com.bravebex.evry.presentation.adblock.subscriptions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AdblockSubscriptionsViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AdblockSubscriptionsViewState();
    }
}
