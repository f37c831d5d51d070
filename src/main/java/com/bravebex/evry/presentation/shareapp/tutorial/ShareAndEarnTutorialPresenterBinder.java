package com.bravebex.evry.presentation.shareapp.tutorial;

import W.g_2;
import W.j_2;

import X.a_2;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds ShareAndEarnTutorialFragment's single presenter field.
 */
public class ShareAndEarnTutorialPresenterBinder extends j_2<ShareAndEarnTutorialFragment> {
  /**
   * Each call builds a new list holding exactly one field entry.
   */
  @Override
  public List<a_2<ShareAndEarnTutorialFragment>> a() {
    List<a_2<ShareAndEarnTutorialFragment>> fields = new ArrayList<>();
    fields.add(new ShareAndEarnTutorialPresenterBinder.ShareAndEarnTutorialPresenterField());
    return fields;
  }

  /**
   * Declares the presenter field as LOCAL, with the ShareAndEarnTutorialPresenter class.
   */
  public class ShareAndEarnTutorialPresenterField extends a_2<ShareAndEarnTutorialFragment> {
    public ShareAndEarnTutorialPresenterField() {
      super("presenter", PresenterType.LOCAL, null, ShareAndEarnTutorialPresenter.class);
    }

    /**
     * The cast throws ClassCastException if handed a presenter of any other type.
     */
    @Override
    public void a(ShareAndEarnTutorialFragment fragment, g_2 presenter) {
      fragment.presenter = (ShareAndEarnTutorialPresenter)presenter;
    }

    /**
     * Creation is left to the fragment's providePresenter.
     */
    @Override
    public g_2<?> e(ShareAndEarnTutorialFragment fragment) {
      return fragment.providePresenter();
    }
  }
}
