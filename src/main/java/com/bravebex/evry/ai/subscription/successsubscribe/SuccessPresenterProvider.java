/*
 * Builds an AiProSuccessPresenter for the injector. BillingManager and ErrorHandler are looked up
 * from the injector as constructor arguments, and then injectMembers fills any injected members of
 * the finished presenter before it is returned.
 */
package com.bravebex.evry.ai.subscription.successsubscribe;

import com.bravebex.evry.interactions.billing.BillingManager;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class SuccessPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

	public SuccessPresenterProvider(final injection.Injector injector) {
		this.injector = injector;
	}

    @Override
	public Object get() {
        final AiProSuccessPresenter presenter = new AiProSuccessPresenter(injector.getInstance(BillingManager.class), injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
		return presenter;
	
	 }
}
