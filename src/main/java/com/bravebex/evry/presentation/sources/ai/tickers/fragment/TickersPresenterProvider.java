/*
 * Produces a new TickersPresenter for each get() call. It resolves the router, instrument search
 * repository, widgets interactor, ticker service, scheduler provider and error handler from the
 * Injector, then injects the presenter's members before returning it.
 */
package com.bravebex.evry.presentation.sources.ai.tickers.fragment;

import routing.Router;
import app.core.scheduling.SchedulerProvider;
import injection.Injector;
import javax.inject.Provider;
import com.bravebex.evry.ai.proconsultant.model.InstrumentSearchRepository;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService;

public class TickersPresenterProvider implements Provider {
    private final Injector injector;

    public TickersPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The arguments are resolved in the constructor's parameter order, and the Injector is
        // consulted on every call, so whether dependencies are shared between presenters depends
        // on its bindings.
        TickersPresenter newsPresenter = new TickersPresenter(injector.getInstance(Router.class), injector.getInstance(InstrumentSearchRepository.class), injector.getInstance(WidgetsInteractor.class), injector.getInstance(TickerService.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(ErrorHandler.class));
        injector.injectMembers(newsPresenter);
        return newsPresenter;
    }
}
