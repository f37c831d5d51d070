/*
 * Gives the library a new EnterPhoneViewState on each getViewState call; the presenter then talks
 * to its views through that command buffer.
 */
package com.bravebex.evry.presentation.signin.phonenumber;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EnterPhoneViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new EnterPhoneViewState();
  }
}
