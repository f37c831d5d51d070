package com.bravebex.evry.presentation.signin;

import W.i_2;
import W.m_2;

import Y.a_2;

/**
 * Each call to a() returns a fresh SigninViewState, never a shared instance.
 */
public class SigninBottomSheetPresenterFactory extends m_2 {
  @Override
  public a_2<? extends i_2> a() {
    return new SigninViewState();
  }
}
