/*
 * Hands the MVP library one presenter binding for UserMessageLayout. The binding lets the layout
 * build the presenter and then stores it in the layout's presenter field.
 */
package com.bravebex.evry.presentation.achevements.congrats;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UserMessagePresenterBinder extends PresenterBinder<UserMessageLayout> {

	@Override
	public List<PresenterField<UserMessageLayout>> getPresenterFields() {
		List<PresenterField<UserMessageLayout>> bindings = new ArrayList<>();
		bindings.add(new UserMessagePresenterBinding());
		return bindings;
	}

	public class UserMessagePresenterBinding extends PresenterField<UserMessageLayout> {

		public UserMessagePresenterBinding() {
			// Takes the string "presenter", LOCAL type, null and UserMessagePresenter.class.
			// Because bind casts to UserMessagePresenter, the layout's providePresenter must
			// return that type or a ClassCastException follows.
			super("presenter", PresenterType.LOCAL, null, UserMessagePresenter.class);
		}

		// Assigns the created presenter to the layout's field
		@Override
		public void bind(UserMessageLayout target, MvpPresenter presenter) {
			target.presenter = (UserMessagePresenter) presenter;
		}

		// Lets the layout create its own presenter instance
		@Override
		public MvpPresenter<?> providePresenter(UserMessageLayout target) {
			return target.providePresenter();
		}
	}
}
