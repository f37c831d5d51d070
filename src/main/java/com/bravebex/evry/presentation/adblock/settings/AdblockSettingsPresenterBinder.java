/*
 * Hands the MVP library one presenter binding for AdblockSettingsFragment. The binding creates the
 * presenter through the fragment and stores it in the fragment's presenter field.
 */
package com.bravebex.evry.presentation.adblock.settings;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AdblockSettingsPresenterBinder extends PresenterBinder<AdblockSettingsFragment> {

	@Override
	public List<PresenterField<AdblockSettingsFragment>> getPresenterFields() {
		List<PresenterField<AdblockSettingsFragment>> bindings = new ArrayList<>();
		bindings.add(new AdblockSettingsPresenterBinding());
		return bindings;
	}

	public class AdblockSettingsPresenterBinding extends PresenterField<AdblockSettingsFragment> {

		public AdblockSettingsPresenterBinding() {
			// Takes the string "presenter", LOCAL type, null and AdblockSettingsPresenter.class.
			// Because bind casts to AdblockSettingsPresenter, the fragment's providePresenter must
			// return that type or a ClassCastException is thrown.
			super("presenter", PresenterType.LOCAL, null, AdblockSettingsPresenter.class);
		}

		// Assigns the created presenter to the fragment's field
		@Override
		public void bind(AdblockSettingsFragment target, MvpPresenter presenter) {
			target.presenter = (AdblockSettingsPresenter) presenter;
		}

		// Lets the fragment create its own presenter instance
		@Override
		public MvpPresenter<?> providePresenter(AdblockSettingsFragment target) {
			return target.providePresenter();
		}
	}
}
