/*
 * Supplies Moxy with a new, empty SpaceDetailsViewState whenever it asks for one, so each request
 * gets its own command queue.
 */
package com.bravebex.evry.presentation.spaces.spacedetails;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SpaceDetailsViewStateProvider extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new SpaceDetailsViewState();
   }
}
