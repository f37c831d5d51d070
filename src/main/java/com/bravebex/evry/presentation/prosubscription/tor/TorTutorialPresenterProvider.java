/*
 * Builds a TorTutorialPresenter. The Context, AppExtensionsInteractor, StartupInteractor,
 * SchedulerProvider and ErrorHandler are looked up from the injector in the order of the
 * constructor's parameters, and injectMembers then fills the injected fields of the finished
 * presenter.
 */
package com.bravebex.evry.presentation.prosubscription.tor;

import android.content.Context;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

public class TorTutorialPresenterProvider implements Provider {
    private final Injector injector;

    public TorTutorialPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TorTutorialPresenter presenter = new TorTutorialPresenter(
            this.injector.getInstance(Context.class),
            this.injector.getInstance(AppExtensionsInteractor.class),
            this.injector.getInstance(StartupInteractor.class),
            this.injector.getInstance(SchedulerProvider.class),
            this.injector.getInstance(ErrorHandler.class)
        );
        // This runs after the constructor, so injected fields are still unset while the
        // constructor runs; get returns a raw Object, which leaves the cast to the caller.
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
