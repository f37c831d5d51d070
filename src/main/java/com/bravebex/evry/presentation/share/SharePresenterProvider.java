/*
 * Builds a new SharePresenter on every get call. It takes a Router and an ErrorHandler from the
 * injector for the constructor, then has the injector fill the presenter's members before
 * returning it.
 */
package com.bravebex.evry.presentation.share;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class SharePresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public SharePresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SharePresenter presenter = new SharePresenter(
                injector.getInstance(routing.Router.class),
                injector.getInstance(ErrorHandler.class)
        );
        injector.injectMembers(presenter);
        return presenter;
    }
}
