package com.bravebex.evry.presentation.profile.editprofile;

// Supplies the view state used for the edit profile view.
public class EditProfileViewStateProvider

    extends W.m_2 {

  @Override
  public Y.a_2<? extends W.i_2> a() {
    // Each call returns a new view state; none is shared or cached.
    return new EditProfileViewState();
  }
}
