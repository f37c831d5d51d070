package com.bravebex.evry.interactions.browser.readability;

import M3.a_2;

public class ReadabilityInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public ReadabilityInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The interactor depends only on ReadabilityRepository; each call returns a newly built
        // instance.
        ReadabilityInteractor instance = new ReadabilityInteractor(
            injector.getInstance(ReadabilityRepository.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
