package com.bravebex.evry.presentation.sources.list;

import W.i_2;
import W.m_2;

import Y.a_2;

/**
 * Each call to a() returns a new SourcesListViewState, so no instance is shared.
 */
public class SourcesListDelegate extends m_2 {
	@Override
	public a_2<? extends i_2> a() {
		return new SourcesListViewState();
	}
}
