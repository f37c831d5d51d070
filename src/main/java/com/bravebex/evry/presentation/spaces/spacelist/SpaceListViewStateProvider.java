package com.bravebex.evry.presentation.spaces.spacelist;

import registry.MvpView;
import registry.ViewStateProvider;
import state.MvpViewState;

public class SpaceListViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      // Builds a fresh view state on each call, so recorded commands are never shared between
      // instances.
      return new SpaceListViewState();
   }
}
