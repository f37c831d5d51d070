/*
 * Builds a new FinWizeUserInteractor, not a presenter, around the injector's FinWizeRepository,
 * runs member injection on it and returns it as a plain Object on each get call.
 */
package com.bravebex.evry.ai.finwizeuser;

import javax.inject.Provider;

public class FinWizePresenterProvider implements Provider {

    private final injection.Injector injector;

    public FinWizePresenterProvider(injection.Injector injector) {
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
