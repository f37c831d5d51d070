package com.bravebex.evry.presentation.sources.ai.tickers.model;

import com.bravebex.evry.ai.finwizeuser.FinWizeRepository;

import app.core.scheduling.SchedulerProvider;

import M3.a_2;

public class TickersInteractorProvider implements a_2 {
    private final o3.a_2 injector;

    public TickersInteractorProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds a TickerService on every get() call. The three dependencies follow its
        // constructor order.
        TickerService instance = new TickerService(
                injector.getInstance(TickerRepository.class),
                injector.getInstance(FinWizeRepository.class),
                injector.getInstance(SchedulerProvider.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
