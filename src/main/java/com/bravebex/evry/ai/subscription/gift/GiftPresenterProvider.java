/*
 * Builds a SubscriptionGiftPresenter for the injector. Router and ErrorHandler are looked up from
 * the injector as constructor arguments, and then injectMembers fills any injected members of the
 * finished presenter before it is returned.
 */
package com.bravebex.evry.ai.subscription.gift;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class GiftPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

	public GiftPresenterProvider(final injection.Injector injector) {
		this.injector = injector;
	}

    @Override
	public Object get() {
        final SubscriptionGiftPresenter presenter = new SubscriptionGiftPresenter(injector.getInstance(Router.class), injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
		return presenter;
	
	 }
}
