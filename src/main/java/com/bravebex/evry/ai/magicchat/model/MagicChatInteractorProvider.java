package com.bravebex.evry.ai.magicchat.model;

import M3.a_2;

import com.bravebex.evry.ai.threadinfo.ThreadInfoRepository;

/**
 * Creates a new MagicChatInteractor on every call, with MagicChatRepository passed first and
 * ThreadInfoRepository second.
 */
public class MagicChatInteractorProvider implements a_2 {

    private final o3.a_2 injector;

    public MagicChatInteractorProvider(o3.a_2 injector) {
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
