/*
 * Creates AiPromptPresenter objects for the injector. Each get call looks up Router and
 * ErrorHandler, builds a new presenter from them and has the injector fill its remaining members.
 */
package com.bravebex.evry.ai.prompts;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class SelectPromptPresenterProvider implements javax.inject.Provider {

    /**
     * Kept for the provider's lifetime and queried again on every get call.
     */
    private final injection.Injector injector;

    public SelectPromptPresenterProvider(injection.Injector injector) {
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
