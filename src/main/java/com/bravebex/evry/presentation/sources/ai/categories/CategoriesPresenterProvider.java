/*
 * Creates SourceCategoriesPresenter instances from the injector. The four constructor dependencies
 * are resolved first, then member injection completes the object.
 */
package com.bravebex.evry.presentation.sources.ai.categories;

import routing.Router;

import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import app.core.scheduling.SchedulerProvider;

import javax.inject.Provider;
import injection.Injector;

public class CategoriesPresenterProvider implements Provider {

    private final Injector injector;

    public CategoriesPresenterProvider(Injector injector) {
        this.injector = injector;

    }

    @Override
    public Object get() {
        // Router, SourceInteractor, SchedulerProvider and ErrorHandler are resolved in the order
        // the constructor takes them, so reordering parameters means changing this list.
        SourceCategoriesPresenter presenter = new SourceCategoriesPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // injectMembers needs the constructed instance, so it comes after construction. Each get
        // returns a new presenter.
        injector.injectMembers(presenter);
        return presenter;
    }
}
