/*
 * Hands the MVP library a new EnterEmailViewState on every getViewState call; nothing is cached
 * between calls.
 */
package com.bravebex.evry.ai.subscription.email;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class EnterEmailDelegate extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EnterEmailViewState();
    }
}
