/*
 * Lets the MVP library manage the ad-block onboarding fragment's presenter. getPresenterFields
 * returns one binding for the field named "presenter". providePresenter obtains the presenter from
 * the fragment's createPresenter, and bind writes it back into that field.
 */
package com.bravebex.evry.presentation.onboarding.adblock;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingAdBlockPresenterBinder extends PresenterBinder<OnboardingAdBlockFragment>
{
  @Override
  public List<PresenterField<OnboardingAdBlockFragment>> getPresenterFields()
  {
    List<PresenterField<OnboardingAdBlockFragment>> list = new ArrayList<>();
    list.add(new AdBlockPresenterBinding());
    return list;
  }

  public class AdBlockPresenterBinding extends PresenterField<OnboardingAdBlockFragment>
  {
    public AdBlockPresenterBinding()
    {
      super("presenter", PresenterType.LOCAL, null, OnboardingAdBlockPresenter.class);
    }

    @Override
    public void bind(OnboardingAdBlockFragment delegate, MvpPresenter presenter)
    {
      // The cast fails with ClassCastException for any presenter that is not an
      // OnboardingAdBlockPresenter.
      delegate.presenter = (OnboardingAdBlockPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(OnboardingAdBlockFragment delegate)
    {
      return delegate.createPresenter();
    }
  }
}
