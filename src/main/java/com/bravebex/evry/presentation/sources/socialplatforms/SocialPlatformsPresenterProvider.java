/*
 * Creates a new SocialPlatformsPresenter each time get is called. The injector fetches its five
 * constructor arguments, and injectMembers then runs on the new object before it is returned.
 */
package com.bravebex.evry.presentation.sources.socialplatforms;

import routing.Router;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import javax.inject.Provider;
import injection.Injector;

public class SocialPlatformsPresenterProvider implements Provider
{
    private final Injector injector;

    public SocialPlatformsPresenterProvider(Injector injector)
    {
        this.injector = injector;
    }

    @Override
    public Object get()
    {
        // Router is the third argument, between the widgets interactor and the scheduler provider.
        // It is the one dependency this presenter takes that PlatformsWidgetsPresenterProvider
        // does not fetch.
        SocialPlatformsPresenter socialPlatformsPresenter = new SocialPlatformsPresenter(
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(Router.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs after construction because member injection needs the finished instance.
        injector.injectMembers(socialPlatformsPresenter);
        return socialPlatformsPresenter;
    }
}
