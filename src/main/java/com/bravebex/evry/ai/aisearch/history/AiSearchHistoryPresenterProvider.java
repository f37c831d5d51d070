package com.bravebex.evry.ai.aisearch.history;

import P2.p_2;

import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

/**
 * Provider for {@link AiSearchHistoryPresenter}.
 */
public class AiSearchHistoryPresenterProvider implements M3.a_2 {
    private final o3.a_2 injector;

    public AiSearchHistoryPresenterProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments must follow the presenter constructor's parameter order, and each is looked up
        // again on every get().
        AiSearchHistoryPresenter presenter = new AiSearchHistoryPresenter(
                injector.getInstance(MagicChatInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(p_2.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Runs after the constructor returns, so the constructor cannot rely on injected members.
        injector.injectMembers(presenter);
        return presenter;
    }
}
