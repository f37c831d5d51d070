package com.bravebex.evry.presentation.signin.embedded;

public class EmbeddedSigninViewStateProvider extends W.m_2 {
	@Override
	public Y.a_2<? extends W.i_2> a()
	{
		// Returns a new view state on each call, never a shared one.
		return new EmbeddedSigninViewState();
	}
}
