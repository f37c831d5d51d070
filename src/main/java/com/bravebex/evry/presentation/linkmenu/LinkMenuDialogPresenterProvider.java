/*
 * Creates a new LinkMenuDialogPresenter on each get() call from eight injector-supplied
 * dependencies, then runs member injection on it before returning it as a plain Object.
 */
package com.bravebex.evry.presentation.linkmenu;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import share.ShareInteractor;

import javax.inject.Provider;
import injection.Injector;

public class LinkMenuDialogPresenterProvider implements Provider {
    private final Injector injector;

    public LinkMenuDialogPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    // Builds the presenter from the injector's instances, then injects its members.
    @Override
    public Object get() {
        // Each of the eight lookups is made again on every call; whether the same instances come
        // back depends on the injector's bindings.
        final LinkMenuDialogPresenter
                presenter = new LinkMenuDialogPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ClipboardInteractor.class),
                injector.getInstance(BrowserTabsInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ShareInteractor.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Runs after construction because member injection needs an existing instance, so injected
        // fields and methods are set before the presenter is returned.
        injector.injectMembers(presenter);
        return presenter;
    }
}
