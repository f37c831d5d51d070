/*
 * Hands the framework a new EditProfilePhotoMenuViewState each time getViewState is called, giving
 * the photo menu its own command queue.
 */
package com.bravebex.evry.presentation.profile.editprofile.menu;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class EditProfilePhotoMenuViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EditProfilePhotoMenuViewState();
    }
}
