/*
 * Builds a new RateReportPresenter on every get call. It fetches the five constructor arguments
 * from the stored injector in parameter order, beginning with RssFeedSource. It then passes the
 * presenter to injector.injectMembers before returning it.
 */
package com.bravebex.evry.presentation.rateapp;

import app.injection.RssFeedSource;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.offers.SpecialOffersInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class RateReportPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public RateReportPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        RateReportPresenter presenter = new RateReportPresenter(
                injector.getInstance(RssFeedSource.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(SpecialOffersInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // This can only run once the constructor has produced the object.
        injector.injectMembers(presenter);
        return presenter;
    }
}
