/*
 * Creates a CookieInteractor from the injected android.webkit CookieSyncManager and
 * CookieRepository, in that constructor order, then runs member injection and returns it. Every
 * get() call yields a new interactor.
 */
package com.bravebex.evry.interactions.browser.cookies;

import javax.inject.Provider;

import android.webkit.CookieSyncManager;

import injection.Injector;

public class CookieInteractorFactory implements Provider {
    private final Injector injector;

    public CookieInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CookieInteractor cookieInteractor = new CookieInteractor(
                injector.getInstance(CookieSyncManager.class),
                injector.getInstance(CookieRepository.class)
        );
        injector.injectMembers(cookieInteractor);
        return cookieInteractor;
    }
}
