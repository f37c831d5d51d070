package com.bravebex.evry.presentation.shortcuts;

import M3.a_2;

import routing.Router;

import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;

import app.analytics2.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.presentation.base.ErrorHandler;

/**
 * Each get() builds a new presenter, so two calls never return the same instance.
 */
public class ShortCutsLayoutPresenterProvider implements a_2 {
  private final o3.a_2 injector;

  public ShortCutsLayoutPresenterProvider(o3.a_2 injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    // Dependencies are fetched from the injector in the order of the presenter's constructor
    // parameters.
    ShortCutsLayoutPresenter presenter = new ShortCutsLayoutPresenter(this.injector.getInstance(Router.class), this.injector.getInstance(WidgetsInteractor.class), this.injector.getInstance(ScreensInteractor.class), this.injector.getInstance(ActionTracker.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ErrorHandler.class));
    // Member injection runs only after construction, so those members are not yet set while the
    // constructor runs.
    this.injector.injectMembers(presenter);
    return presenter;
  }
}
