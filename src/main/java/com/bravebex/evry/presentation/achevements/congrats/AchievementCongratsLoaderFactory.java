/*
 * Builds a fresh UserMessagePresenter2 on every get call. The injector first supplies its
 * UserMessageRepository, then the new object goes through injectMembers before it is returned.
 */
package com.bravebex.evry.presentation.achevements.congrats;

public class AchievementCongratsLoaderFactory implements javax.inject.Provider {

	private final injection.Injector injector;

	public AchievementCongratsLoaderFactory(final injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		final UserMessagePresenter2 loader =
				new UserMessagePresenter2(injector.getInstance(UserMessageRepository.class));
		injector.injectMembers(loader);
		return loader;
	}
}
