/*
 * Creates a new AllSourcesListPresenter on every get() call. It pulls the source and widgets
 * interactors, the scheduler provider and the error handler from the Injector, then runs member
 * injection on the result before returning it.
 */
package com.bravebex.evry.presentation.sources.ai.sources;

import app.core.scheduling.SchedulerProvider;
import injection.Injector;
import javax.inject.Provider;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class AllSourcesPresenterProvider implements Provider {
    private final Injector injector;
    public AllSourcesPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        AllSourcesListPresenter allSourcesListPresenter = new AllSourcesListPresenter(injector.getInstance(SourceInteractor.class), injector.getInstance(WidgetsInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(ErrorHandler.class));
        // This runs after construction so that any field-injected dependencies are filled in
        // before the presenter is handed out.
        injector.injectMembers(allSourcesListPresenter);
        return allSourcesListPresenter;
    }
}
