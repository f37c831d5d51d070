package com.bravebex.evry.presentation.sources.searchrss;

import W.i_2;
import W.m_2;

import Y.a_2;

/**
 * Each call to a() returns a new SearchRssViewState, so no instance is shared.
 */
public class SearchRssDelegate extends m_2 {
	@Override
	public a_2<? extends i_2> a() {
		return new SearchRssViewState();
	}
}
