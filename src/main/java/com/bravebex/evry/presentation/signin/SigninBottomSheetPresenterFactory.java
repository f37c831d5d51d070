/*
 * Returns a new SigninViewState to the MVP library on each call, which queues commands for the
 * sign-in bottom sheet view.
 */
package com.bravebex.evry.presentation.signin;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class SigninBottomSheetPresenterFactory extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SigninViewState();
  }
}
