/*
 * Returns a fresh MentionListViewState on every getViewState call, so this provider shares no
 * view-state object between calls.
 */
package com.bravebex.evry.presentation.mentions;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class MentionListViewStateBinder extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MentionListViewState();
    }
}
