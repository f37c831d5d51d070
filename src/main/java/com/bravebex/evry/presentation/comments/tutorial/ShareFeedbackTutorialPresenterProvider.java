/*
 * Builds a ShareFeedbackPresenter on each get call: the four constructor arguments are looked up
 * from the injector, then the injector fills the presenter's injectable members before it is
 * returned.
 */
package com.bravebex.evry.presentation.comments.tutorial;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class ShareFeedbackTutorialPresenterProvider implements Provider {
    private final injection.Injector injector;

    public ShareFeedbackTutorialPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ShareFeedbackPresenter presenter = new ShareFeedbackPresenter(injector.getInstance(Router.class), injector.getInstance(StartupInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(ErrorHandler.class));
        // Member injection runs after construction, so fields it sets are not yet available inside
        // the constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
