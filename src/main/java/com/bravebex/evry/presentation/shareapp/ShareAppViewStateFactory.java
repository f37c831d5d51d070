/*
 * Each getViewState call returns a new ShareAppBottomSheetViewState, so separate instances never
 * share queued view commands.
 */
package com.bravebex.evry.presentation.shareapp;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ShareAppViewStateFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ShareAppBottomSheetViewState();
    }
}
