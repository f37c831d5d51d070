/*
 * Creates a new SpacesRouterPresenter on each get call from two injected arguments, a Router and
 * an ErrorHandler. It then has the injector inject members into the new object.
 */
package com.bravebex.evry.presentation.sources.spaces;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;

import javax.inject.Provider;
import injection.Injector;

public class TopSpacesPresenterProvider implements Provider
{
    private final Injector injector;

    public TopSpacesPresenterProvider(Injector injector)
    {
        this.injector = injector;
    }

    @Override
    public Object get()
    {
        SpacesRouterPresenter routerPresenter = new SpacesRouterPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection follows construction because it needs the built object.
        injector.injectMembers(routerPresenter);
        return routerPresenter;
    }
}
