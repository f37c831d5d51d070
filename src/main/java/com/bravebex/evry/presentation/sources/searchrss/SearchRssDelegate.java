/*
 * Returns a newly built SearchRssViewState on every getViewState call; nothing is cached or shared
 * between calls.
 */
package com.bravebex.evry.presentation.sources.searchrss;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;


public class SearchRssDelegate extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new SearchRssViewState();
	}
}
