/*
 * Supplies the framework with a new EmbeddedSigninViewState on every getViewState call.
 */
package com.bravebex.evry.presentation.signin.embedded;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EmbeddedSigninViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState()
	{
		return new EmbeddedSigninViewState();
	}
}
