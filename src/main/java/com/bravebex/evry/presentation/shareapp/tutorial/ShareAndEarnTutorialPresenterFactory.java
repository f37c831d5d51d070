/*
 * Hands the MVP library a fresh ShareAndEarnTutorialViewState on each getViewState call, which
 * then queues commands for the tutorial view.
 */
package com.bravebex.evry.presentation.shareapp.tutorial;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class ShareAndEarnTutorialPresenterFactory extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new ShareAndEarnTutorialViewState();
  }
}
