/*
 * Builds a SourcesListPresenter from four injector lookups passed to its constructor, runs member
 * injection on it, then returns it as a plain Object.
 */
package com.bravebex.evry.presentation.sources.list;

import javax.inject.Provider;

import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

public class SourcesListPresenterFactory implements Provider {
	private final injection.Injector injector;

	public SourcesListPresenterFactory(injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get () {
		SourcesListPresenter presenter = new SourcesListPresenter(
			injector.getInstance(SourceInteractor.class),
			injector.getInstance(WidgetsInteractor.class),
			injector.getInstance(SchedulerProvider.class),
			injector.getInstance(ErrorHandler.class)
		);
		// Member injection needs an existing instance, so it can only run after the constructor;
		// nothing it sets is available while the constructor runs.
		injector.injectMembers(presenter);
		return presenter;
	}
}
