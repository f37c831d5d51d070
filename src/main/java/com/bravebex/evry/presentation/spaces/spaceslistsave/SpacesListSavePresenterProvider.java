/*
 * Builds a SpacesListSavePresenter from the injector. Each of its ten constructor arguments is
 * looked up by type, and then the injector fills the presenter's member fields before the
 * presenter is returned. Every get call makes a new presenter, because this class keeps no
 * instance of its own.
 */
package com.bravebex.evry.presentation.spaces.spaceslistsave;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;
import com.bravebex.evry.interactions.auth.AuthSessionState;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;
import injection.Injector;
import javax.inject.Provider;
import routing.Router;

public class SpacesListSavePresenterProvider implements Provider {
    private final Injector injector;

    public SpacesListSavePresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The lookups are in the constructor's parameter order, and every type is different, so a
        // lookup in the wrong slot does not compile.
        final SpacesListSavePresenter instance = new SpacesListSavePresenter(injector.getInstance(Router.class),
                injector.getInstance(SpacesInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(AuthSessionState.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class));
        // Member injection runs only after the constructor returns, so injected fields are still
        // unset while the constructor runs.
        injector.injectMembers(instance);
        return instance;
    }
}
