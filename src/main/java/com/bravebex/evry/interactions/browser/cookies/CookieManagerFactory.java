/*
 * get() constructs a CookieRepository with its no-argument constructor, so the injector supplies
 * nothing to it except through the member injection that follows.
 */
package com.bravebex.evry.interactions.browser.cookies;

import javax.inject.Provider;

import injection.Injector;

public class CookieManagerFactory implements Provider {
    private final Injector injector;

    public CookieManagerFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CookieRepository cookieRepository = new CookieRepository();
        injector.injectMembers(cookieRepository);
        return cookieRepository;
    }
}
