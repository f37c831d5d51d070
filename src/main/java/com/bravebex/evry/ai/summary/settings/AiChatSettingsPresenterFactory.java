/*
 * Builds an AiChatSettingsPresenter from six injector-supplied dependencies: trial, billing and
 * settings interactors, router, scheduler provider and error handler. They are passed in the exact
 * order the constructor declares them. Member injection then runs on the new presenter. Each get()
 * call produces a separate presenter, so any reuse depends on how the caller keeps it.
 */
package com.bravebex.evry.ai.summary.settings;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.trial.TrialInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;
import javax.inject.Provider;

public class AiChatSettingsPresenterFactory implements Provider {

    private final Injector injector;

    public AiChatSettingsPresenterFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {

        final AiChatSettingsPresenter aiChatSettingsPresenter = new AiChatSettingsPresenter(
                injector.getInstance(TrialInteractor.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(Router.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // This happens after construction, so field-injected members are not yet set while the
        // constructor runs.
        injector.injectMembers(aiChatSettingsPresenter);

        return aiChatSettingsPresenter;
    }
}
