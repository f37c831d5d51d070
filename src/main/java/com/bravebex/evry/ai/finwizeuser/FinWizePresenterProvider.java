package com.bravebex.evry.ai.finwizeuser;

import M3.a_2;

/**
 * Returns a new FinWizeUserInteractor, not a presenter, built over FinWizeRepository.
 */
public class FinWizePresenterProvider implements a_2 {

    private final o3.a_2 injector;

    public FinWizePresenterProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        FinWizeUserInteractor interactor = new FinWizeUserInteractor(
                injector.getInstance(FinWizeRepository.class)
        );
        injector.injectMembers(interactor);

        return interactor;
    }
}
