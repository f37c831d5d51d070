/*
 * Creates a new SocialSlidingPresenter on every get() call, resolving its router, navigation panel
 * interactor and error handler from the injector.
 */
package com.bravebex.evry.presentation.socialpanel;

import routing.Router;

import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor;

import javax.inject.Provider;
import injection.Injector;

public class SocialSlidingPresenterProvider implements Provider {
  private final Injector injector;

  public SocialSlidingPresenterProvider(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    SocialSlidingPresenter presenter = new SocialSlidingPresenter(
        injector.getInstance(Router.class),
        injector.getInstance(NavigationPanelInteractor.class),
        injector.getInstance(ErrorHandler.class)
    );
    // Member injection comes after construction, so injected members are unset inside the
    // constructor.
    injector.injectMembers(presenter);
    return presenter;
  }
}
