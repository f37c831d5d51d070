package com.bravebex.evry.presentation.onboarding.adblock;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class OnboardingAdBlockPresenterBinder extends W.j_2<OnboardingAdBlockFragment>
{
  @Override
  public List<X.a_2<OnboardingAdBlockFragment>> a()
  {
    List<X.a_2<OnboardingAdBlockFragment>> list = new ArrayList<>();
    list.add(new AdBlockPresenterBinding());
    return list;
  }

  public class AdBlockPresenterBinding extends X.a_2<OnboardingAdBlockFragment>
  {
    public AdBlockPresenterBinding()
    {
      // Field name "presenter" with PresenterType.LOCAL; the instance itself comes from
      // createPresenter in e.
      super("presenter", PresenterType.LOCAL, null, OnboardingAdBlockPresenter.class);
    }

    @Override
    public void a(OnboardingAdBlockFragment delegate, W.g_2 presenter)
    {
      // The cast throws ClassCastException for any presenter type other than
      // OnboardingAdBlockPresenter.
      delegate.presenter = (OnboardingAdBlockPresenter) presenter;
    }

    @Override
    public W.g_2<?> e(OnboardingAdBlockFragment delegate)
    {
      return delegate.createPresenter();
    }
  }
}
