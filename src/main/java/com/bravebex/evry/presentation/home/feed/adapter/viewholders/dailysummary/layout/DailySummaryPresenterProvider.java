/*
 * Creates daily summary presenters for dependency injection. Each get call asks the injector for
 * ten collaborators and passes them to a new DailySummaryPresenter. It then has the injector fill
 * that presenter's members and returns it, so no two calls share an instance.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders.dailysummary.layout;

import routing.Router;

import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor;
import com.bravebex.evry.ai.summary.model.AiSummaryInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService;

public class DailySummaryPresenterProvider implements javax.inject.Provider
{
	private final injection.Injector injector;

	public DailySummaryPresenterProvider(injection.Injector injector)
	{
		this.injector = injector;
	}

	@Override
	public Object get()
	{
		// Arguments are matched by position, so this order must follow the DailySummaryPresenter
		// constructor's parameter list.
		DailySummaryPresenter presenter = new DailySummaryPresenter(
				injector.getInstance(Router.class),
				injector.getInstance(TickerService.class),
				injector.getInstance(ScreensInteractor.class),
				injector.getInstance(ResourcesInteractor.class),
				injector.getInstance(AiSummaryInteractor.class),
				injector.getInstance(FinWizeUserInteractor.class),
				injector.getInstance(UserProfileInteractor.class),
				injector.getInstance(AuthBravebexInteractor.class),
				injector.getInstance(app.core.scheduling.SchedulerProvider.class),
				injector.getInstance(ErrorHandler.class));

		// This runs after construction, so anything it injects is not yet set while the
		// presenter's constructor executes.
		injector.injectMembers(presenter);
		return presenter;
	}
}
