package com.bravebex.evry.presentation.profile.editprofile.menu;

import registry.MvpView;
import registry.ViewStateProvider;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Returns a new EditProfilePhotoMenuViewState on every call, never a shared one.
 */
public class EditProfilePhotoMenuViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditProfilePhotoMenuViewState();
    }
}
