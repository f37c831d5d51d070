/*
 * Combines MagicChatRepository and ThreadInfoRepository from the injector into a new
 * MagicChatInteractor, runs member injection and returns it. Nothing is cached, so every get call
 * creates a separate interactor.
 */
package com.bravebex.evry.ai.magicchat.model;

import javax.inject.Provider;

import com.bravebex.evry.ai.threadinfo.ThreadInfoRepository;

public class MagicChatInteractorProvider implements Provider {

    private final injection.Injector injector;

    public MagicChatInteractorProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        MagicChatInteractor interactor = new MagicChatInteractor(
                injector.getInstance(MagicChatRepository.class),
                injector.getInstance(ThreadInfoRepository.class)
        );
        injector.injectMembers(interactor);

        return interactor;
    }
}
