package com.bravebex.evry.presentation.achevements.congrats;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for AchievementCongratsFragment; the list always holds exactly
 * one entry.
 */
public class AchievementCongratsPresenterBinder extends W.j_2<AchievementCongratsFragment> {

	@Override
	public List<X.a_2<AchievementCongratsFragment>> a() {
		List<X.a_2<AchievementCongratsFragment>> bindings = new ArrayList<>();
		bindings.add(new AchievementCongratsPresenterBinding());
		return bindings;
	}

	public class AchievementCongratsPresenterBinding extends X.a_2<AchievementCongratsFragment> {

		public AchievementCongratsPresenterBinding() {
			// The tag is "presenter", the type is LOCAL and there is no id. The class given here
			// must match the cast in a(...) below.
			super("presenter", PresenterType.LOCAL, null, AchievementCongratsPresenter.class);
		}

		// Assigns the created presenter to the fragment's field
		@Override
		public void a(AchievementCongratsFragment target, W.g_2 presenter) {
			// Throws ClassCastException for a presenter of any other type.
			target.presenter = (AchievementCongratsPresenter) presenter;
		}

		// Lets the fragment create its own presenter instance
		@Override
		public W.g_2<?> e(AchievementCongratsFragment target) {
			return target.providePresenter();
		}
	}
}
