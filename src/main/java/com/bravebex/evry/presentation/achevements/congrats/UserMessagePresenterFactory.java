/*
 * Builds a new UserMessagePresenter on each get call from five dependencies supplied by the
 * injector, then runs injectMembers on it and returns it.
 */
package com.bravebex.evry.presentation.achevements.congrats;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.browser.webview.WebViewInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class UserMessagePresenterFactory implements javax.inject.Provider {

	private final injection.Injector injector;

	public UserMessagePresenterFactory(final injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		// Java evaluates these arguments left to right in constructor order. UserMessagePresenter2
		// is the same type that AchievementCongratsLoaderFactory constructs.
		final UserMessagePresenter presenter =
				new UserMessagePresenter(injector.getInstance(UserMessagePresenter2.class),
						injector.getInstance(WebViewInteractor.class),
						injector.getInstance(SchedulerProvider.class),
						injector.getInstance(RemoteConfigFetcher.class),
						injector.getInstance(ErrorHandler.class));
		injector.injectMembers(presenter);
		return presenter;
	}
}
