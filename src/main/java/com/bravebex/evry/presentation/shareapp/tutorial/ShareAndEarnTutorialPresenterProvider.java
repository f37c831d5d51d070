/*
 * Builds a ShareAndEarnTutorialPresenter from the injector. get fetches the five constructor
 * dependencies by class, constructs the presenter, runs member injection on it and returns it,
 * giving a new instance on every call.
 */
package com.bravebex.evry.presentation.shareapp.tutorial;

import javax.inject.Provider;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor;

public class ShareAndEarnTutorialPresenterProvider implements Provider {
  private final injection.Injector injector;

  public ShareAndEarnTutorialPresenterProvider(injection.Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    ShareAndEarnTutorialPresenter presenter = new ShareAndEarnTutorialPresenter(this.injector.getInstance(NavigationPanelInteractor.class), this.injector.getInstance(SettingsInteractor.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ActionTracker.class), this.injector.getInstance(ErrorHandler.class));
    // Member injection runs after construction, so fields the constructor does not set are filled
    // before the presenter is returned.
    this.injector.injectMembers(presenter);
    return presenter;
  }
}
