package com.bravebex.evry.ai.notes.model;

import M3.a_2;

/**
 * Returns a new NoteInteractor on every call, built over the NoteRepository instance.
 */
public class NoteInteractorProvider implements a_2 {

    private final o3.a_2 injector;

    public NoteInteractorProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        NoteInteractor interactor = new NoteInteractor(injector.getInstance(NoteRepository.class));
        injector.injectMembers(interactor);

        return interactor;
    }
}
