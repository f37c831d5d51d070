/*
 * Builds a SuccessSubscribePresenter for the presenter binding. Its six constructor arguments
 * (Router, ScreensInteractor, BillingInteractor, RemoteConfigFetcher, SchedulerProvider and
 * ErrorHandler) are each looked up from the injector in parameter order. After that, injectMembers
 * fills the injected fields of the finished presenter.
 */
package com.bravebex.evry.presentation.prosubscription.successsubscribe;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

public class SuccessSubscribePresenterProvider implements Provider {
    private final Injector injector;

    public SuccessSubscribePresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SuccessSubscribePresenter presenter = new SuccessSubscribePresenter(
            injector.getInstance(Router.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(BillingInteractor.class),
            injector.getInstance(RemoteConfigFetcher.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs only after the constructor has returned, so fields set here cannot
        // be used inside the constructor; get returns a raw Object, which leaves the cast to the
        // caller.
        injector.injectMembers(presenter);
        return presenter;
    }
}
