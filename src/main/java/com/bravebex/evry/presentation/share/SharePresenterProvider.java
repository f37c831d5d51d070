package com.bravebex.evry.presentation.share;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class SharePresenterProvider implements M3.a_2 {
    private final o3.a_2 injector;

    public SharePresenterProvider(final o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // A new presenter is built on every get(). Nothing is cached here.
        final SharePresenter presenter = new SharePresenter(
                injector.getInstance(routing.Router.class),
                injector.getInstance(ErrorHandler.class)
        );
        // This runs after the constructor, so member-injected fields are still unset while the
        // constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
