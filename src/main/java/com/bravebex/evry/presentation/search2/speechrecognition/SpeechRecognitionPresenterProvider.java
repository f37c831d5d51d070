/*
 * Creates a speech-recognition presenter from the Injector. Its Router and ErrorHandler go to the
 * constructor, and member injection then completes the new object before get returns it.
 */
package com.bravebex.evry.presentation.search2.speechrecognition;

import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

import javax.inject.Provider;

import routing.Router;

public class SpeechRecognitionPresenterProvider implements Provider {
    private final Injector injector;

    public SpeechRecognitionPresenterProvider(
            Injector injector
    ) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        SpeechRecognitionPresenter presenter = new SpeechRecognitionPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs after the constructor, so injection works on a fully built object.
        injector.injectMembers(presenter);
        return presenter;
    }
}
