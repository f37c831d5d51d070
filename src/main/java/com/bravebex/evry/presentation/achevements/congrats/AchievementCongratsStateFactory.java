package com.bravebex.evry.presentation.achevements.congrats;

public class AchievementCongratsStateFactory implements M3.a_2 {

	private final o3.a_2 injector;

	public AchievementCongratsStateFactory(final o3.a_2 injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		// There are no constructor arguments; the injector only fills its members afterward.
		final UserMessageLocalDataSource state =
				new UserMessageLocalDataSource();
		injector.injectMembers(state);
		return state;
	}
}
