/*
 * Builds a new search tutorial presenter on each get call. The five dependencies come from the
 * injector in constructor-argument order, and the injector then fills the new instance's remaining
 * injectable members before it is returned.
 */
package com.bravebex.evry.presentation.tutorials.search;

import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class SearchTutorialPresenterProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public SearchTutorialPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SearchTutorialPresenter presenter = new SearchTutorialPresenter(
                injector.getInstance(routing.Router.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(app.core.scheduling.SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
                );

        // Member injection needs an existing instance, so it can only follow the constructor call.
        injector.injectMembers(presenter);

        return presenter;
    }
}
