/*
 * Gives the MVP library a fresh AchievementCongratsViewState on each call, so recorded view
 * commands never carry over from one view state to another.
 */
package com.bravebex.evry.presentation.achevements.congrats;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AchievementCongratsViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new AchievementCongratsViewState();
	}
}
