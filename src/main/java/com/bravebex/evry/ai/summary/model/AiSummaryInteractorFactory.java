/*
 * Builds an AiSummaryInteractor from a MagicChatInteractor and an AiSummaryRepository taken from
 * the injector. Member injection then runs on the finished object before it is returned, and each
 * get() call makes a new instance.
 */
package com.bravebex.evry.ai.summary.model;

import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor;

import injection.Injector;
import javax.inject.Provider;

public class AiSummaryInteractorFactory implements Provider {

    private final Injector injector;

    public AiSummaryInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {

        final AiSummaryInteractor aiSummaryInteractor = new AiSummaryInteractor(
                injector.getInstance(MagicChatInteractor.class),
                injector.getInstance(AiSummaryRepository.class)
        );

        // This runs only after the constructor, so field-injected members are filled on an object
        // whose constructor arguments are already set.
        injector.injectMembers(aiSummaryInteractor);

        return aiSummaryInteractor;
    }
}
