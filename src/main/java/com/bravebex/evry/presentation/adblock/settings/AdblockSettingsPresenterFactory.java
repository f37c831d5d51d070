package com.bravebex.evry.presentation.adblock.settings;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class AdblockSettingsPresenterFactory implements M3.a_2 {

	private final o3.a_2 injector;

	public AdblockSettingsPresenterFactory(final o3.a_2 injector) {
		this.injector = injector;
	}

	@Override
	public Object get() {
		// Router, AdBlockInteractor, SchedulerProvider and ErrorHandler are fetched in constructor
		// order. Members are injected only afterward.
		final AdblockSettingsPresenter presenter =
				new AdblockSettingsPresenter(
						injector.getInstance(Router.class),
						injector.getInstance(AdBlockInteractor.class),
						injector.getInstance(SchedulerProvider.class),
						injector.getInstance(ErrorHandler.class));
		injector.injectMembers(presenter);
		return presenter;
	}
}
