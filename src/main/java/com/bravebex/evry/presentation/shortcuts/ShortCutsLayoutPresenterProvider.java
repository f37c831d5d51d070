/*
 * Creates a ShortCutsLayoutPresenter on each get call. It pulls the six constructor dependencies
 * from the injector by class, constructs the presenter and then member-injects it.
 */
package com.bravebex.evry.presentation.shortcuts;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class ShortCutsLayoutPresenterProvider implements Provider {
  private final injection.Injector injector;

  public ShortCutsLayoutPresenterProvider(injection.Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    // The arguments are fetched in the presenter constructor's parameter order, starting with
    // Router and ending with ErrorHandler.
    ShortCutsLayoutPresenter presenter = new ShortCutsLayoutPresenter(this.injector.getInstance(Router.class), this.injector.getInstance(WidgetsInteractor.class), this.injector.getInstance(ScreensInteractor.class), this.injector.getInstance(ActionTracker.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ErrorHandler.class));
    // Member injection runs after construction, so any injected fields are set before the
    // presenter is returned.
    this.injector.injectMembers(presenter);
    return presenter;
  }
}
