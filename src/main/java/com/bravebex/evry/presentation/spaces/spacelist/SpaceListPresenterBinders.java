package com.bravebex.evry.presentation.spaces.spacelist;

import binding.PresenterBinding;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import registry.MvpPresenter;
import registry.PresenterBinder;

/**
 * Binds the local {@link SpaceListPresenter} to {@link SpaceListFragment}.
 */
public class SpaceListPresenterBinders extends PresenterBinder<SpaceListFragment> {
   @Override
   public List<PresenterBinding<SpaceListFragment>> getPresenterBindings() {
      // Builds a new list on every call holding one binding, for the fragment's single presenter
      // field.
      List<PresenterBinding<SpaceListFragment>> presenterBindings = new ArrayList<PresenterBinding<SpaceListFragment>>();
      PresenterBinding<SpaceListFragment> presenterBinder = new SpaceListPresenterBinding();
      presenterBindings.add(presenterBinder);
      return presenterBindings;
   }

   public class SpaceListPresenterBinding extends PresenterBinding<SpaceListFragment> {
      public SpaceListPresenterBinding() {
         // Registers under the tag "presenter" as a LOCAL presenter. The class given here must
         // match the cast in bind.
         super("presenter", PresenterType.LOCAL, null, SpaceListPresenter.class);
      }

      @Override
      public void bind(SpaceListFragment target, MvpPresenter presenter) {
         // Throws ClassCastException if the supplied presenter is of any other type.
         target.presenter = (SpaceListPresenter) presenter;
      }

      @Override
      public MvpPresenter<?> providePresenter(SpaceListFragment target) {
         // Creation is left to the fragment's own createPresenter.
         return target.createPresenter();
      }
   }
}
