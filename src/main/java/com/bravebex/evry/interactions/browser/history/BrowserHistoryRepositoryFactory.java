/*
 * Builds a BrowserHistoryRepository over the BraveBexDatabase and a Context, both taken from the
 * injector, and member-injects it before handing it back.
 */
package com.bravebex.evry.interactions.browser.history;

import javax.inject.Provider;

import android.content.Context;

import com.bravebex.evry.local.BraveBexDatabase;

public class BrowserHistoryRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public BrowserHistoryRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Unlike the tab repository, this one gets the database directly rather than through a
        // local data source.
        BrowserHistoryRepository instance = new BrowserHistoryRepository(
            injector.getInstance(BraveBexDatabase.class),
            injector.getInstance(Context.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
