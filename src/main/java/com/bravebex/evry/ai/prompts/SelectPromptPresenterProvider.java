package com.bravebex.evry.ai.prompts;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class SelectPromptPresenterProvider implements M3.a_2 {

    private final o3.a_2 injector;

    public SelectPromptPresenterProvider(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds the presenter with Router and ErrorHandler in constructor order. Member injection
        // follows construction.
        AiPromptPresenter object = new AiPromptPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class)
        );
        injector.injectMembers(object);
        return object;
    }
}
