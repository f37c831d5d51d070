/*
 * Builds an AvailableExtensionListPresenter for the dependency injector: get pulls the router,
 * extensions interactor, scheduler provider and error handler from the injector, passes them to
 * the constructor in that order, then injects the presenter's members.
 */
package com.bravebex.evry.presentation.extensions.availableExtensionList;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class AvailableExtensionListPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public AvailableExtensionListPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        AvailableExtensionListPresenter presenter = new AvailableExtensionListPresenter(this.injector.getInstance(Router.class), this.injector.getInstance(AppExtensionsInteractor.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ErrorHandler.class));
        // Member injection runs only after construction, so fields it sets are still empty while
        // the constructor runs.
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
