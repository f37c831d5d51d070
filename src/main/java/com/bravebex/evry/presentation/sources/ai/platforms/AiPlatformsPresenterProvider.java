/*
 * Builds an AiPlatformsPresenter whenever the javax.inject Provider contract asks for one. Each
 * get() call resolves the router, the settings, source and widgets interactors, the scheduler
 * provider and the error handler from the held Injector, and returns a new presenter.
 */
package com.bravebex.evry.presentation.sources.ai.platforms;

import routing.Router;
import app.core.scheduling.SchedulerProvider;
import injection.Injector;
import javax.inject.Provider;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class AiPlatformsPresenterProvider implements Provider {
  private final Injector injector;
  public AiPlatformsPresenterProvider(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
    AiPlatformsPresenter aiPlatformsPresenter = new AiPlatformsPresenter(injector.getInstance(Router.class), injector.getInstance(SettingsInteractor.class), injector.getInstance(SourceInteractor.class), injector.getInstance(WidgetsInteractor.class), injector.getInstance(SchedulerProvider.class), injector.getInstance(ErrorHandler.class));
    // Members are injected only after the constructor has run, so field-injected dependencies are
    // not yet set inside the constructor.
    injector.injectMembers(aiPlatformsPresenter);
    return aiPlatformsPresenter;
  }
}
