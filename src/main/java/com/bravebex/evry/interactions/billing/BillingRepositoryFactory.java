/*
 * Builds a BillingRepository from ProfileInteractor, WizeProfileRepository, the billing remote and
 * local data sources, and the settings local data source, each obtained from the Injector. It then
 * member-injects the repository and returns it.
 */
package com.bravebex.evry.interactions.billing;

import javax.inject.Provider;

import com.bravebex.evry.ai.wizeuser.WizeProfileRepository;
import com.bravebex.evry.interactions.settings.SettingsLocalDataSource;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;

import injection.Injector;

public class BillingRepositoryFactory implements Provider {
    private final Injector injector;

    public BillingRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // This receives SettingsLocalDataSource directly, whereas BillingInteractorFactory passes
        // SettingsRepository to its interactor.
        final BillingRepository billingRepository = new BillingRepository(
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(WizeProfileRepository.class),
                injector.getInstance(BillingRemoteDataSource.class),
                injector.getInstance(BillingLocalDataSource.class),
                injector.getInstance(SettingsLocalDataSource.class)
        );
        injector.injectMembers(billingRepository);
        return billingRepository;
    }
}
