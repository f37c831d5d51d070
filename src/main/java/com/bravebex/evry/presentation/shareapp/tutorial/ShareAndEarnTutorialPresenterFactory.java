package com.bravebex.evry.presentation.shareapp.tutorial;

import W.i_2;
import W.m_2;

import Y.a_2;

/**
 * Each call to a() returns a fresh ShareAndEarnTutorialViewState, never a shared instance.
 */
public class ShareAndEarnTutorialPresenterFactory extends m_2 {
  @Override
  public a_2<? extends i_2> a() {
    return new ShareAndEarnTutorialViewState();
  }
}
