/*
 * Returns a new StackedAvatarRenderer on each get(); its no-argument constructor leaves any
 * Injector-provided dependencies to member injection.
 */
package com.bravebex.evry.interactions.users;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class UserSessionInteractorFactory implements Provider {
    @NonNull
    private final Injector injector;

    public UserSessionInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // No bindings are looked up before construction.
        final StackedAvatarRenderer renderer = new StackedAvatarRenderer();
        injector.injectMembers(renderer);
        return renderer;
    }
}
