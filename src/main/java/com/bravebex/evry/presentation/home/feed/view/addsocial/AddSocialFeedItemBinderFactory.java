/*
 * Gives Moxy the view state for the add-social feed item: each call creates a new
 * AddSocialFeedItemViewDispatcher.
 */
package com.bravebex.evry.presentation.home.feed.view.addsocial;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class AddSocialFeedItemBinderFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new AddSocialFeedItemViewDispatcher();
    }
}
