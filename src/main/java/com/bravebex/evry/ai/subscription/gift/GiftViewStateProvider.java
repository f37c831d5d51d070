/*
 * Returns a new, empty GiftViewState on each call, so queued commands are never shared between two
 * view states.
 */
package com.bravebex.evry.ai.subscription.gift;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class GiftViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new GiftViewState();
    }
}
