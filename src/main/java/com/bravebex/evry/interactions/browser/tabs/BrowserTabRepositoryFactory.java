/*
 * Builds a BrowserTabRepository from a BrowserTabLocalDataSource and a Context taken from the
 * injector, then member-injects it.
 */
package com.bravebex.evry.interactions.browser.tabs;

import javax.inject.Provider;

import android.content.Context;

public class BrowserTabRepositoryFactory implements Provider {
    private final injection.Injector injector;

    public BrowserTabRepositoryFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The database is reached only through the local data source, not passed in directly.
        BrowserTabRepository instance = new BrowserTabRepository(
            injector.getInstance(BrowserTabLocalDataSource.class),
            injector.getInstance(Context.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
