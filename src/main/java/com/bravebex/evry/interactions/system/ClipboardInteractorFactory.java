/*
 * Builds a ClipboardInteractor from an Android Context and a SearchEngineInteractor, both taken
 * from the Injector, then member-injects it and returns it on each get().
 */
package com.bravebex.evry.interactions.system;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import android.content.Context;

import search.SearchEngineInteractor;

import injection.Injector;

public class ClipboardInteractorFactory implements Provider {

    @NonNull
    private final Injector injector;

    public ClipboardInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // get() holds no state beyond the injector, so repeated calls yield separate interactors.
        final ClipboardInteractor object = new ClipboardInteractor(
                injector.getInstance(Context.class),
                injector.getInstance(SearchEngineInteractor.class)
        );
        injector.injectMembers(object);
        return object;
    }
}
