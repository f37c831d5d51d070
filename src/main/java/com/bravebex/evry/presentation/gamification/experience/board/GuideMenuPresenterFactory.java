package com.bravebex.evry.presentation.gamification.experience.board;

import com.bravebex.evry.presentation.base.ErrorHandler;

import routing.Router;

public class GuideMenuPresenterFactory implements javax.inject.Provider {

	private final injection.Injector injector;

	public GuideMenuPresenterFactory(final injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		final GuideMenuPresenter presenter = new GuideMenuPresenter(
				injector.getInstance(Router.class), injector.getInstance(ErrorHandler.class));
		injector.injectMembers(presenter);
		return presenter;
	}
}
