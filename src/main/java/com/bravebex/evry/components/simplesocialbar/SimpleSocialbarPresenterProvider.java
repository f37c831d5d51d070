/*
 * Each get call builds a new SimpleSocialbarPresenter from eight dependencies resolved from the
 * injector, then runs member injection on it before returning it as a plain Object.
 */
package com.bravebex.evry.components.simplesocialbar;

import javax.inject.Provider;

import routing.Router;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.users.StackedAvatarRenderer;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

public class SimpleSocialbarPresenterProvider implements Provider {
    private final Injector injector;

    /**
     * Creates provider.
     *
     * @param injector injector used to resolve dependencies and inject members
     */
    public SimpleSocialbarPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    /**
     * Constructs the instance and calls {@code injector.injectMembers} on it.
     *
     * @return the constructed object
     */
    @Override
    public Object get() {
        // The getInstance calls run left to right and must match the order of the presenter's
        // constructor parameters, which go from SettingsInteractor to ErrorHandler; swapping two
        // arguments of different types would not compile.
        SimpleSocialbarPresenter result = new SimpleSocialbarPresenter(injector.getInstance(SettingsInteractor.class), injector.getInstance(ResourcesInteractor.class), injector.getInstance(StackedAvatarRenderer.class), injector.getInstance(AppExtensionsInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(Router.class), injector.getInstance(Context.class), injector.getInstance(ErrorHandler.class));
        // Member injection runs only after the constructor has returned, so members filled in here
        // are still unset while the constructor runs.
        injector.injectMembers(result);
        return result;
    }
}
