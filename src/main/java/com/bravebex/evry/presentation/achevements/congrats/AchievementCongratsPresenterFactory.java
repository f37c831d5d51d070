/*
 * Creates a new AchievementCongratsPresenter on each get call, taking its ErrorHandler from the
 * injector and running injectMembers on the instance before returning it; nothing is cached
 * between calls.
 */
package com.bravebex.evry.presentation.achevements.congrats;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class AchievementCongratsPresenterFactory implements javax.inject.Provider {

	private final injection.Injector injector;

	public AchievementCongratsPresenterFactory(final injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		final AchievementCongratsPresenter presenter =
				new AchievementCongratsPresenter(injector.getInstance(ErrorHandler.class));
		injector.injectMembers(presenter);
		return presenter;
	}
}
