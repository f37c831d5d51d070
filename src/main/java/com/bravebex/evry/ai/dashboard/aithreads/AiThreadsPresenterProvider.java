/*
 * Creates a new AiThreadsPresenter on each get, filling its four constructor arguments from the
 * injector and then calling injectMembers on it before returning it as an Object.
 */
package com.bravebex.evry.ai.dashboard.aithreads;

import routing.Router;

import com.bravebex.evry.ai.threadinfo.ThreadInfoCoordinator;
import com.bravebex.evry.presentation.base.ErrorHandler;

/**
 * Provider for {@link AiThreadsPresenter}.
 */
public class AiThreadsPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public AiThreadsPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Argument order must match the constructor.
        AiThreadsPresenter presenter = new AiThreadsPresenter(
                injector.getInstance(ThreadInfoCoordinator.class),
                injector.getInstance(app.core.scheduling.SchedulerProvider.class),
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Runs only once the constructor has returned, so members it injects are unset during
        // construction.
        injector.injectMembers(presenter);
        return presenter;
    }
}
