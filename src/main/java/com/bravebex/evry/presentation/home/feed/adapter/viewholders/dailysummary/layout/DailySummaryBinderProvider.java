package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout;

import W.m_2;

public class DailySummaryBinderProvider extends m_2
{
	@Override
	public Y.a_2<? extends W.i_2> a()
	{
		// Every call returns a new view state, so no state carries over from an earlier one.
		return new DailySummaryViewState();
	}
}
