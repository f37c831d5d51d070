package com.bravebex.evry.presentation.tutorials.ai.browser;

import W.m_2;

import Y.a_2;

import W.i_2;

public class BrowserTutorialViewStateProvider extends m_2 {

	@Override
	public a_2<? extends i_2> a() {
		// Each call builds a new BrowserTutorialViewState, and nothing is shared between calls.
		return new BrowserTutorialViewState();
	}
}
