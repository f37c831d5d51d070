package com.bravebex.evry.presentation.signin.phonenumber;

import W.m_2;
import W.i_2;

public class EnterPhoneViewStateProvider extends m_2 {
  @Override
  public Y.a_2<? extends i_2> a() {
    // Each call returns a new view state; none is shared.
    return new EnterPhoneViewState();
  }
}
