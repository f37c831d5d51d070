/*
 * Supplies a fresh ShareMenuViewState on every getViewState call, so each presenter gets its own
 * command queue.
 */
package com.bravebex.evry.presentation.socialpanel.sharemenu;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ShareMenuViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ShareMenuViewState();
    }
}
