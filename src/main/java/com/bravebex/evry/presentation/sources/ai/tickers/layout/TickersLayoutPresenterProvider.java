/*
 * Builds a TickersLayoutPresenter for the dependency injector. get pulls the router, instrument
 * search repository, settings and widgets interactors, scheduler provider and error handler from
 * the injector, passes them to the constructor, then runs member injection on the new object.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.layout;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.proconsultant.model.InstrumentSearchRepository;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class TickersLayoutPresenterProvider implements Provider {

    private final injection.Injector injector;

    public TickersLayoutPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        TickersLayoutPresenter tickersLayoutPresenter = new TickersLayoutPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(InstrumentSearchRepository.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class));
        // Member injection runs after construction so any injected fields are filled before the
        // presenter is returned; each get call builds a new instance.
        injector.injectMembers(tickersLayoutPresenter);
        return tickersLayoutPresenter;
    }
}
