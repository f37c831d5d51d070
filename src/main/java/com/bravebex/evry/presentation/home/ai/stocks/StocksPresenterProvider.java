/*
 * Creates a new StocksPresenter on each get() call from three injector lookups: Router,
 * ScreensInteractor and ErrorHandler. It then applies member injection before returning the
 * presenter, typed as Object through the raw Provider.
 */
package com.bravebex.evry.presentation.home.ai.stocks;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

public class StocksPresenterProvider implements Provider {
    private final Injector injector;

    public StocksPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final StocksPresenter presenter = new StocksPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ErrorHandler.class)
        );
        injector.injectMembers(presenter);
        return presenter;
    }
}
