/*
 * Gives the theme settings screen its view state. Each getViewState call builds a new
 * ThemeSettingsViewState with no recorded commands.
 */
package com.bravebex.evry.presentation.themesettings;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;



public class ThemeSettingsViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ThemeSettingsViewState();
	}
}
