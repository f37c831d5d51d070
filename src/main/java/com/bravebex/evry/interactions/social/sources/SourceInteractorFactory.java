package com.bravebex.evry.interactions.social.sources;

import M3.a_2;

import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;

public class SourceInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public SourceInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Depends on ResourcesInteractor from another package, so every request for this
        // interactor also requests a ResourcesInteractor.
        SourceInteractor interactor = new SourceInteractor(this.injector.getInstance(SourceRepository.class), this.injector.getInstance(ResourcesInteractor.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
