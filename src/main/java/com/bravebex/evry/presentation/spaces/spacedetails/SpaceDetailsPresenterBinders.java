/*
 * Tells the Moxy framework how SpaceDetailsFragment gets its presenter. getPresenterFields returns
 * a list with one field description. That description asks the fragment to build the presenter
 * through createPresenter and then writes the result into the fragment's presenter field. The
 * framework decides when to call providePresenter and bind.
 */
package com.bravebex.evry.presentation.spaces.spacedetails;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


/**
 * Binds the local {@link SpaceDetailsPresenter} to {@link SpaceDetailsFragment}.
 */
public class SpaceDetailsPresenterBinders extends PresenterBinder<SpaceDetailsFragment> {
   @Override
   public List<PresenterField<SpaceDetailsFragment>> getPresenterFields() {
      List<PresenterField<SpaceDetailsFragment>> presenterBindings = new ArrayList<PresenterField<SpaceDetailsFragment>>();
      PresenterField<SpaceDetailsFragment> spaceDetailsBinder = new SpaceDetailsPresenterBinding();
      presenterBindings.add(spaceDetailsBinder);
      return presenterBindings;
   }

   public class SpaceDetailsPresenterBinding extends PresenterField<SpaceDetailsFragment> {
      public SpaceDetailsPresenterBinding() {
         // The name "presenter" matches the field that bind assigns. LOCAL with a null tag asks
         // Moxy to keep the presenter scoped to this fragment rather than share it under a fixed
         // tag.
         super("presenter", PresenterType.LOCAL, null, SpaceDetailsPresenter.class);
      }

      @Override
      public void bind(SpaceDetailsFragment target, MvpPresenter presenter) {
         // The cast relies on providePresenter having produced a SpaceDetailsPresenter; a
         // presenter of any other class would throw ClassCastException here.
         target.presenter = (SpaceDetailsPresenter) presenter;
      }

      @Override
      public MvpPresenter<?> providePresenter(SpaceDetailsFragment target) {
         return target.createPresenter();
      }
   }
}
