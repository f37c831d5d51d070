/*
 * Builds a new SaveToSpaceTutorialPresenter on each get, taking its settings interactor and error
 * handler from the injector.
 */
package com.bravebex.evry.presentation.spaces.tutorial;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import injection.Injector;
import javax.inject.Provider;

public class SaveToSpaceTutorialPresenterProvider implements Provider {
    private final Injector injector;

    public SaveToSpaceTutorialPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final SaveToSpaceTutorialPresenter instance = new SaveToSpaceTutorialPresenter(injector.getInstance(SettingsInteractor.class),
                injector.getInstance(ErrorHandler.class));
        // Member fields are injected after construction, so the constructor cannot rely on them.
        injector.injectMembers(instance);
        return instance;
    }
}
