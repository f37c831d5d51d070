/*
 * Builds a new TopInfluencerEventsTutorialPresenter on each get, with the error handler from the
 * injector, and injects its member fields.
 */
package com.bravebex.evry.presentation.topinfluencer.tutorials.events;

import com.bravebex.evry.presentation.base.ErrorHandler;
import injection.Injector;
import javax.inject.Provider;

public class TopInfluencerEventsTutorialPresenterProvider implements Provider {
    private final Injector injector;

    public TopInfluencerEventsTutorialPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TopInfluencerEventsTutorialPresenter presenter = new TopInfluencerEventsTutorialPresenter(
                injector.getInstance(ErrorHandler.class));
        // Runs after construction, so member fields are unset while the constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }
}
