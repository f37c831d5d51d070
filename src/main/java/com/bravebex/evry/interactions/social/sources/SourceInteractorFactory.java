/*
 * Creates a SourceInteractor per get() call from a SourceRepository and a ResourcesInteractor
 * drawn from the injector, linking the sources and resources layers, then injects its members.
 */
package com.bravebex.evry.interactions.social.sources;

import javax.inject.Provider;

import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;

public class SourceInteractorFactory implements Provider {
    private final injection.Injector injector;

    public SourceInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SourceInteractor interactor = new SourceInteractor(this.injector.getInstance(SourceRepository.class), this.injector.getInstance(ResourcesInteractor.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
