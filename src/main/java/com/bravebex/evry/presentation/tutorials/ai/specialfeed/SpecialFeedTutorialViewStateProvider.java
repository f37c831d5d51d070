package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import W.m_2;

import Y.a_2;

import W.i_2;

public class SpecialFeedTutorialViewStateProvider extends m_2 {

	@Override
	public a_2<? extends i_2> a() {
		// Returns a new SpecialFeedTutorialViewState per call. No instance is shared between
		// calls.
		return new SpecialFeedTutorialViewState();
	}
}
