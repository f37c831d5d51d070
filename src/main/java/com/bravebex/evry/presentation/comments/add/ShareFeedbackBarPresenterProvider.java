/*
 * Builds a ShareFeedbackBarPresenter on request from the injector. Each of the four constructor
 * arguments is looked up by class, in the constructor's parameter order, and the new instance then
 * gets member injection before it is returned.
 */
package com.bravebex.evry.presentation.comments.add;

import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

import app.analytics.ActionTracker;

import javax.inject.Provider;

import injection.Injector;

public class ShareFeedbackBarPresenterProvider implements Provider {
    private final Injector injector;

    public ShareFeedbackBarPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ShareFeedbackBarPresenter instance = new ShareFeedbackBarPresenter(
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs on the fully built presenter, so field-level injection happens after the
        // constructor; without it any injected fields of the presenter would stay unset.
        injector.injectMembers(instance);
        return instance;
    }
}
