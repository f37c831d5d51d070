package com.bravebex.evry.presentation.spaces.spacedetails;

import binding.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import registry.MvpPresenter;
import registry.PresenterBinder;

/**
 * Binds the local {@link SpaceDetailsPresenter} to {@link SpaceDetailsFragment}.
 */
public class SpaceDetailsPresenterBinders extends PresenterBinder<SpaceDetailsFragment> {
   /**
    * Builds a new list on every call holding one binding, because the fragment has a single
    * presenter field to fill.
    */
   @Override
   public List<PresenterBinding<SpaceDetailsFragment>> getPresenterBindings() {
      List<PresenterBinding<SpaceDetailsFragment>> presenterBindings = new ArrayList<PresenterBinding<SpaceDetailsFragment>>();
      PresenterBinding<SpaceDetailsFragment> spaceDetailsBinder = new SpaceDetailsPresenterBinding();
      presenterBindings.add(spaceDetailsBinder);
      return presenterBindings;
   }

   public class SpaceDetailsPresenterBinding extends PresenterBinding<SpaceDetailsFragment> {
      public SpaceDetailsPresenterBinding() {
         // Registers under the tag "presenter" as a LOCAL presenter. The class given here must
         // match the cast in bind.
         super("presenter", PresenterType.LOCAL, null, SpaceDetailsPresenter.class);
      }

      @Override
      public void bind(SpaceDetailsFragment target, MvpPresenter presenter) {
         // Throws ClassCastException if the supplied presenter is of any other type.
         target.presenter = (SpaceDetailsPresenter) presenter;
      }

      @Override
      public MvpPresenter<?> providePresenter(SpaceDetailsFragment target) {
         // Creation is left to the fragment's own createPresenter.
         return target.createPresenter();
      }
   }
}
