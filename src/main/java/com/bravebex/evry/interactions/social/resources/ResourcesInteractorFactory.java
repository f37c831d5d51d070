package com.bravebex.evry.interactions.social.resources;

import M3.a_2;

import com.bravebex.evry.ai.summary.model.AiSummaryRepository;

public class ResourcesInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public ResourcesInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ResourcesInteractor interactor = new ResourcesInteractor(this.injector.getInstance(AiSummaryRepository.class), this.injector.getInstance(ResourcesRepository.class));
        // injectMembers runs only after the constructor returns, so the object it receives already
        // holds both repositories.
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
