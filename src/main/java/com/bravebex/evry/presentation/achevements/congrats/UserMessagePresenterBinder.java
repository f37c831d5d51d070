package com.bravebex.evry.presentation.achevements.congrats;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the presenter bindings for UserMessageLayout; the list always holds exactly one entry.
 */
public class UserMessagePresenterBinder extends W.j_2<UserMessageLayout> {

	@Override
	public List<X.a_2<UserMessageLayout>> a() {
		List<X.a_2<UserMessageLayout>> bindings = new ArrayList<>();
		bindings.add(new UserMessagePresenterBinding());
		return bindings;
	}

	public class UserMessagePresenterBinding extends X.a_2<UserMessageLayout> {

		public UserMessagePresenterBinding() {
			// LOCAL binding tagged "presenter" with no id. The class must match the cast in
			// a(...).
			super("presenter", PresenterType.LOCAL, null, UserMessagePresenter.class);
		}

		// Assigns the created presenter to the layout's field
		@Override
		public void a(UserMessageLayout target, W.g_2 presenter) {
			// Throws ClassCastException for any presenter other than UserMessagePresenter.
			target.presenter = (UserMessagePresenter) presenter;
		}

		// Lets the layout create its own presenter instance
		@Override
		public W.g_2<?> e(UserMessageLayout target) {
			return target.providePresenter();
		}
	}
}
