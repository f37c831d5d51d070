package com.bravebex.evry.interactions.browser.history;

import M3.a_2;

import android.content.Context;

import com.bravebex.evry.local.BraveBexDatabase;

public class BrowserHistoryRepositoryFactory implements a_2 {
    private final o3.a_2 injector;

    public BrowserHistoryRepositoryFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The database precedes Context, matching the constructor's parameter order; swapping them
        // would not match this constructor.
        BrowserHistoryRepository instance = new BrowserHistoryRepository(
            injector.getInstance(BraveBexDatabase.class),
            injector.getInstance(Context.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
