/*
 * Builds a TopicSourcesListPresenter for the injector from a source interactor, a widgets
 * interactor, a scheduler provider and an error handler, with no router. It then runs member
 * injection on the new presenter and returns it.
 */
package com.bravebex.evry.presentation.sources.ai.topics;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class TopicSourcesListPresenterProvider implements Provider {
    private final injection.Injector injector;

    public TopicSourcesListPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TopicSourcesListPresenter instance = new TopicSourcesListPresenter(
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Members are injected after construction, so injected fields are set before the caller
        // gets the presenter.
        injector.injectMembers(instance);
        return instance;
    }
}
