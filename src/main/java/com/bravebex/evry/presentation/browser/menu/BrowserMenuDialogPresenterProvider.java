/*
 * Builds a new BrowserMenuDialogPresenter on each get call. Eleven constructor arguments are
 * fetched from the injector by class: router, Android Context, action tracker, the screens, search
 * engine, settings, ad-block, special-offers and startup interactors, the scheduler provider and
 * the error handler.
 */
package com.bravebex.evry.presentation.browser.menu;

import routing.Router;

import android.content.Context;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import search.SearchEngineInteractor;

public class BrowserMenuDialogPresenterProvider implements javax.inject.Provider {
    private final injection.Injector injector;

    public BrowserMenuDialogPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The argument order here must match the presenter's constructor. Context is also looked
        // up through the injector, so the injector must be able to supply one.
        BrowserMenuDialogPresenter presenter = new BrowserMenuDialogPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(Context.class),
            injector.getInstance(ActionTracker.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(SearchEngineInteractor.class),
            injector.getInstance(SettingsInteractor.class),
            injector.getInstance(AdBlockInteractor.class),
            injector.getInstance(SpecialOffersInteractor.class),
            injector.getInstance(StartupInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs on the constructed presenter just before it is returned.
        injector.injectMembers(presenter);
        return presenter;
    }
}
