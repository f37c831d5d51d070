package com.bravebex.evry.presentation.navigation.flexible;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FlexibleNavigationPanelPresenterBinder extends W.j_2<FlexibleNavigationPanel>
{
  @Override
  public List<X.a_2<FlexibleNavigationPanel>> a()
  {
    // One binding per presenter field; this panel has only the "presenter" field.
    List<X.a_2<FlexibleNavigationPanel>> list = new ArrayList<>();
    list.add(new FlexibleNavigationPresenterBinding());
    return list;
  }

  public class FlexibleNavigationPresenterBinding extends X.a_2<FlexibleNavigationPanel>
  {
    public FlexibleNavigationPresenterBinding()
    {
      super("presenter", PresenterType.LOCAL, null, FlexibleNavigationPresenter.class);
    }

    @Override
    public void a(FlexibleNavigationPanel delegate, W.g_2 presenter)
    {
      // The cast throws ClassCastException if anything other than a FlexibleNavigationPresenter is
      // passed in.
      delegate.presenter = (FlexibleNavigationPresenter) presenter;
    }

    @Override
    public W.g_2<?> e(FlexibleNavigationPanel delegate)
    {
      return delegate.injectPresenter();
    }
  }
}
