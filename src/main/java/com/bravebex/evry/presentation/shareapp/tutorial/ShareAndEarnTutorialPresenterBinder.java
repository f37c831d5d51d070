/*
 * Tells the MVP library how to give a ShareAndEarnTutorialFragment its presenter. The single field
 * entry creates the presenter through the fragment's providePresenter method and then assigns the
 * result back into the fragment's presenter field.
 */
package com.bravebex.evry.presentation.shareapp.tutorial;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;


import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ShareAndEarnTutorialPresenterBinder extends PresenterBinder<ShareAndEarnTutorialFragment> {
  @Override
  public List<PresenterField<ShareAndEarnTutorialFragment>> getPresenterFields() {
    List<PresenterField<ShareAndEarnTutorialFragment>> fields = new ArrayList<>();
    fields.add(new ShareAndEarnTutorialPresenterBinder.ShareAndEarnTutorialPresenterField());
    return fields;
  }

  public class ShareAndEarnTutorialPresenterField extends PresenterField<ShareAndEarnTutorialFragment> {
    public ShareAndEarnTutorialPresenterField() {
      // The tag is "presenter" and the third argument is null. LOCAL scope ties the presenter to
      // this fragment instance. The class argument names the type the library expects this field
      // to hold.
      super("presenter", PresenterType.LOCAL, null, ShareAndEarnTutorialPresenter.class);
    }

    @Override
    public void bind(ShareAndEarnTutorialFragment fragment, MvpPresenter presenter) {
      // The cast holds because the instance came from providePresenter below. A presenter of any
      // other type would throw ClassCastException here.
      fragment.presenter = (ShareAndEarnTutorialPresenter)presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(ShareAndEarnTutorialFragment fragment) {
      return fragment.providePresenter();
    }
  }
}
