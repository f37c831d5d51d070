package com.bravebex.evry.presentation.navigation.flexible;

public class FlexibleNavigationPanelBinderProvider extends W.m_2
{
  @Override
  public Y.a_2<? extends W.i_2> a()
  {
    // Each call returns a new, separate proxy instance.
    return new FlexibleNavigationPanelViewProxy();
  }
}
