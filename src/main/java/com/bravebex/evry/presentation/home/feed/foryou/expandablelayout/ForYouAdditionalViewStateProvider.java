/*
 * Hands Moxy a new ForYouAdditionalViewState on each call, so queued commands are never shared
 * between instances.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ForYouAdditionalViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ForYouAdditionalViewState();
    }
}
