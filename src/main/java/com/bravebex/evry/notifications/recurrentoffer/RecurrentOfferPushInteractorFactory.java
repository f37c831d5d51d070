/*
 * Creates a RecurrentOfferPushInteractor for the injector each time get is called. It reads nine
 * dependencies from the Injector, passes them to the constructor in a fixed order, then runs
 * member injection on the new object before returning it. Nothing is cached, so every call yields
 * a separate interactor.
 */
package com.bravebex.evry.notifications.recurrentoffer;

import android.content.Context;
import app.analytics.DateNowProvider;
import app.core.scheduling.SchedulerProvider;
import com.bravebex.evry.interactions.notifications.NotificationsInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor;
import com.bravebex.evry.notifications.NotificationsMessageManager;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;
import injection.Injector;
import javax.inject.Provider;

/**
 * Builds the RecurrentOfferPushInteractor that AvailableOfferNotificationWorker asks the injector for.
 */
public class RecurrentOfferPushInteractorFactory implements Provider {
    private final Injector injector;

    public RecurrentOfferPushInteractorFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final RecurrentOfferPushInteractor instance = new RecurrentOfferPushInteractor(injector.getInstance(Context.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(StartupActionsInteractor.class),
                injector.getInstance(NotificationsInteractor.class),
                injector.getInstance(NotificationsMessageManager.class),
                injector.getInstance(DateNowProvider.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(RemoteConfigFetcher.class));
        // Member injection runs only after construction, so any injected fields are filled in on
        // top of the constructor arguments. The object is returned once both steps have finished.
        injector.injectMembers(instance);
        return instance;
    }
}
