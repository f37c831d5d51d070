package com.bravebex.evry.presentation.achevements.congrats;

public class AchievementCongratsViewStateProvider extends W.m_2 {

	@Override
	public Y.a_2<? extends W.i_2> a() {
		// Returns a new view state on every call; no instance is shared.
		return new AchievementCongratsViewState();
	}
}
