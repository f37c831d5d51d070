/*
 * Creates feed categories presenters for dependency injection. Each get call asks the injector for
 * seven collaborators, builds a new FeedCategoriesPresenter from them, injects its members and
 * returns it, so each call gives a separate instance.
 */
package com.bravebex.evry.presentation.home.feed.categories;

import routing.Router;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.feedcategories.FeedCategoriesInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class FeedCategoriesPresenterProvider implements javax.inject.Provider
{
	private final injection.Injector injector;

	public FeedCategoriesPresenterProvider(injection.Injector injector)
	{
		this.injector = injector;
	}

	@Override
	public Object get()
	{
		// Arguments are matched by position, so this order must follow the FeedCategoriesPresenter
		// constructor.
		FeedCategoriesPresenter feedCategoriesPresenter = new FeedCategoriesPresenter(
				injector.getInstance(Router.class),
				injector.getInstance(SettingsInteractor.class),
				injector.getInstance(AppExtensionsInteractor.class),
				injector.getInstance(FeedCategoriesInteractor.class),
				injector.getInstance(RemoteConfigFetcher.class),
				injector.getInstance(app.core.scheduling.SchedulerProvider.class),
				injector.getInstance(ErrorHandler.class));
		// Member injection follows construction, so its results are not available inside the
		// constructor.
		injector.injectMembers(feedCategoriesPresenter);

		return feedCategoriesPresenter;
	}
}
