/*
 * Builds a new ResourcesInteractor per get() call from two injector-supplied dependencies, an
 * AiSummaryRepository and a ResourcesRepository, then injects its members and returns it.
 */
package com.bravebex.evry.interactions.social.resources;

import javax.inject.Provider;

import com.bravebex.evry.ai.summary.model.AiSummaryRepository;

public class ResourcesInteractorFactory implements Provider {
    private final injection.Injector injector;

    public ResourcesInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    /**
     * Provider is implemented raw, so get() returns Object and callers must cast.
     */
    @Override
    public Object get() {
        ResourcesInteractor interactor = new ResourcesInteractor(this.injector.getInstance(AiSummaryRepository.class), this.injector.getInstance(ResourcesRepository.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
