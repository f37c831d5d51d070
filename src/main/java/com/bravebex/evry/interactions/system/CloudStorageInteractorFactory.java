/*
 * Supplies a new CloudStorageInteractor per get(); its constructor takes no arguments, so anything
 * it receives from the Injector comes through member injection.
 */
package com.bravebex.evry.interactions.system;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class CloudStorageInteractorFactory implements Provider {

    @NonNull
    private final Injector injector;

    public CloudStorageInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CloudStorageInteractor interactor = new CloudStorageInteractor();
        injector.injectMembers(interactor);
        return interactor;
    }
}
