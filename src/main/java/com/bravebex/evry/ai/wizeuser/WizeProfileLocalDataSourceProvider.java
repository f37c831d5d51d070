package com.bravebex.evry.ai.wizeuser;

import app.prefs.PreferencesProvider;

import javax.inject.Provider;
import injection.Injector;

/**
 * Each get call returns a new WizeProfileLocalDataSource over the PreferencesProvider binding.
 */
public class WizeProfileLocalDataSourceProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public WizeProfileLocalDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        WizeProfileLocalDataSource result = new WizeProfileLocalDataSource(injector.getInstance(PreferencesProvider.class));
        // Member injection follows construction, so injected fields are unset inside the
        // constructor.
        injector.injectMembers(result);
        return result;
    }
}
