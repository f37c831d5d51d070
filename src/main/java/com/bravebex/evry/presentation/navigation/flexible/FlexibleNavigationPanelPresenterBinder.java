/*
 * Tells the MVP library how to fill the panel's presenter field. getPresenterFields returns a
 * single binding. Its providePresenter asks the panel for a presenter through injectPresenter, and
 * its bind stores that presenter into the panel's field.
 */
package com.bravebex.evry.presentation.navigation.flexible;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FlexibleNavigationPanelPresenterBinder extends PresenterBinder<FlexibleNavigationPanel>
{
  @Override
  public List<PresenterField<FlexibleNavigationPanel>> getPresenterFields()
  {
    List<PresenterField<FlexibleNavigationPanel>> list = new ArrayList<>();
    list.add(new FlexibleNavigationPresenterBinding());
    return list;
  }

  public class FlexibleNavigationPresenterBinding extends PresenterField<FlexibleNavigationPanel>
  {
    public FlexibleNavigationPresenterBinding()
    {
      super("presenter", PresenterType.LOCAL, null, FlexibleNavigationPresenter.class);
    }

    @Override
    public void bind(FlexibleNavigationPanel delegate, MvpPresenter presenter)
    {
      // The cast throws ClassCastException if the presenter passed in is not a
      // FlexibleNavigationPresenter. The field is written directly, so it must stay visible to
      // this package.
      delegate.presenter = (FlexibleNavigationPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(FlexibleNavigationPanel delegate)
    {
      return delegate.injectPresenter();
    }
  }
}
