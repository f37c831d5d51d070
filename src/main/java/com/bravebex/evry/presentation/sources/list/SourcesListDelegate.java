/*
 * Returns a newly built SourcesListViewState on every getViewState call; nothing is cached or
 * shared between calls.
 */
package com.bravebex.evry.presentation.sources.list;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class SourcesListDelegate extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new SourcesListViewState();
	}
}
