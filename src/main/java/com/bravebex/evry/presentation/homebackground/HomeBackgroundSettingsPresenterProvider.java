/*
 * Creates a new HomeBackgroundSettingsPresenter on each get() call from four injector-supplied
 * constructor arguments, then runs member injection on the finished object.
 */
package com.bravebex.evry.presentation.homebackground;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import javax.inject.Provider;
import injection.Injector;

public class HomeBackgroundSettingsPresenterProvider implements Provider {
    private final Injector injector;

    public HomeBackgroundSettingsPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    // Builds the presenter from the injector's instances, then injects its members.
    @Override
    public Object get() {
        // Arguments are fetched in the constructor's parameter order: router, settings interactor,
        // scheduler provider, error handler.
        final HomeBackgroundSettingsPresenter
                presenter = new HomeBackgroundSettingsPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection needs an existing instance, so it can only run after the constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
