/*
 * Builds a new AiSearchHistoryPresenter on every get call from four instances looked up in the
 * injector, then runs injectMembers on it and returns it as an Object.
 */
package com.bravebex.evry.ai.aisearch.history;

import routing.Router;

import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

/**
 * Provider for {@link AiSearchHistoryPresenter}.
 */
public class AiSearchHistoryPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public AiSearchHistoryPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        AiSearchHistoryPresenter presenter = new AiSearchHistoryPresenter(
                injector.getInstance(MagicChatInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Runs after the constructor, so anything it injects is not yet set while the constructor
        // executes.
        injector.injectMembers(presenter);
        return presenter;
    }
}
