/*
 * Hands out a new MiddleMenuViewState for each getViewState call; this provider caches or shares
 * no instance.
 */
package com.bravebex.evry.presentation.middlemenu;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class MiddleMenuViewStateBinder extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MiddleMenuViewState();
    }
}
