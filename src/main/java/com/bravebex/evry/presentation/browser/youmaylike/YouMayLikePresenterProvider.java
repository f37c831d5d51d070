/*
 * Builds a new presenter on each get() call. The seven constructor dependencies are pulled from
 * the injector in argument order. The injector then fills any injectable members on the finished
 * object before it is returned.
 */
package com.bravebex.evry.presentation.browser.youmaylike;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;
import injection.Injector;
import javax.inject.Provider;
import routing.Router;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class YouMayLikePresenterProvider implements Provider {
    private final Injector injector;

    public YouMayLikePresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        YouMayLikePresenter presenter = new YouMayLikePresenter(
            injector.getInstance(Router.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(SourceInteractor.class),
            injector.getInstance(SettingsInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ActionTracker.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Runs after construction, so member injection works on a fully built presenter. Without
        // it, any field-injected members of the presenter would be left unset.
        injector.injectMembers(presenter);
        return presenter;
    }
}
