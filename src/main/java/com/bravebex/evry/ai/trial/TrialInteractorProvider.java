package com.bravebex.evry.ai.trial;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call returns a new TrialInteractor backed by the TrialRepository binding.
 */
public class TrialInteractorProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public TrialInteractorProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        TrialInteractor result = new TrialInteractor(injector.getInstance(TrialRepository.class));
        // Member injection follows construction, so injected fields are unset while the
        // constructor runs.
        injector.injectMembers(result);
        return result;
    }
}
