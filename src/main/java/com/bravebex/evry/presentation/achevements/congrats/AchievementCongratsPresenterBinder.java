/*
 * Hands the MVP library a single presenter binding for AchievementCongratsFragment. The binding
 * asks the fragment to create the presenter, then writes the result into the fragment's presenter
 * field.
 */
package com.bravebex.evry.presentation.achevements.congrats;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class AchievementCongratsPresenterBinder extends PresenterBinder<AchievementCongratsFragment> {

	@Override
	public List<PresenterField<AchievementCongratsFragment>> getPresenterFields() {
		// A new list holding one binding is built on each call, so separate calls never return the
		// same list.
		List<PresenterField<AchievementCongratsFragment>> bindings = new ArrayList<>();
		bindings.add(new AchievementCongratsPresenterBinding());
		return bindings;
	}

	public class AchievementCongratsPresenterBinding extends PresenterField<AchievementCongratsFragment> {

		public AchievementCongratsPresenterBinding() {
			// Takes the string "presenter", LOCAL type, null and
			// AchievementCongratsPresenter.class. Because bind casts to
			// AchievementCongratsPresenter, the fragment's providePresenter must return that type
			// or a ClassCastException is thrown.
			super("presenter", PresenterType.LOCAL, null, AchievementCongratsPresenter.class);
		}

		// Assigns the created presenter to the fragment's field
		@Override
		public void bind(AchievementCongratsFragment target, MvpPresenter presenter) {
			target.presenter = (AchievementCongratsPresenter) presenter;
		}

		// Lets the fragment create its own presenter instance
		@Override
		public MvpPresenter<?> providePresenter(AchievementCongratsFragment target) {
			return target.providePresenter();
		}
	}
}
