/*
 * Supplies the browser tutorial's view state. Each getViewState call returns a new, empty
 * BrowserTutorialViewState.
 */
package com.bravebex.evry.presentation.tutorials.ai.browser;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;



public class BrowserTutorialViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new BrowserTutorialViewState();
	}
}
