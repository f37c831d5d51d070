/*
 * Creates SendPromocodePresenter from an injector: get resolves five dependencies by class, passes
 * them to the constructor and then runs member injection on the result.
 */
package com.bravebex.evry.presentation.promocode;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.services.referrals.ReferralManager;

public class SendPromocodePresenterFactory2 implements javax.inject.Provider {
    private final injection.Injector injector;

    public SendPromocodePresenterFactory2(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Argument order follows the constructor: router, offer interactor, scheduler provider,
        // referral manager, error handler.
        SendPromocodePresenter presenter = new SendPromocodePresenter(injector.getInstance(Router.class), injector.getInstance(OfferInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(ReferralManager.class), injector.getInstance(ErrorHandler.class));
        // Runs after construction, so injected fields are unset while the constructor executes.
        injector.injectMembers(presenter);
        return presenter;
    }
}
