/*
 * Builds a ReadabilityInteractor whose only constructor argument is a ReadabilityRepository from
 * the injector, then member-injects the new instance.
 */
package com.bravebex.evry.interactions.browser.readability;

import javax.inject.Provider;

public class ReadabilityInteractorFactory implements Provider {
    private final injection.Injector injector;

    public ReadabilityInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ReadabilityInteractor instance = new ReadabilityInteractor(
            injector.getInstance(ReadabilityRepository.class)
        );
        // Member injection follows construction, so injected fields are unset inside the
        // constructor.
        injector.injectMembers(instance);
        return instance;
    }
}
