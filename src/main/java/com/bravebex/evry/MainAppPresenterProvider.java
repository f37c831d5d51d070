/*
 * Builds a new MainAppPresenter on each get call by pulling its ten constructor dependencies from
 * the injector, then injecting the remaining members.
 */
package com.bravebex.evry;

import android.content.Context;

import app.analytics.ActionTracker;
import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.interactions.auth.AuthSessionState;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;
import app.crypto.Decryptor;
import ads.AdsMediationInteractor;
import app.resources.LoadResourcesJobExecutor;
import app.core.scheduling.SchedulerProvider;
import search.SearchEngineInteractor;

/**
 * Implements the raw Provider type, so get returns Object and callers must cast.
 */
public class MainAppPresenterProvider implements javax.inject.Provider {
    /**
     * The same injector serves every get call and is never replaced after construction.
     */
    private final injection.Injector injector;

    public MainAppPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are positional, so their order must match the constructor's parameter order.
        final MainAppPresenter instance = new MainAppPresenter(injector.getInstance(Context.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(Decryptor.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(LoadResourcesJobExecutor.class),
                injector.getInstance(SearchEngineInteractor.class),
                injector.getInstance(AuthSessionState.class),
                injector.getInstance(AdsMediationInteractor.class),
                injector.getInstance(AdBlockInteractor.class));

        // Runs after construction, so the constructor cannot rely on members injected here.
        injector.injectMembers(instance);
        return instance;
    }
}
