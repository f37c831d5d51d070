/*
 * Builds a new MoneyBrowserPresenter on each get from an Android Context, the startup interactor,
 * the scheduler provider and the error handler, all taken from the injector in constructor order.
 * It then runs injectMembers on the presenter before returning it as an Object.
 */
package com.bravebex.evry.presentation.moneybrowser;

import android.content.Context;

import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

public class MoneyBrowserPresenterProvider implements javax.inject.Provider {
    //region Fields
    private final injection.Injector injector;
    //endregion

    //region Constructors
    public MoneyBrowserPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }
    //endregion

    //region Provider implementation
    @Override
    public Object get() {
        MoneyBrowserPresenter presenter = new MoneyBrowserPresenter(
            injector.getInstance(Context.class),
            injector.getInstance(StartupInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection needs the finished instance, so it can only follow the constructor
        // call.
        injector.injectMembers(presenter);
        return presenter;
    }
    //endregion
}
