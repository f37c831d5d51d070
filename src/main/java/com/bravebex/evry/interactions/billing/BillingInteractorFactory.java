/*
 * Builds a BillingInteractor on each get() call from seven collaborators resolved through the
 * Injector. These are the billing repository, the profile and user profile interactors, the
 * settings repository, FinWizeRepository, RemoteConfigFetcher and SchedulerProvider. The finished
 * interactor is member-injected before being returned as Object.
 */
package com.bravebex.evry.interactions.billing;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.finwizeuser.FinWizeRepository;
import com.bravebex.evry.interactions.settings.SettingsRepository;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

public class BillingInteractorFactory implements Provider {
    private final Injector injector;

    public BillingInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The lookup order mirrors the constructor's parameter order, so changing the
        // BillingInteractor signature means editing this list to match.
        final BillingInteractor billingInteractor = new BillingInteractor(
                injector.getInstance(BillingRepository.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(SettingsRepository.class),
                injector.getInstance(FinWizeRepository.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(SchedulerProvider.class)
        );
        injector.injectMembers(billingInteractor);
        return billingInteractor;
    }
}
