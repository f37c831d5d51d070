/*
 * Each get call builds a new TextMaterialDialogPresenter. Router and ErrorHandler are looked up in
 * the injector as constructor arguments, and injectMembers then fills the object's injected
 * members before it is returned as a plain Object.
 */
package com.bravebex.evry.presentation.textdialog;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class TextDialogPresenterFactory implements Provider {

    private final injection.Injector injector;

    public TextDialogPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TextMaterialDialogPresenter presenter = new TextMaterialDialogPresenter(injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class));
        injector.injectMembers(presenter);
        return presenter;
    }
}
