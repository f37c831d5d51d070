/*
 * Creates a new DefaultBrowserPresenter on every get(): five of its six constructor arguments come
 * from the injector by type and the Router comes by key, and the injector then fills the new
 * presenter's members before returning it.
 */
package com.bravebex.evry.presentation.home.defaultbrowser;

import javax.inject.Provider;

import routing.Router;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractor;
import com.bravebex.evry.notifications.NotificationsMessageManager;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;
import keys.KeyRegistry;

public class DefaultBrowserPresenterProvider implements Provider {

    private final Injector injector;

    public DefaultBrowserPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The Router is looked up by key, not by type, and then cast. If
        // KeyRegistry.defaultBrowserRouterKey is bound to anything else, get() throws
        // ClassCastException.
        DefaultBrowserPresenter instance = new DefaultBrowserPresenter(
            (Router) injector.getByKey(KeyRegistry.defaultBrowserRouterKey),
            injector.getInstance(DefaultBrowserInteractor.class),
            injector.getInstance(NotificationsMessageManager.class),
            injector.getInstance(Context.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );

        // Member injection follows construction, so anything it sets is not yet there inside the
        // DefaultBrowserPresenter constructor.
        injector.injectMembers(instance);

        return instance;
    }
}
