/*
 * Builds a new UserMessageRepository on each get call around a UserMessageLocalDataSource obtained
 * from the injector, then runs injectMembers on it before returning it.
 */
package com.bravebex.evry.presentation.achevements.congrats;

public class AchievementCongratsTrackerFactory implements javax.inject.Provider {

	private final injection.Injector injector;

	public AchievementCongratsTrackerFactory(final injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		final UserMessageRepository tracker =
				new UserMessageRepository(injector.getInstance(UserMessageLocalDataSource.class));
		injector.injectMembers(tracker);
		return tracker;
	}
}
