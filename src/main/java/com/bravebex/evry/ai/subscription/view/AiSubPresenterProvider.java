/*
 * Builds a new AiSubPresenter on every get call. Its four constructor dependencies are looked up
 * in the injector at that moment, then injectMembers fills injected members, so those are unset
 * while the constructor runs.
 */
package com.bravebex.evry.ai.subscription.view;

import app.core.scheduling.SchedulerProvider;
import injection.Injector;
import routing.Router;
import javax.inject.Provider;

import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class AiSubPresenterProvider implements Provider {
    private final Injector injector;

    public AiSubPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override // provider.Provider
    public Object get() {
        AiSubPresenter presenter = new AiSubPresenter(
                this.injector.getInstance(BillingInteractor.class),
                this.injector.getInstance(Router.class),
                this.injector.getInstance(SchedulerProvider.class),
                this.injector.getInstance(ErrorHandler.class));
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
