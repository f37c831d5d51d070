/*
 * Returns a new MyFeedsViewState per call, giving each presenter its own command queue.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class MyFeedsViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MyFeedsViewState();
    }
}
