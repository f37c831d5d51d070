package com.bravebex.evry.ai.wizeuser;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;

import injection.Injector;

/**
 * Each get call builds a new WizeProfileInteractor and keeps no reference to it.
 */
public class WizeProfileInteractorProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public WizeProfileInteractorProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        // The six lookups run left to right before construction. If any of them throws, no
        // instance is created and no injection happens.
        WizeProfileInteractor result = new WizeProfileInteractor(injector.getInstance(UserProfileInteractor.class), injector.getInstance(ScreensInteractor.class), injector.getInstance(AuthBravebexInteractor.class), injector.getInstance(WizeProfileRepository.class), injector.getInstance(FinWizeUserInteractor.class), injector.getInstance(SchedulerProvider.class));
        // Injected members are set after the constructor returns.
        injector.injectMembers(result);
        return result;
    }
}
