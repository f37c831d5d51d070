/*
 * Tells the MVP library how to supply a ShortCutsLayout with its presenter. The single field entry
 * creates the presenter through the layout's providePresenter method and then writes the instance
 * into the layout's presenter field.
 */
package com.bravebex.evry.presentation.shortcuts;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ShortCutsLayoutPresenterBinder extends PresenterBinder<ShortCutsLayout> {
  @Override
  public List<PresenterField<ShortCutsLayout>> getPresenterFields() {
    List<PresenterField<ShortCutsLayout>> fields = new ArrayList<>();
    fields.add(new ShortCutsLayoutPresenterBinder.ShortCutsLayoutPresenterField());
    return fields;
  }

  public class ShortCutsLayoutPresenterField extends PresenterField<ShortCutsLayout> {
    public ShortCutsLayoutPresenterField() {
      // The tag is "presenter" and the third argument is null. LOCAL scope ties the presenter to
      // this layout instance, and ShortCutsLayoutPresenter is the expected type.
      super("presenter", PresenterType.LOCAL, null, ShortCutsLayoutPresenter.class);
    }

    @Override
    public void bind(ShortCutsLayout layout, MvpPresenter presenter) {
      // The cast expects the instance returned by providePresenter below. Any other presenter type
      // would throw ClassCastException.
      layout.presenter = (ShortCutsLayoutPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ShortCutsLayout layout) {
      return layout.providePresenter();
    }
  }
}
