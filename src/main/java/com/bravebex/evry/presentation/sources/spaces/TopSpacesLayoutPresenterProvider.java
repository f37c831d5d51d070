/*
 * Creates a new TopSpacesLayoutPresenter on each get call. The injector supplies five constructor
 * arguments: the spaces and widgets interactors, the action tracker, the scheduler provider and
 * the error handler. The injector then injects members into the new object.
 */
package com.bravebex.evry.presentation.sources.spaces;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import javax.inject.Provider;
import injection.Injector;

public class TopSpacesLayoutPresenterProvider implements Provider
{
    private final Injector injector;

    public TopSpacesLayoutPresenterProvider(Injector injector)
    {
        this.injector = injector;
    }

    @Override
    public Object get()
    {
        // Takes SpacesInteractor where the other sources presenters take SourceInteractor, and
        // adds an ActionTracker as the third argument.
        TopSpacesLayoutPresenter topSpacesLayoutPresenter = new TopSpacesLayoutPresenter(
                injector.getInstance(SpacesInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs after construction, since member injection works on a finished instance.
        injector.injectMembers(topSpacesLayoutPresenter);
        return topSpacesLayoutPresenter;
    }
}
