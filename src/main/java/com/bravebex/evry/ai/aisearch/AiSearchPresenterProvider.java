/*
 * Builds an AiSearchPresenter on request. get looks up fourteen dependencies by class from the
 * Injector, passes them to the presenter constructor, and then has the Injector fill the
 * instance's injectable members before returning it. Each call to get constructs a new presenter,
 * so nothing is cached between calls.
 */
package com.bravebex.evry.ai.aisearch;

import routing.Router;
import javax.inject.Provider;
import app.core.scheduling.SchedulerProvider;
import injection.Injector;

import android.content.Context;

import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor;
import com.bravebex.evry.ai.trial.TrialInteractor;
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;

import search.SearchEngineInteractor;

public class AiSearchPresenterProvider implements Provider {
    /**
     * The only source of dependencies; it is kept for the provider's lifetime and queried again on
     * every get.
     */
    private final Injector injector;

    public AiSearchPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public  Object get() {
        // The lookups run in argument order, and each result is positional, so their order here
        // must match the constructor's parameter order. Because Provider is used as a raw type,
        // get returns Object and callers must cast it.
        final AiSearchPresenter instance = new AiSearchPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(Context.class),
            injector.getInstance(TrialInteractor.class),
            injector.getInstance(BillingInteractor.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(SettingsInteractor.class),
            injector.getInstance(MagicChatInteractor.class),
            injector.getInstance(ClipboardInteractor.class),
            injector.getInstance(WizeProfileInteractor.class),
            injector.getInstance(SuggestionsInteractor.class),
            injector.getInstance(PermissionsInteractor.class),
            injector.getInstance(SearchEngineInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs only after the constructor has finished, so it can add to or
        // overwrite what the constructor set. The instance is returned only once this step
        // completes.
        injector.injectMembers(instance);
        return instance;
    }
}
