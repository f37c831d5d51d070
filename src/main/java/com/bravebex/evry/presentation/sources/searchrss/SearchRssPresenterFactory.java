/*
 * Builds a SearchRssPresenter from seven injector lookups passed to its constructor in a fixed
 * order: router, search engine, screens, RSS, widgets, scheduler and error handler. It then runs
 * member injection on the finished instance and returns it as a plain Object.
 */
package com.bravebex.evry.presentation.sources.searchrss;

import javax.inject.Provider;

import com.bravebex.evry.interactions.social.resources.rss.RssInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import routing.Router;
import app.core.scheduling.SchedulerProvider;
import search.SearchEngineInteractor;

public class SearchRssPresenterFactory implements Provider {
	private final injection.Injector injector;

	public SearchRssPresenterFactory(injection.Injector injector) {
		this.injector = injector;
	}

	@Override
	public Object get () {
		SearchRssPresenter presenter = new SearchRssPresenter(
			injector.getInstance(Router.class),
			injector.getInstance(SearchEngineInteractor.class),
			injector.getInstance(ScreensInteractor.class),
			injector.getInstance(RssInteractor.class),
			injector.getInstance(WidgetsInteractor.class),
			injector.getInstance(SchedulerProvider.class),
			injector.getInstance(ErrorHandler.class)
		);
		// Member injection needs the built instance, so it runs after construction; nothing it
		// sets is available inside the constructor.
		injector.injectMembers(presenter);
		return presenter;
	}
}
