package com.bravebex.evry.interactions.browser.tabs;

import M3.a_2;

import android.content.Context;

public class BrowserTabRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public BrowserTabRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Takes the tab local data source, then Context; each get() call yields a distinct
        // repository object.
        BrowserTabRepository instance = new BrowserTabRepository(
            injector.getInstance(BrowserTabLocalDataSource.class),
            injector.getInstance(Context.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
