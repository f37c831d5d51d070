/*
 * Builds a new AdblockSettingsPresenter on each get call from a Router, an AdBlockInteractor, a
 * SchedulerProvider and an ErrorHandler supplied by the injector, then runs injectMembers on it
 * and returns it.
 */
package com.bravebex.evry.presentation.adblock.settings;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class AdblockSettingsPresenterFactory implements javax.inject.Provider {

	private final injection.Injector injector;

	public AdblockSettingsPresenterFactory(final injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		final AdblockSettingsPresenter presenter =
				new AdblockSettingsPresenter(
						injector.getInstance(Router.class),
						injector.getInstance(AdBlockInteractor.class),
						injector.getInstance(SchedulerProvider.class),
						injector.getInstance(ErrorHandler.class));
		// Member injection runs after construction, so members injected here are not yet set
		// inside the presenter's constructor.
		injector.injectMembers(presenter);
		return presenter;
	}
}
