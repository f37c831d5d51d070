/*
 * Builds a new SourceDomainsPresenter on each get call. It looks up four constructor arguments
 * from the injector by class, then runs member injection on the new object before returning it.
 */
package com.bravebex.evry.presentation.sources.domains;

import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import org.jetbrains.annotations.NotNull;

public class SourceDomainsPresenterFactory implements javax.inject.Provider {
    @NotNull
    private final injection.Injector injector;

    public SourceDomainsPresenterFactory(@NotNull injection.Injector injector) {
        this.injector = injector;
    }

    @NotNull
    @Override
    public Object get() {
        // The argument order must match the SourceDomainsPresenter constructor: source and widget
        // interactors, scheduler provider, error handler.
        SourceDomainsPresenter presenter = new SourceDomainsPresenter(injector.getInstance(SourceInteractor.class), injector.getInstance(WidgetsInteractor.class), injector.getInstance(app.core.scheduling.SchedulerProvider.class), injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
