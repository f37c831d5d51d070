package com.bravebex.evry.presentation.profile.editprofile;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

// Supplies the view state used for the edit profile view.
public class EditProfileViewStateProvider

    extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // Each call returns a new view state; none is shared or cached.
    return new EditProfileViewState();
  }
}
