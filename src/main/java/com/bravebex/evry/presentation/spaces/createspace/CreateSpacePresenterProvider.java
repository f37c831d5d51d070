/*
 * Builds a CreateSpacePresenter on request by pulling each of its six constructor dependencies
 * from the injector in order, then lets the injector fill any injected members on the finished
 * object.
 */
package com.bravebex.evry.presentation.spaces.createspace;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.auth.AuthSessionState;
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor;
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class CreateSpacePresenterProvider implements javax.inject.Provider {

    /**
     * This is the provider's only state, and each get call resolves the dependencies from it
     * again, so each call returns a new presenter.
     */
    private final injection.Injector injector;

    public CreateSpacePresenterProvider(
            final injection.Injector injector) {
        this.injector = injector;
    }

    /**
     * Returns Object because the raw Provider type is implemented, so callers must cast to
     * CreateSpacePresenter.
     */
    @Override
    public Object get() {
        CreateSpacePresenter presenter =
                new CreateSpacePresenter(
                        injector.getInstance(SpacesInteractor.class),
                        injector.getInstance(AuthSessionState.class),
                        injector.getInstance(WebViewInteractor.class),
                        injector.getInstance(RemoteConfigFetcher.class),
                        injector.getInstance(SchedulerProvider.class),
                        injector.getInstance(ErrorHandler.class)
                );

        // This runs only after the constructor returns, so anything injectMembers sets is not yet
        // available inside the constructor.
        injector.injectMembers(presenter);

        return presenter;
    }
}
