/*
 * Supplies the navigation panel's view state: each getViewState call builds a new
 * FlexibleNavigationPanelViewProxy instance.
 */
package com.bravebex.evry.presentation.navigation.flexible;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FlexibleNavigationPanelBinderProvider extends ViewStateProvider
{
  @Override
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new FlexibleNavigationPanelViewProxy();
  }
}
