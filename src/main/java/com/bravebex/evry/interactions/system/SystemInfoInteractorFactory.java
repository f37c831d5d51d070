/*
 * Returns a new PhoneNumberInteractor on each get(); its no-argument constructor leaves any
 * Injector-supplied dependencies to member injection.
 */
package com.bravebex.evry.interactions.system;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class SystemInfoInteractorFactory implements Provider {
    @NonNull
    private final Injector injector;

    public SystemInfoInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Nothing is resolved before construction, so this factory looks up no bindings of its
        // own.
        final PhoneNumberInteractor interactor = new PhoneNumberInteractor();
        injector.injectMembers(interactor);
        return interactor;
    }
}
