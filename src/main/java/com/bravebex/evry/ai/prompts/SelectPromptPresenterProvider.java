package com.bravebex.evry.ai.prompts;

import P2.p_2;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class SelectPromptPresenterProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public SelectPromptPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds the presenter with p_2 and ErrorHandler in constructor order. Member injection
        // follows construction.
        AiPromptPresenter object = new AiPromptPresenter(
                injector.getInstance(p_2.class),
                injector.getInstance(ErrorHandler.class)
        );
        injector.injectMembers(object);
        return object;
    }
}
