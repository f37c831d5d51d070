/*
 * Builds a StartVpnPresenter: the injector supplies the ErrorHandler constructor argument, then
 * injectMembers fills the injected fields, which are still unset while the constructor runs.
 */
package com.bravebex.evry.presentation.prosubscription.startvpn;

import javax.inject.Provider;

import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

public class StartVpnPresenterProvider implements Provider {
    private final Injector injector;

    public StartVpnPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        StartVpnPresenter presenter = new StartVpnPresenter(this.injector.getInstance(ErrorHandler.class));
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
