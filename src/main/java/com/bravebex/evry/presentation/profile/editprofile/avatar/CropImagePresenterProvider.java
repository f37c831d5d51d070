/*
 * Builds a CropImagePresenter by asking the injector for each of its five constructor arguments,
 * then lets the injector fill any injected members. Every get call makes a new presenter.
 */
package com.bravebex.evry.presentation.profile.editprofile.avatar;

import routing.Router;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

import javax.inject.Provider;

public class CropImagePresenterProvider implements Provider {
    private final Injector injector;

    public CropImagePresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        CropImagePresenter presenter =
                new CropImagePresenter(
                        injector.getInstance(ScreensInteractor.class),
                        injector.getInstance(Context.class),
                        injector.getInstance(Router.class),
                        injector.getInstance(SchedulerProvider.class),
                        injector.getInstance(ErrorHandler.class)
                );

        // Member injection runs only after construction, so fields it sets are not yet available
        // while the constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
