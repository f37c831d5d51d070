/*
 * Supplies the view state for the daily summary layout. Each getViewState call builds a new
 * DailySummaryViewState.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class DailySummaryBinderProvider extends ViewStateProvider
{
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new DailySummaryViewState();
	}
}
