/*
 * Gives the MVP library a new LinkMenuViewState for each getViewState call, each with its own
 * command queue.
 */
package com.bravebex.evry.presentation.linkmenu;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class LinkMenuViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LinkMenuViewState();
    }
}
