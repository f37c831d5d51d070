package com.bravebex.evry.presentation.adblock.settings;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for AdblockSettingsFragment; the list always holds exactly one
 * entry.
 */
public class AdblockSettingsPresenterBinder extends W.j_2<AdblockSettingsFragment> {

	@Override
	public List<X.a_2<AdblockSettingsFragment>> a() {
		List<X.a_2<AdblockSettingsFragment>> bindings = new ArrayList<>();
		bindings.add(new AdblockSettingsPresenterBinding());
		return bindings;
	}

	public class AdblockSettingsPresenterBinding extends X.a_2<AdblockSettingsFragment> {

		public AdblockSettingsPresenterBinding() {
			// LOCAL binding tagged "presenter" with no id. The class must match the cast in
			// a(...).
			super("presenter", PresenterType.LOCAL, null, AdblockSettingsPresenter.class);
		}

		// Assigns the created presenter to the fragment's field
		@Override
		public void a(AdblockSettingsFragment target, W.g_2 presenter) {
			// Throws ClassCastException for any presenter other than AdblockSettingsPresenter.
			target.presenter = (AdblockSettingsPresenter) presenter;
		}

		// Lets the fragment create its own presenter instance
		@Override
		public W.g_2<?> e(AdblockSettingsFragment target) {
			return target.providePresenter();
		}
	}
}
