/*
 * Supplies a new AdBlockInteractor on each get() call. It resolves Context, SettingsRepository and
 * AdBlockRepository from the held Injector, passes them to the constructor in that order, and then
 * runs member injection on the result.
 */
package com.bravebex.evry.interactions.adblock;

import javax.inject.Provider;

import android.content.Context;

import com.bravebex.evry.interactions.settings.SettingsRepository;

import injection.Injector;

public class AdBlockInteractorFactory implements Provider {
    private final Injector injector;

    public AdBlockInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final AdBlockInteractor adBlockInteractor = new AdBlockInteractor(
                injector.getInstance(Context.class),
                injector.getInstance(SettingsRepository.class),
                injector.getInstance(AdBlockRepository.class)
        );
        injector.injectMembers(adBlockInteractor);
        return adBlockInteractor;
    }
}
