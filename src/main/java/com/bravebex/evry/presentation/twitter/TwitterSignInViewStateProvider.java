/*
 * Hands Moxy a new, empty Twitter sign-in view state on each getViewState call.
 */
package com.bravebex.evry.presentation.twitter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class TwitterSignInViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new TwitterSignInViewImpl();
    }
}
