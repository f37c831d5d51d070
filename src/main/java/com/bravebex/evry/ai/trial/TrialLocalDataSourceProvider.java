package com.bravebex.evry.ai.trial;

import app.prefs.PreferencesProvider;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call builds a new TrialLocalDataSource over the PreferencesProvider from the injector.
 */
public class TrialLocalDataSourceProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public TrialLocalDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        TrialLocalDataSource result = new TrialLocalDataSource(injector.getInstance(PreferencesProvider.class));
        // Fields set by member injection are only available after the constructor has returned.
        injector.injectMembers(result);
        return result;
    }
}
