package com.bravebex.evry.presentation.themesettings;

import W.m_2;

import Y.a_2;

import W.i_2;

public class ThemeSettingsViewStateProvider extends m_2 {
	@Override
	public a_2<? extends i_2> a() {
		// Builds a fresh ThemeSettingsViewState on each call, so no instance is shared between
		// calls.
		return new ThemeSettingsViewState();
	}
}
