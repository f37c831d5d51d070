package com.bravebex.evry.ai.threadinfo;

import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor;

import javax.inject.Provider;
import injection.Injector;

/**
 * Every get call builds a new ThreadInfoCoordinator and never caches it. The product is a
 * ThreadInfoCoordinator, whatever the provider's name says.
 */
public class ThreadInfoInteractorProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public ThreadInfoInteractorProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        // Arguments follow the constructor's parameter order: the MagicChatInteractor first, then
        // the ThreadInfoRepository.
        ThreadInfoCoordinator result = new ThreadInfoCoordinator(injector.getInstance(MagicChatInteractor.class), injector.getInstance(ThreadInfoRepository.class));
        // Members are injected only after the constructor returns, so the constructor cannot use
        // injected fields.
        injector.injectMembers(result);
        return result;
    }
}
