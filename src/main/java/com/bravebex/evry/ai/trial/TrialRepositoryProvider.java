package com.bravebex.evry.ai.trial;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call returns a new TrialRepository wrapping the TrialLocalDataSource binding.
 */
public class TrialRepositoryProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public TrialRepositoryProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        TrialRepository result = new TrialRepository(injector.getInstance(TrialLocalDataSource.class));
        // Member injection runs after construction, so the constructor cannot use injected fields.
        injector.injectMembers(result);
        return result;
    }
}
