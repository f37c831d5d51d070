/*
 * Each get() creates a new AiProSuccessPresenter from the injector's BillingManager and
 * ErrorHandler, then has the injector inject its members. Nothing is cached, so every call yields
 * a separate presenter.
 */
package com.bravebex.evry.ai.subscription.successsubscribe;

import com.bravebex.evry.interactions.billing.BillingManager;
import com.bravebex.evry.presentation.base.ErrorHandler;
import injection.Injector;
import javax.inject.Provider;

public class AiProSuccessPresenterProvider implements Provider {
    private final Injector injector;

    public AiProSuccessPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AiProSuccessPresenter instance = new AiProSuccessPresenter(injector.getInstance(BillingManager.class),
                injector.getInstance(ErrorHandler.class));
        injector.injectMembers(instance);
        return instance;
    }
}
