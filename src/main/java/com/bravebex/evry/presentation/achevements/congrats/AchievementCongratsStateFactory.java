/*
 * Creates a new UserMessageLocalDataSource through its no-argument constructor on each get call,
 * runs injectMembers on it and returns it, with no caching.
 */
package com.bravebex.evry.presentation.achevements.congrats;

public class AchievementCongratsStateFactory implements javax.inject.Provider {

	private final injection.Injector injector;

	public AchievementCongratsStateFactory(final injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		final UserMessageLocalDataSource state =
				new UserMessageLocalDataSource();
		injector.injectMembers(state);
		return state;
	}
}
