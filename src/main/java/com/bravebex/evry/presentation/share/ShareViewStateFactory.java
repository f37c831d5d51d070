/*
 * Each getViewState call returns a new ShareBottomSheetViewState, so separate instances never
 * share queued view commands.
 */
package com.bravebex.evry.presentation.share;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ShareViewStateFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ShareBottomSheetViewState();
    }
}
