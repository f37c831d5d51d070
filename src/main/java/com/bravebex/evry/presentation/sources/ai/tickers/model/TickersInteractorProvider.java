/*
 * Builds a TickerService from the injector's TickerRepository, FinWizeRepository and
 * SchedulerProvider, then runs member injection before returning it.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.model;

import com.bravebex.evry.ai.finwizeuser.FinWizeRepository;

import app.core.scheduling.SchedulerProvider;

import javax.inject.Provider;

public class TickersInteractorProvider implements Provider {
    private final injection.Injector injector;

    public TickersInteractorProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TickerService instance = new TickerService(
                injector.getInstance(TickerRepository.class),
                injector.getInstance(FinWizeRepository.class),
                injector.getInstance(SchedulerProvider.class)
        );
        // Member injection comes last so that field-injected members are set on the finished
        // object.
        injector.injectMembers(instance);
        return instance;
    }
}
