/*
 * Builds a new CreateRssWidgetPresenter on each get call. Its six constructor arguments are looked
 * up from the injector by class, and then the injector fills any member injection points on the
 * finished object before it is returned.
 */
package com.bravebex.evry.presentation.sources.create;

import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import org.jetbrains.annotations.NotNull;

public class CreateRssWidgetPresenterFactory implements javax.inject.Provider {
    @NotNull
    private final injection.Injector injector;

    public CreateRssWidgetPresenterFactory(@NotNull injection.Injector injector) {
        this.injector = injector;
    }

    @NotNull
    @Override
    public Object get() {
        // The argument order must match the CreateRssWidgetPresenter constructor: router, source
        // and widget interactors, scheduler provider, remote config fetcher, error handler.
        CreateRssWidgetPresenter presenter = new CreateRssWidgetPresenter(
                injector.getInstance(routing.Router.class),
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(app.core.scheduling.SchedulerProvider.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs only after construction, so injected fields are not yet set while
        // the constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
