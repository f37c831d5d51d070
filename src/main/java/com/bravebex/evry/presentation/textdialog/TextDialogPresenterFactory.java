package com.bravebex.evry.presentation.textdialog;

import M3.a_2;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class TextDialogPresenterFactory implements a_2 {

    private final o3.a_2 injector;

    public TextDialogPresenterFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TextMaterialDialogPresenter presenter = new TextMaterialDialogPresenter(injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class));
        // Members are injected only after constructor injection, so the presenter is complete when
        // returned. Each call builds a new presenter.
        injector.injectMembers(presenter);
        return presenter;
    }
}
