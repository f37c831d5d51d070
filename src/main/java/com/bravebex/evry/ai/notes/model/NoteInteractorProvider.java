/*
 * Wraps the injector's NoteRepository in a new NoteInteractor, runs member injection on it and
 * returns it; no instance is cached between get calls.
 */
package com.bravebex.evry.ai.notes.model;

import javax.inject.Provider;

public class NoteInteractorProvider implements Provider {

    private final injection.Injector injector;

    public NoteInteractorProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        NoteInteractor interactor = new NoteInteractor(injector.getInstance(NoteRepository.class));
        injector.injectMembers(interactor);

        return interactor;
    }
}
