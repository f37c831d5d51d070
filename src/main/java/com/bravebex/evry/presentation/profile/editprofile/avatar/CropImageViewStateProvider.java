/*
 * Supplies the framework with a fresh CropImageViewState on each getViewState call; that object
 * holds the command queue for the crop screen's views.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class CropImageViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CropImageViewState();
    }
}
