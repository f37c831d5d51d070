/*
 * Resolves AuthBravebexRepository from the held Injector, wraps it in a new AuthSessionState,
 * applies member injection and returns the result as Object. Every get() call produces a new state
 * object.
 */
package com.bravebex.evry.interactions.auth;

import javax.inject.Provider;

import injection.Injector;

/**
 * Despite the name, this provider builds an AuthSessionState backed by AuthBravebexRepository.
 */
public class AuthBravebexManagerFactory implements Provider {
    private final Injector injector;

    public AuthBravebexManagerFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AuthSessionState authSessionState = new AuthSessionState(
                injector.getInstance(AuthBravebexRepository.class)
        );
        injector.injectMembers(authSessionState);
        return authSessionState;
    }
}
