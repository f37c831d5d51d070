/*
 * Creates MyFeedsListPresenter instances by resolving its four constructor dependencies from the
 * injector, then applying member injection to the new object.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

import javax.inject.Provider;
import injection.Injector;

public class MyFeedsPresenterProvider implements Provider {

    private final Injector injector;

    public MyFeedsPresenterProvider(Injector injector) {
        this.injector = injector;

    }

    @Override
    public Object get() {
        // SettingsInteractor, WidgetsInteractor, SchedulerProvider and ErrorHandler are resolved
        // in constructor parameter order, so this call must change along with the constructor.
        MyFeedsListPresenter presenter = new MyFeedsListPresenter(
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs after construction because it injects into the existing instance. Every get call
        // produces a separate presenter.
        injector.injectMembers(presenter);
        return presenter;
    }
}
