package com.bravebex.evry.presentation.localesettings;

import routing.Router;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import javax.inject.Provider;
import injection.Injector;

public class LocaleSettingsPresenterProvider implements Provider {
    private final Injector injector;

    public LocaleSettingsPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    // Builds the presenter from the injector's instances, then injects its members.
    @Override
    public Object get() {
        // FinWizeUserInteractor and Context come first to match the constructor's parameter order. The
        // injector is asked for each dependency on every get() call.
        final LocaleSettingsPresenter
                presenter = new LocaleSettingsPresenter(
                injector.getInstance(FinWizeUserInteractor.class),
                injector.getInstance(Context.class),
                injector.getInstance(Router.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs only after construction, so injected members are not yet set
        // inside the constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
