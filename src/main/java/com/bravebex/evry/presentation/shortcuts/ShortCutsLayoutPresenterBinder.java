package com.bravebex.evry.presentation.shortcuts;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds ShortCutsLayout's single presenter field.
 */
public class ShortCutsLayoutPresenterBinder extends j_2<ShortCutsLayout> {
  /**
   * Each call builds a new list holding exactly one field entry.
   */
  @Override
  public List<a_2<ShortCutsLayout>> a() {
    List<a_2<ShortCutsLayout>> fields = new ArrayList<>();
    fields.add(new ShortCutsLayoutPresenterBinder.ShortCutsLayoutPresenterField());
    return fields;
  }

  /**
   * Declares the presenter field as LOCAL, with the ShortCutsLayoutPresenter class.
   */
  public class ShortCutsLayoutPresenterField extends a_2<ShortCutsLayout> {
    public ShortCutsLayoutPresenterField() {
      super("presenter", PresenterType.LOCAL, null, ShortCutsLayoutPresenter.class);
    }

    /**
     * The cast throws ClassCastException if handed a presenter of any other type.
     */
    @Override
    public void a(ShortCutsLayout layout, g_2 presenter) {
      layout.presenter = (ShortCutsLayoutPresenter)presenter;
    }

    /**
     * Creation is left to the layout's providePresenter.
     */
    @Override
    public g_2<?> e(ShortCutsLayout layout) {
      return layout.providePresenter();
    }
  }
}
