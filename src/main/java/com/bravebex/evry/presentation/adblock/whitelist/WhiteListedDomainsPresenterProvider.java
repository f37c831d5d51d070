/*
 * Creates a new WhiteListedDomainsPresenter on each get call from Router, AdBlockInteractor,
 * SchedulerProvider and ErrorHandler, looked up in the Injector in constructor order. It then runs
 * member injection and returns the presenter as Object.
 */
package com.bravebex.evry.presentation.adblock.whitelist;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import javax.inject.Provider;
import injection.Injector;
import routing.Router;
import app.core.scheduling.SchedulerProvider;

public class WhiteListedDomainsPresenterProvider implements Provider {
    private final Injector injector;

    public WhiteListedDomainsPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        WhiteListedDomainsPresenter presenter = new WhiteListedDomainsPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(AdBlockInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );

        // Member injection must follow construction, since it works on the instance just built.
        injector.injectMembers(presenter);
        return presenter;
    }
}
