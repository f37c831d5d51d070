/*
 * Lets Moxy create and attach the presenter for SpaceListFragment. getPresenterFields returns one
 * field description. Through that description, the framework gets the presenter from the
 * fragment's createPresenter method and then stores it in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.spaces.spacelist;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;


/**
 * Binds the local {@link SpaceListPresenter} to {@link SpaceListFragment}.
 */
public class SpaceListPresenterBinders extends PresenterBinder<SpaceListFragment> {
   @Override
   public List<PresenterField<SpaceListFragment>> getPresenterFields() {
      List<PresenterField<SpaceListFragment>> presenterBindings = new ArrayList<PresenterField<SpaceListFragment>>();
      PresenterField<SpaceListFragment> presenterBinder = new SpaceListPresenterBinding();
      presenterBindings.add(presenterBinder);
      return presenterBindings;
   }

   public class SpaceListPresenterBinding extends PresenterField<SpaceListFragment> {
      public SpaceListPresenterBinding() {
         // LOCAL with a null tag scopes the presenter to this fragment instance. The "presenter"
         // name must match the field that bind writes to.
         super("presenter", PresenterType.LOCAL, null, SpaceListPresenter.class);
      }

      @Override
      public void bind(SpaceListFragment target, MvpPresenter presenter) {
         // Succeeds only if providePresenter produced a SpaceListPresenter; any other presenter
         // class fails here with ClassCastException.
         target.presenter = (SpaceListPresenter) presenter;
      }

      @Override
      public MvpPresenter<?> providePresenter(SpaceListFragment target) {
         return target.createPresenter();
      }
   }
}
