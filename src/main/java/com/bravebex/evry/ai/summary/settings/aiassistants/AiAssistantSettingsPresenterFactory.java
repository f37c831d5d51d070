/*
 * Produces an AiAssistantSettingsPresenter from the router, the AI summary interactor, the billing
 * and settings interactors, the scheduler provider and the error handler, all looked up in the
 * injector. They are supplied in the constructor's declared order. Member injection follows on the
 * built presenter, and every get() call creates another presenter.
 */
package com.bravebex.evry.ai.summary.settings.aiassistants;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.summary.model.AiSummaryInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;
import javax.inject.Provider;

public class AiAssistantSettingsPresenterFactory implements Provider {

    private final Injector injector;

    public AiAssistantSettingsPresenterFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {

        final AiAssistantSettingsPresenter aiAssistantSettingsPresenter = new AiAssistantSettingsPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(AiSummaryInteractor.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );

        // This must follow construction, since member injection fills fields on an existing object
        // and cannot supply constructor arguments.
        injector.injectMembers(aiAssistantSettingsPresenter);

        return aiAssistantSettingsPresenter;
    }
}
