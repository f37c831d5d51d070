package com.bravebex.evry.presentation.achevements.congrats;

public class AchievementCongratsTrackerFactory implements M3.a_2 {

	private final o3.a_2 injector;

	public AchievementCongratsTrackerFactory(final o3.a_2 injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		// Wraps the injector's UserMessageLocalDataSource; its members are injected after
		// construction.
		final UserMessageRepository tracker =
				new UserMessageRepository(injector.getInstance(UserMessageLocalDataSource.class));
		injector.injectMembers(tracker);
		return tracker;
	}
}
