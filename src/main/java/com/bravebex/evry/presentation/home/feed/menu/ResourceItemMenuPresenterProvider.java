/*
 * Builds a new ResourceItemMenuPresenter on each get call. Its eleven constructor arguments are
 * looked up in the injector in the order the constructor takes them, from Router through
 * ErrorHandler. The object is then passed to injectMembers before being returned as a raw Object.
 */
package com.bravebex.evry.presentation.home.feed.menu;

import javax.inject.Provider;

import routing.Router;
import share.ShareInteractor;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;
import app.core.scheduling.SchedulerProvider;
import injection.Injector;

public class ResourceItemMenuPresenterProvider implements Provider {
    /**
     * Source of every dependency. Whether repeated get calls receive shared or fresh dependencies
     * depends on this injector's bindings.
     */
    private final Injector injector;

    public ResourceItemMenuPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ResourceItemMenuPresenter injectable = new ResourceItemMenuPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(ShareInteractor.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(SettingsInteractor.class),
            injector.getInstance(ResourcesInteractor.class),
            injector.getInstance(ClipboardInteractor.class),
            injector.getInstance(BrowserTabsInteractor.class),
            injector.getInstance(AppExtensionsInteractor.class),
            injector.getInstance(RemoteConfigFetcher.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs after construction, so fields it fills are not yet set while the
        // constructor body runs.
        injector.injectMembers(injectable);
        return injectable;
    }
}
