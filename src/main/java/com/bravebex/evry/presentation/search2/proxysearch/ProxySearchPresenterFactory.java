/*
 * Builds a ProxySearchPresenter for javax.inject callers. Each call to get constructs a new
 * presenter from twelve dependencies, each looked up on the stored injector by class. The injector
 * then fills the presenter's members. get returns Object because Provider is implemented as a raw
 * type.
 */
package com.bravebex.evry.presentation.search2.proxysearch;

import javax.inject.Provider;

import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor;
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import search.SearchEngineInteractor;

public class ProxySearchPresenterFactory implements Provider {
    /**
     * Set once in the constructor. It supplies every constructor argument and the member injection
     * in get.
     */
    private final injection.Injector injector;

    public ProxySearchPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are passed by position, so their order must follow the ProxySearchPresenter
        // constructor. A lookup that throws stops get before any presenter exists.
        ProxySearchPresenter presenter = new ProxySearchPresenter(
                injector.getInstance(routing.Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ClipboardInteractor.class),
                injector.getInstance(BrowserHistoryInteractor.class),
                injector.getInstance(PermissionsInteractor.class),
                injector.getInstance(SuggestionsInteractor.class),
                injector.getInstance(SearchEngineInteractor.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(app.core.scheduling.SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class));
        // Runs on the finished presenter, so members injected here are not yet set while the
        // constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
