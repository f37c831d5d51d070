/*
 * Builds a ResourceBottomSectionPresenter on demand. get() looks up each of its eight constructor
 * dependencies from the injector, runs member injection on the new object and returns it, so every
 * call yields a separate presenter.
 */
package com.bravebex.evry.presentation.resourcebottom;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class ResourceBottomSectionPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public ResourceBottomSectionPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each argument is a separate injector lookup, and the lookups are made in the order of
        // the constructor's parameters.
        final ResourceBottomSectionPresenter presenter = new ResourceBottomSectionPresenter(
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(Router.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs only after the constructor has returned, so anything it sets is
        // not yet available to code inside the presenter's constructor.
        injector.injectMembers(presenter);

        return presenter;
    }
}
