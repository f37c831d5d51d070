/*
 * Gives the MVP library a new ShortCutsLayoutViewState on each getViewState call, which queues
 * commands for the shortcuts view.
 */
package com.bravebex.evry.presentation.shortcuts;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class ShortCutsLayoutPresenterFactory extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ShortCutsLayoutViewState();
  }
}
