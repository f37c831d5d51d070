/*
 * Gives the MVP library a fresh AdblockSettingsViewState on each call, so each returned view state
 * keeps its own command queue.
 */
package com.bravebex.evry.presentation.adblock.settings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AdblockSettingsViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new AdblockSettingsViewState();
	}
}
