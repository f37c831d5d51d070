/*
 * Builds a new UserPanelPresenter on each get. Its eight dependencies come from the injector in
 * the constructor's parameter order: the router, the extension, ad-block and billing interactors,
 * the billing manager, the scheduler, the remote config fetcher and the error handler. After
 * construction, injectMembers completes the presenter's injectable members, and the presenter is
 * returned as a plain Object to match the raw Provider interface.
 */
package com.bravebex.evry.presentation.middlemenu.userpanel;

import routing.Router;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.billing.BillingManager;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import app.core.scheduling.SchedulerProvider;

public class UserPanelPresenterProvider implements javax.inject.Provider {
    //region Fields
    private final injection.Injector injector;
    //endregion

    //region Constructors
    public UserPanelPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }
    //endregion

    //region Provider implementation
    @Override
    public Object get() {
        UserPanelPresenter presenter = new UserPanelPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(AppExtensionsInteractor.class),
            injector.getInstance(AdBlockInteractor.class),
            injector.getInstance(BillingInteractor.class),
            injector.getInstance(BillingManager.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(RemoteConfigFetcher.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Injection on the built object comes before the return, so callers never receive it
        // without its members.
        injector.injectMembers(presenter);
        return presenter;
    }
    //endregion
}
