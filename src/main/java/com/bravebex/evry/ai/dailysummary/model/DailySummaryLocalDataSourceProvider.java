/*
 * Builds a new DailySummaryLocalDataSource on every get and passes the injector's BraveBexDatabase
 * to its constructor. It then runs injectMembers on it, so member injection happens only after
 * construction.
 */
package com.bravebex.evry.ai.dailysummary.model;

import com.bravebex.evry.local.BraveBexDatabase;

/**
 * Provider for {@link DailySummaryLocalDataSource}.
 */
public class DailySummaryLocalDataSourceProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public DailySummaryLocalDataSourceProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        DailySummaryLocalDataSource dataSource = new DailySummaryLocalDataSource(
                injector.getInstance(BraveBexDatabase.class)
        );

        injector.injectMembers(dataSource);
        return dataSource;
    }
}
