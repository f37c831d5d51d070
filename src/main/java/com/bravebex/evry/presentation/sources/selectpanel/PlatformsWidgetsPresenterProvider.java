/*
 * Builds a new PlatformsWidgetsPresenter on every get call. The injector supplies its four
 * constructor arguments, and then injects members into the finished object.
 */
package com.bravebex.evry.presentation.sources.selectpanel;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import javax.inject.Provider;
import injection.Injector;

public class PlatformsWidgetsPresenterProvider implements Provider
{
    private final Injector injector;

    public PlatformsWidgetsPresenterProvider(Injector injector)
    {
        this.injector = injector;
    }

    @Override
    public Object get()
    {
        // The getInstance calls run in the constructor's argument order, from the source
        // interactor to the error handler.
        PlatformsWidgetsPresenter platformsWidgetsPresenter = new PlatformsWidgetsPresenter(
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection needs an existing instance, so it runs after the constructor. Any
        // members it fills are still unset while the constructor runs.
        injector.injectMembers(platformsWidgetsPresenter);
        return platformsWidgetsPresenter;
    }
}
